/*
 * Realm-persisted content category, filled from JSON or built in code. Its primary key is a string
 * made from the JSON id and the language, so one JSON id can exist once per language.
 */
package org.meldafen.ecdc.data.model.content;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;

import com.google.gson.annotations.SerializedName;

public class ContentPageCategory extends RealmObject {

    public static final String TABLE_NAME = "ContentPageCategory";
    public static final String FIELD_ID = "id";
    public static final String FIELD_SERVER_ID = "serverId";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_LOGO = "logo";
    public static final String FIELD_LANGUAGE = "language";

    /**
     * Primary key with no JSON key, so parsed objects must have it set later through setId;
     * constructors fill it from serverId and language.
     */
    @PrimaryKey @Required
    @ExcludeServer
    private String id;

    /**
     * The JSON "id" lands here, not in the primary key.
     */
    @SerializedName("id")
    private int serverId;

    @SerializedName("title")
    private String title;

    @SerializedName("logo")
    private String logo;

    @SerializedName("language")
    private String language;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public ContentPageCategory(int serverId, String language, String title) {
        this.serverId = serverId;
        this.language = language;
        this.title = title;
        // The id is assigned last because getGeneratedId reads serverId and language, which must
        // already be set.
        this.id = getGeneratedId();
    }

    public ContentPageCategory(int serverId, String language, String title, String logo) {
        this.serverId = serverId;
        this.language = language;
        this.title = title;
        this.logo = logo;
        this.id = getGeneratedId();
    }

    @SuppressWarnings("unused")
    public ContentPageCategory() {}

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    public String getGeneratedId() {
        return generateId(serverId, language);
    }

    /**
     * Concatenates the parts with underscores: (12, "en") gives "12_en_", and a null language
     * gives "12_null_".
     */
    public static String generateId(int categoryId, String language) {
        return categoryId + "_" + language + "_";
    }

    // -------------------------------------------------------------------------
    // Getters - setters
    // -------------------------------------------------------------------------

    public Integer getServerId() {
        // The int field is boxed on return, so the result is never null.
        return serverId;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
