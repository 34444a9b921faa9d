/*
 * Realm-persisted content theme that is also an ImageDownloadable with exactly one image. Its
 * primary key is a string built by ContentPageThemeUtils.themeKey from the JSON id and the
 * language, so one JSON id can map to one row per language. The same key names the theme's local
 * image folder, so generateId must run before any image path is built.
 */
package org.meldafen.ecdc.data.model.content;

import download.ImageDownloadable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Collections;
import java.util.List;

import app.content3.ContentPageThemeUtils;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;

import com.google.gson.annotations.SerializedName;

public class ContentPageTheme extends RealmObject implements ImageDownloadable {

    public static final String TABLE_NAME = "ContentPageTheme";
    public static final String FIELD_ID = "id";
    public static final String FIELD_SERVER_ID = "serverId";
    public static final String FIELD_TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String FIELD_LANGUAGE = "language";
    public static final String FIELD_IMAGE = "imageUrl";
    public static final String FIELD_IS_IMAGES_DOWNLOADED = "isImagesDownloaded";
    public static final String FIELD_COLOR_HEX = "colorHex";

    /**
     * No JSON key, so a theme parsed from JSON has a null id until generateId is called.
     */
    @PrimaryKey @Required
    @ExcludeServer
    private String id;

    /**
     * The JSON "id" lands here, not in the primary key.
     */
    @Required
    @SerializedName("id")
    private int serverId;

    @SerializedName("title")
    private String title;

    @Required
    @SerializedName("language")
    private String language;

    @SerializedName("color")
    private String colorHex;

    /**
     * Filled from the JSON key "logo"; it is the one image this theme downloads.
     */
    @SerializedName("logo")
    private String imageUrl;

    /**
     * Local flag only, with no JSON key.
     */
    @ExcludeServer
    private boolean isImagesDownloaded;

    @SerializedName("description")
    private String description;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public ContentPageTheme(int serverId, String language, String title, String colorHex) {
        this.serverId = serverId;
        this.language = language;
        this.title = title;
        this.colorHex = colorHex;
        // Called last because the key is built from serverId and language, which must already be
        // set.
        generateId();
    }

    /**
     * Leaves id null; Realm uses this constructor, and fields filled later need a generateId call
     * before the object is saved.
     */
    @SuppressWarnings("unused")
    public ContentPageTheme() {}

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    public void generateId() {
        // Overwrites any existing id, so calling it again after serverId or language changes
        // re-keys the object.
        this.id = ContentPageThemeUtils.themeKey(serverId, language);
    }

    // -------------------------------------------------------------------------
    // Getters - setters
    // -------------------------------------------------------------------------

    public String getId() {
        return id;
    }

    public int getServerId() {
        return serverId;
    }

    public String getTitle() {
        return title;
    }

    public String getColorHex() {
        return colorHex;
    }

    @Override
    public boolean isImagesDownloaded() {
        return isImagesDownloaded;
    }

    @Override
    public void setIsImagesDownloaded(boolean isImagesDownloaded) {
        this.isImagesDownloaded = isImagesDownloaded;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String getLocalImageFolder(String rootDirAbsolutePath) {
        // Uses id as the folder key, so a null id reaches themeImageDir if generateId has not run.
        return ContentPageThemeUtils.themeImageDir(rootDirAbsolutePath, id);
    }

    @Override
    public List<String> getImagesToDownloadAsList() {
        // Always a one-element, immutable list, even when imageUrl is null, since singletonList
        // accepts null.
        return Collections.singletonList(imageUrl);
    }

}
