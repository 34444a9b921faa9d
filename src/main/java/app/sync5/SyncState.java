/*
 * Holds the parameters of one sync run: its kind flags, origin, language, the user's language
 * list, and day ranges for English and for other languages. It also moves these values across
 * intents. toBundle flattens every field into a Bundle with string keys, and fromBundle or
 * fromIntent rebuild a new instance from it, so both sides must use the same keys. SyncBroadcasts
 * stores this bundle under USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE.
 */
package app.sync5;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SyncState {

    // description of the state of a sync

    public boolean fullSync; // whether this is a full sync
    public boolean newContentSync; // whether this is a new content sync
    public boolean userInitiated; // if user initiated the sync
    public int origin; // where the sync was initiated
    public String languageCode; // the language
    /**
     * Starts empty rather than null because toBundle joins it without a null check.
     */
    public List<String> userLanguages = new ArrayList<>();

    // day ranges for English and for other languages
    public int minDayEnglish;
    public int maxDayEnglish;
    public int minDayOther;
    public int maxDayOther;

    /**
     * Bundle keys are private, so only toBundle and fromBundle use them. If a key changes on one
     * side only, that field reads back as false, 0 or null.
     */
    private static final String USER_CONTENT_SYNC_IS_FULL_SYNC = "USER_CONTENT_SYNC_IS_FULL_SYNC";
    private static final String USER_CONTENT_SYNC_IS_NEW_CONTENT_SYNC = "USER_CONTENT_SYNC_IS_NEW_CONTENT_SYNC";
    private static final String USER_CONTENT_SYNC_USER_INITIATED = "USER_CONTENT_SYNC_USER_INITIATED";
    private static final String USER_CONTENT_SYNC_LANGUAGE_CODE = "USER_CONTENT_SYNC_LANGUAGE_CODE";
    private static final String USER_CONTENT_SYNC_ORIGIN = "USER_CONTENT_SYNC_ORIGIN";
    private static final String USER_CONTENT_SYNC_USER_LANGUAGES = "USER_CONTENT_SYNC_USER_LANGUAGES";
    private static final String USER_CONTENT_SYNC_MIN_DAY_ENGLISH_LANG = "USER_CONTENT_SYNC_MIN_DAY_ENGLISH_LANG";
    private static final String USER_CONTENT_SYNC_MAX_DAY_ENGLISH_LANG = "USER_CONTENT_SYNC_MAX_DAY_ENGLISH_LANG";
    private static final String USER_CONTENT_SYNC_MIN_DAY_OTHER_LANG = "USER_CONTENT_SYNC_MIN_DAY_OTHER_LANG";
    private static final String USER_CONTENT_SYNC_MAX_DAY_OTHER_LANG = "USER_CONTENT_SYNC_MAX_DAY_OTHER_LANG";
    /**
     * Public because SyncBroadcasts uses it as the intent extra name for the whole state bundle.
     */
    public static final String USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE = "USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE";

    /**
     * Used by fromBundle, which then sets every field directly.
     */
    public SyncState() {
    }

    /**
     * The language fields and day ranges keep their defaults: a null language code, an empty
     * language list and zero days.
     */
    public SyncState(boolean isFullSync, boolean isNewContentSync, boolean isUserInitiated, int origin) {
        this.fullSync = isFullSync;
        this.newContentSync = isNewContentSync;
        this.userInitiated = isUserInitiated;
        this.origin = origin;
    }

    public int getOrigin() {
        return origin;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public List<String> getUserLanguages() {
        return userLanguages;
    }

    public int getMinDayEnglish() {
        return minDayEnglish;
    }

    public int getMaxDayEnglish() {
        return maxDayEnglish;
    }

    public int getMinDayOther() {
        return minDayOther;
    }

    public int getMaxDayOther() {
        return maxDayOther;
    }

    public boolean isFullSync() {
        return fullSync;
    }

    public boolean isNewContentSync() {
        return newContentSync;
    }

    public boolean isUserInitiated() {
        return userInitiated;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setUserLanguages(List<String> userLanguages) {
        this.userLanguages = userLanguages;
    }

    public void setMinDayEnglish(int minDayEnglish) {
        this.minDayEnglish = minDayEnglish;
    }

    public void setMaxDayEnglish(int maxDayEnglish) {
        this.maxDayEnglish = maxDayEnglish;
    }

    public void setMinDayOther(int minDayOther) {
        this.minDayOther = minDayOther;
    }

    public void setMaxDayOther(int maxDayOther) {
        this.maxDayOther = maxDayOther;
    }

    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putBoolean(USER_CONTENT_SYNC_IS_FULL_SYNC, fullSync);
        b.putBoolean(USER_CONTENT_SYNC_IS_NEW_CONTENT_SYNC, newContentSync);
        b.putBoolean(USER_CONTENT_SYNC_USER_INITIATED, userInitiated);
        b.putString(USER_CONTENT_SYNC_LANGUAGE_CODE, languageCode);
        b.putInt(USER_CONTENT_SYNC_ORIGIN,origin);
        // The list becomes one comma-joined string: ["en", "de"] becomes "en,de". An entry that
        // itself contained a comma would come back as two entries.
        b.putString(USER_CONTENT_SYNC_USER_LANGUAGES, TextUtils.join(",",userLanguages));
        b.putInt(USER_CONTENT_SYNC_MIN_DAY_ENGLISH_LANG, minDayEnglish);
        b.putInt(USER_CONTENT_SYNC_MAX_DAY_ENGLISH_LANG, maxDayEnglish);
        b.putInt(USER_CONTENT_SYNC_MIN_DAY_OTHER_LANG, minDayOther);
        b.putInt(USER_CONTENT_SYNC_MAX_DAY_OTHER_LANG, maxDayOther);
        return b;
    }

    public static SyncState fromIntent(Intent intent) {
        // Only intents that carry the state bundle can be read here, such as those from
        // sendStartSyncRequest, sendCreateNotification, sendUpdateNotification and
        // publishProgress. The finish intents carry none.
        return  fromBundle(intent.getBundleExtra(USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE));
    }

    /**
     * Missing keys read as false, 0 or null. The language-list string must be present, since it is
     * split without a null check; toBundle always writes it.
     */
    public static SyncState fromBundle(Bundle bundle) {
        SyncState syncState = new SyncState();
        syncState.fullSync = bundle.getBoolean(USER_CONTENT_SYNC_IS_FULL_SYNC);
        syncState.newContentSync = bundle.getBoolean(USER_CONTENT_SYNC_IS_NEW_CONTENT_SYNC);
        syncState.userInitiated = bundle.getBoolean(USER_CONTENT_SYNC_USER_INITIATED);
        syncState.languageCode = bundle.getString(USER_CONTENT_SYNC_LANGUAGE_CODE);
        syncState.origin = bundle.getInt(USER_CONTENT_SYNC_ORIGIN);
        // Splitting reverses toBundle's join: "en,de" gives [en, de] and an empty string gives an
        // empty list. Arrays.asList returns a fixed-size list, so adding or removing languages on
        // a rebuilt state throws UnsupportedOperationException.
        syncState.userLanguages = Arrays.asList(TextUtils.split(bundle.getString(USER_CONTENT_SYNC_USER_LANGUAGES),","));
        syncState.minDayEnglish = bundle.getInt(USER_CONTENT_SYNC_MIN_DAY_ENGLISH_LANG);
        syncState.maxDayEnglish = bundle.getInt(USER_CONTENT_SYNC_MAX_DAY_ENGLISH_LANG);
        syncState.minDayOther = bundle.getInt(USER_CONTENT_SYNC_MIN_DAY_OTHER_LANG);
        syncState.maxDayOther = bundle.getInt(USER_CONTENT_SYNC_MAX_DAY_OTHER_LANG);
        return syncState;
    }
}
