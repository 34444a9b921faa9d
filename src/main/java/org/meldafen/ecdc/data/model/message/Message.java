/*
 * Stores a message both as a Realm row and in the server's JSON shape: Gson fills the
 * SerializedName fields, while shown is kept only on the device and isDeleted only on the parsed
 * object. Through ContentItem it also serves message lists, where getContent gives the text and
 * getTheme is always null. Messages made on the device get a random id from the second
 * constructor.
 */
package org.meldafen.ecdc.data.model.message;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.UUID;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;
import org.meldafen.ecdc.data.model.ContentItem;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;

/**
 * Realm model of a message: a planned daily message from the server, or one that arrived by push.
 * The type codes are in MessageType. A message planned for a day is shown at its time of day.
 */
public class Message extends RealmObject implements ContentItem {

    /**
     * Being the Realm primary key, the id must be unique among stored messages.
     */
    @PrimaryKey
    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private int type;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("from")
    private String fromName;

    @SerializedName("day")
    private int dayNumber;

    /**
     * When parsed with the message API's Gson, this holds only a time of day (HH:mm:ss); the day
     * it belongs to is in dayNumber.
     */
    @SerializedName("time")
    private Date time;

    @SerializedName("language")
    private String language;

    @SerializedName("module")
    private int moduleId;

    @SerializedName("provider")
    private int provider;

    @SerializedName("page")
    private int contentPageId;

    @SerializedName("action")
    private int action;

    /**
     * A boxed Boolean, so a missing persist key stays null rather than false.
     */
    @SerializedName("persist")
    private Boolean persist;

    /**
     * Marked ExcludeServer, so this flag is neither sent to nor read from server JSON and lives
     * only in Realm.
     */
    @ExcludeServer
    private boolean shown;

    @SerializedName("snooze")
    private boolean snooze;

    /**
     * Ignored by Realm, so the server's deleted flag exists only on the parsed object and is not
     * stored; there is no setter.
     */
    @Ignore
    @SerializedName("deleted")
    private boolean isDeleted;

    /**
     * Realm and Gson build instances through this no-argument constructor.
     */
    public Message() {
    }

    /**
     * A message made on the device gets a random id, as bookmarks do.
     */
    public Message(int type) {
        // A random UUID is folded to an int through its hash, so the id fits the int key.
        this.id = UUID.randomUUID().hashCode();
        this.type = type;
    }

    @Override
    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getContent() {
        // Lists read the same text as getText, under the ContentItem name.
        return text;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    @Override
    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    @Override
    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isSnooze() {
        return snooze;
    }

    public void setSnooze(boolean snooze) {
        this.snooze = snooze;
    }

    public Boolean getPersist() {
        return persist;
    }

    public void setPersist(Boolean persist) {
        this.persist = persist;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getContentPageId() {
        return contentPageId;
    }

    public String getLanguage() {
        return language;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getProvider() {
        return provider;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * Messages belong to no theme.
     */
    @Override
    public ContentPageTheme getTheme() {
        return null;
    }
}
