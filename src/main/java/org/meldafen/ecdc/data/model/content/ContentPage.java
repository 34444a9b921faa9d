/*
 * Realm-persisted model of one content page, filled from JSON through Gson, where each
 * @SerializedName key maps a short JSON key onto a field (for example "ts" onto
 * lastModifiedServerSeconds). List-valued data (images, media files, URLs, child page ids) is
 * stored as one comma-separated string and split into a fresh unmodifiable list on each call.
 * Category and theme arrive as plain integers in non-persisted fields, while the stored links are
 * ContentPageCategory and ContentPageTheme objects attached through setters. As an
 * ImageDownloadable it reports the image URLs to fetch, a local folder keyed by page id, and a
 * downloaded flag.
 */
package org.meldafen.ecdc.data.model.content;

import android.text.TextUtils;

import download.ImageDownloadable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.content3.ContentPageUtils;
import app.util2.CollectionUtils;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;
import org.meldafen.ecdc.data.model.ActivityLocation;
import org.meldafen.ecdc.data.model.ContentItem;

import com.google.gson.annotations.SerializedName;

public class ContentPage extends RealmObject implements ContentItem, ImageDownloadable {

    /**
     * Query names for Realm: each string equals the name of a field in this class, so renaming a
     * field means updating its constant; FIELD_THEME_ID is the path "theme.id", which reaches
     * through the theme link into the theme's own id.
     */
    public static final String TABLE_NAME = "ContentPage";
    public static final String FIELD_ID = "id";
    public static final String FIELD_LANGUAGE = "language";
    public static final String FIELD_CATEGORY = "category";
    public static final String FIELD_HEADER_IMAGE = "headerImageUrl";
    public static final String FIELD_IMAGES = "images";
    public static final String FIELD_IS_IMAGES_DOWNLOADED = "isImagesDownloaded";
    public static final String FIELD_MEDIA_FILES = "mediaFiles";
    public static final String FIELD_LOCATION = "activityLocationId";
    public static final String FIELD_LAST_MODIFIED_AT_SERVER = "lastModifiedServerSeconds";
    public static final String FIELD_CHILD_PAGE_IDS = "childPageIds";
    public static final String FIELD_DURATION = "durationSeconds";
    public static final String FIELD_DAY_NUMBER = "dayNumber";
    public static final String FIELD_TOOLS = "tools";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_URLS = "urls";
    public static final String FIELD_DISPLAY_TYPE = "displayType";
    public static final String FIELD_SORT_ORDER = "sortOrder";
    public static final String FIELD_THEME = "theme";
    public static final String FIELD_THEME_ID = "theme.id";
    public static final String FIELD_MODULE = "moduleId";
    public static final String FIELD_GROUP_SIZE = "groupSize";
    public static final String FIELD_GROUP_ID = "groupId";
    public static final String FIELD_TEXT = "text";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_PROVIDER_ID = "providerId";
    public static final String FIELD_REFERENCE = "reference";

    /**
     * Primary key, so it is unique within the table; it also names the page's local image folder
     * in getLocalImageFolder.
     */
    @PrimaryKey @Required
    @SerializedName("id")
    public int id;

    @Required
    @SerializedName("module")
    public int moduleId;

    @Required
    @SerializedName("group")
    public int groupId;

    @Ignore
    @SerializedName("theme")
    public int serverThemeId;

    @SerializedName("title")
    public String title;

    @SerializedName("text")
    public String text;

    @SerializedName("language")
    public String language;

    @Ignore
    @SerializedName("deleted")
    private boolean isDeleted;

    @SerializedName("reference")
    private String reference;

    @SerializedName("displaytype")
    private int displayType;

    @SerializedName("groupsize")
    private int groupSize;

    @SerializedName("provider")
    private int providerId;

    /**
     * No JSON key; the value is kept locally and changed only through setIsImagesDownloaded.
     */
    @ExcludeServer
    private boolean isImagesDownloaded;

    /**
     * Not stored, like serverThemeId; the persisted relation is the category field.
     */
    @Ignore
    @SerializedName("category")
    private int serverCategoryId;

    @SerializedName("image")
    private String headerImageUrl;

    /**
     * Comma-separated URLs; getImagesAsList splits them and getImagesToDownloadAsList adds the
     * header image.
     */
    @SerializedName("images")
    private String images;

    @SerializedName("media")
    private String mediaFiles;

    @SerializedName("location")
    private int activityLocationId;

    @SerializedName("ts")
    private long lastModifiedServerSeconds;

    /**
     * Comma-separated integer ids, parsed by getChildPageIdsAsList.
     */
    @SerializedName("child")
    private String childPageIds;

    @SerializedName("duration")
    private int durationSeconds;

    /**
     * Zero means the page is not timed; see isTimedPage.
     */
    @SerializedName("day")
    private int dayNumber;

    @SerializedName("tools")
    private String tools;

    @SerializedName("type")
    private int type;

    @SerializedName("urls")
    private String urls;

    /**
     * No JSON key, so both links stay null after parsing until setCategory and setTheme attach
     * them.
     */
    @ExcludeServer
    private ContentPageCategory category;

    @ExcludeServer
    private ContentPageTheme theme;

    /**
     * Written only through setSortOrder; this class has no getter for it.
     */
    @SerializedName("sort")
    private int sortOrder;

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    public ActivityLocation getActivityLocation() {
        // The int id is mapped to an ActivityLocation on each call, so nothing is cached here.
        return ActivityLocation.getForId(activityLocationId);
    }

    public List<String> getMediaFilesAsList() {
        // The split does not trim: "a.jpg, b.jpg" gives "a.jpg" and " b.jpg", and a trailing comma
        // adds no entry; a null field gives an empty list.
        final List<String> mediaFileList = new ArrayList<>();
        if (mediaFiles != null) {
            mediaFileList.addAll(Arrays.asList(mediaFiles.split(",")));
        }
        return Collections.unmodifiableList(mediaFileList);
    }

    public List<String> getImagesAsList() {
        // Same splitting as getMediaFilesAsList; the result cannot be modified, so callers that
        // need to add entries must copy it first.
        final List<String> imageList = new ArrayList<>();
        if (images != null) {
            imageList.addAll(Arrays.asList(images.split(",")));
        }
        return Collections.unmodifiableList(imageList);
    }

    public List<String> getUrlsAsList() {
        final List<String> urlList = new ArrayList<>();
        // A null urls field gives an empty list rather than null.
        if (urls != null) {
            urlList.addAll(Arrays.asList(urls.split(",")));
        }
        return Collections.unmodifiableList(urlList);
    }

    public boolean isTimedPage() {
        // Any nonzero day number, negative ones included, counts as timed.
        return dayNumber != 0;
    }

    public boolean hasChildPage() {
        // True only for a non-null, non-empty string; it does not check that the string parses to
        // any ids.
        return !TextUtils.isEmpty(childPageIds);
    }

    public Integer getFirstChildId() {
        final List<Integer> childIds = getChildPageIdsAsList();
        // Returns null rather than throwing when no id parses; for "7,9" the result is 7.
        return childIds.size() > 0 ? childIds.get(0) : null;
    }

    public List<Integer> getChildPageIdsAsList() {
        // A null string short-circuits to an empty list, so parseIntegerList is only called on a
        // real split.
        return Collections.unmodifiableList(childPageIds == null ? new ArrayList<Integer>()
                : CollectionUtils.parseIntegerList(childPageIds.split(",")));
    }

    // -------------------------------------------------------------------------
    // Getters - setters
    // -------------------------------------------------------------------------

    public boolean isDeleted() {
        return isDeleted;
    }

    public int getServerThemeId() {
        return serverThemeId;
    }

    public String getReference() {
        return reference;
    }

    @Override
    public Date getTime() {
        // Every page returns null, so ContentItem callers get no time from a page.
        return null;
    }

    public int getType() {
        return type;
    }

    public ContentPageDisplayType getDisplayType() {
        // The stored int is converted on each call through ContentPageDisplayType.getForId.
        return ContentPageDisplayType.getForId(displayType);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        // Returns the same text field as getText.
        return text;
    }

    public ContentPageCategory getCategory() {
        return category;
    }

    public void setCategory(ContentPageCategory category) {
        this.category = category;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public String getTools() {
        return tools;
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    @Override
    public ContentPageTheme getTheme() {
        return theme;
    }

    public void setSortOrder(Integer firstPageNumberInGroup) {
        // The Integer parameter is unboxed into an int field, so passing null throws
        // NullPointerException.
        this.sortOrder = firstPageNumberInGroup;
    }

    public void setTheme(ContentPageTheme theme) {
        this.theme = theme;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getServerCategoryId() {
        return serverCategoryId;
    }

    @Override
    public String getLocalImageFolder(String rootDirectoryPath) {
        // The folder depends on id, so the page must have its id before images are placed.
        return ContentPageUtils.imageDir(rootDirectoryPath, id);
    }

    @Override
    public List<String> getImagesToDownloadAsList() {
        // The result is a mutable copy: page images first, then the header URL last when it is
        // non-empty; "a.jpg,b.jpg" with header "h.jpg" gives [a.jpg, b.jpg, h.jpg], and duplicates
        // are not removed.
        List<String> imageUrls = new ArrayList<>(getImagesAsList());
        if (!TextUtils.isEmpty(headerImageUrl)) {
            imageUrls.add(headerImageUrl);
        }
        return imageUrls;
    }

    @Override
    public boolean isImagesDownloaded() {
        return isImagesDownloaded;
    }

    @Override
    public void setIsImagesDownloaded(boolean isImagesDownloaded) {
        this.isImagesDownloaded = isImagesDownloaded;
    }

    @Override
    public int getId() {
        return id;
    }

    public int getProviderId() {
        return providerId;
    }

    @Override
    public int getDayNumber() {
        return dayNumber;
    }

    public String getLanguage() {
        return language;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getText() {
        return text;
    }

    // Proxy-style accessors of the stored fields, as Realm's generated proxies name them.

    public int realmGet$id() { return id; }

    /**
     * Each setter writes the backing field directly; a new id also changes the folder returned by
     * getLocalImageFolder.
     */
    public void realmSet$id(int id) { this.id = id; }

    public int realmGet$groupId() { return groupId; }

    public void realmSet$groupId(int groupId) { this.groupId = groupId; }

    public int realmGet$moduleId() { return moduleId; }

    public void realmSet$moduleId(int moduleId) { this.moduleId = moduleId; }

    public String realmGet$title() { return title; }

    public void realmSet$title(String title) { this.title = title; }

    public String realmGet$text() { return text; }

    public void realmSet$text(String text) { this.text = text; }

    public String realmGet$language() { return language; }

    public void realmSet$language(String language) { this.language = language; }
}
