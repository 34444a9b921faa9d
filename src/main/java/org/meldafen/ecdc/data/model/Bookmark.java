/*
 * Stores a bookmark of a content group in Realm and serialises it to the server through the Gson
 * names ts, group and title, while id and syncState carry ExcludeServer. The sync state drives two
 * checks: 3 means deleted, and any value other than 1 counts as dirty.
 */
package org.meldafen.ecdc.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;

import com.google.gson.annotations.SerializedName;

public class Bookmark extends RealmObject {

    /**
     * These strings repeat the table and field names, so they must be renamed whenever the fields
     * are.
     */
    public static final String TABLE_NAME = "Bookmark";

    public static final String FIELD_ID = "id";
    public static final String FIELD_TITLE = "titleInEnglish";
    public static final String FIELD_GROUP_ID = "groupId";
    public static final String FIELD_SYNC_STATE = "syncState";
    public static final String FIELD_CREATION_DATE = "creationTimeStampSeconds";

    /**
     * The timestamp of this bookmark's creation, in seconds
     */
    @SerializedName("ts")
    private long creationTimeStampSeconds;

    /**
     * The ID of the bookmarked group
     */
    @SerializedName("group")
    private int groupId;

    /**
     * This bookmark's unique ID
     */
    @PrimaryKey
    @ExcludeServer
    private int id;

    /**
     * The sync state of this Bookmark with the server: 1 when synced, 3 when deleted.
     */
    @ExcludeServer
    private int syncState;

    /**
     * The bookmarked page's title in English
     */
    @SerializedName("title")
    private String titleInEnglish;

    public Bookmark() {
        // The primary key comes from hashing a fresh random UUID down to an int.
        this.id = UUID.randomUUID().hashCode();
    }

    public Bookmark(String englishTitle, int groupId, long timestampSeconds, int syncState) {
        this.id = UUID.randomUUID().hashCode();
        this.titleInEnglish = englishTitle;
        this.creationTimeStampSeconds = timestampSeconds;
        this.syncState = syncState;
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public String getTitleInEnglish() {
        return titleInEnglish;
    }

    public boolean isDeleted() {
        return syncState == 3;
    }

    /**
     * A deleted bookmark (state 3) is therefore also dirty, as is every state other than 1.
     */
    public boolean isDirty() {
        return syncState != 1;
    }

    public void setSyncState(final int syncState) {
        this.syncState = syncState;
    }
}
