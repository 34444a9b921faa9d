package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import crash.CrashReporter;
import app.util2.DateFormatter;

import java.util.Date;

/**
 * Thinly wrapped access to commonly used Shared Preferences.
 */
public abstract class AppPreferences
{
    //============================================================================================
    // App Start
    //============================================================================================

    /**
     * Helper class for the app start count and the back arrow animation setting.
     */
    public static abstract class AppStartPrefs
    {
        /**
         * Private key for the app start count.
         */
        private static final String PREF_APP_START_COUNT = "PREF_APP_START_COUNT";

        /**
         * Private key for whether the back arrow animation (appearing/disappearing arrow in the top-left based on
         * how far a page is scrolled) is enabled.
         */
        private static final String PREF_BACK_ARROW_ANIMATION = "PREF_BACK_ARROW_ANIMATION";

        /**
         * Increments the start count of this app and returns the new count.
         *
         * @param context The app context.
         */
        public static long incrementAppStartCount(Context context)
        {
            // Reads through getAppStartCount rather than the raw stored value, so a negative
            // stored count is first treated as Long.MAX_VALUE.
            SharedPreferences sharedPref = getSharedPreferences(context);

            // Starting from Long.MAX_VALUE, adding one wraps to Long.MIN_VALUE. That negative
            // value is stored and read back as Long.MAX_VALUE again, so the reported count stays
            // at the maximum. On a fresh install the count goes from 0 to 1.
            long newStartCount = getAppStartCount(context) + 1;
            // apply() updates the in-memory value at once and writes to disk in the background, so
            // the next read in this process already sees the new count.
            sharedPref.edit().putLong(PREF_APP_START_COUNT, newStartCount).apply();
            return newStartCount;
        }

        /**
         * Returns the current start count for this app.
         *
         * @param context The app context.
         */
        public static long getAppStartCount(Context context)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);

            // A missing key reads as 0, so the first increment returns 1.
            long appStartCount = sharedPref.getLong(PREF_APP_START_COUNT, 0);

            // A negative stored count is reported as Long.MAX_VALUE.
            return (appStartCount < 0) ? Long.MAX_VALUE : appStartCount;
        }

        /**
         * Indicate whether the back arrow animation (appearing/disappearing arrow in the top-left based on
         * how far a page is scrolled) is enabled.
         *
         * @param context The app context.
         */
        public static boolean isBackArrowAnimationEnabled(Context context)
        {
            SharedPreferences pref = getSharedPreferences(context);
            // The animation stays off until setBackArrowAnimation stores true.
            return pref.getBoolean(PREF_BACK_ARROW_ANIMATION, false);
        }

        /**
         * Set whether a back arrow animation (appearing/disappearing arrow in the top-left based on how far a
         * page is scrolled) is enabled.
         *
         * @param context   The app context.
         * @param enabled Whether or not the animation should be enabled.
         */
        public static void setBackArrowAnimation(Context context, boolean enabled)
        {
            SharedPreferences pref = getSharedPreferences(context);

            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(PREF_BACK_ARROW_ANIMATION, enabled);
            editor.apply();
        }
    }

    //============================================================================================
    // Bookmarks
    //============================================================================================

    /**
     * Helper class for the sort order of the bookmark list.
     */
    public static abstract class BookmarkPrefs
    {
        /**
         * Private key for the sort order of the bookmark list.
         */
        private static final String PREF_BOOKMARK_SORT_ORDER = "PREF_BOOKMARK_SORT_ORDER";

        /**
         * Returns the sort order of the bookmark list.
         *
         * @param context The app context.
         */
        public static int getBookmarkSortOrder(Context context)
        {
            SharedPreferences pref = getSharedPreferences(context);
            // A list whose order was never stored reads as sort order 1.
            return pref.getInt(PREF_BOOKMARK_SORT_ORDER, 1);
        }

        /**
         * Set the sort order of the bookmark list.
         *
         * @param context   The app context.
         * @param sortOrder The sort order to set for the bookmarks list.
         */
        public static void setBookmarkSortOrder(Context context, int sortOrder)
        {
            SharedPreferences pref = getSharedPreferences(context);

            pref.edit()
                    .putInt(PREF_BOOKMARK_SORT_ORDER, sortOrder)
                    .apply();
        }
    }

    //============================================================================================
    // Device
    //============================================================================================

    /**
     * Helper class for working with the device identifier.
     */
    public abstract static class DevicePrefs
    {
        /**
         * Private key for the installation identifier for this device.
         */
        private static final String PREF_DEVICE_INSTALLATION_ID = "PREF_DEVICE_INSTALLATION_ID";

        /**
         * Private key for whether the device information has been saved to the server.
         */
        private static final String PREF_IS_DEVICE_INFO_SAVED_AT_SERVER = "PREF_IS_DEVICE_INFO_SAVED_AT_SERVER";

        /**
         * Retrieve the installation identifier for this device.
         *
         * @param context The app context.
         */
        public static String getDeviceInstallationId(Context context)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            // Null until setDeviceInstallationId stores a value, so callers must handle null.
            return sharedPref.getString(PREF_DEVICE_INSTALLATION_ID, null);
        }

        /**
         * Whether the device information has been saved to the server or not.
         *
         * @param context The app context.
         */
        public static boolean isDeviceInfoSavedAtServer(Context context)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            // False until explicitly set, so a fresh install counts as not yet saved.
            return sharedPref.getBoolean(PREF_IS_DEVICE_INFO_SAVED_AT_SERVER, false);
        }

        /**
         * Set the installation identifier for this device.
         *
         * @param context The app context.
         * @param installationId The installation id to set.
         */
        public static void setDeviceInstallationId(Context context, String installationId)
        {
            SharedPreferences pref = getSharedPreferences(context);

            SharedPreferences.Editor editor = pref.edit();
            // Passing null to putString removes the key, so the getter returns null again.
            editor.putString(PREF_DEVICE_INSTALLATION_ID, installationId);
            editor.apply();
        }

        /**
         * Set whether the device information has been saved to the server.
         *
         * @param context The app context.
         * @param isSaved Whether or not device information has been saved at the server.
         */
        public static void setDeviceInfoSavedAtServer(Context context, boolean isSaved)
        {
            SharedPreferences pref = getSharedPreferences(context);

            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(PREF_IS_DEVICE_INFO_SAVED_AT_SERVER, isSaved);
            editor.apply();
        }
    }

    //============================================================================================
    // FCM Token
    //============================================================================================

    /**
     * Setter/getter helper class for FCM token.
     */
    public abstract static class FcmTokenPrefs
    {
        /**
         * Private key for the FCM token.
         */
        private static final String PREF_FCM_TOKEN = "PREF_FCM_TOKEN";

        /**
         * Whether there is an FCM token.
         *
         * @param context The app context.
         */
        public static boolean hasFcmToken(Context context)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            // Checks presence only, so an empty string stored as the token still counts as
            // present. setFcmToken with null removes the key and makes this false.
            return sharedPref.contains(PREF_FCM_TOKEN);
        }

        /**
         * Sets the latest FCM token in shared preferences.
         *
         * @param context The app context.
         * @param token The FCM token to set.
         */
        public static void setFcmToken(Context context, String token)
        {
            SharedPreferences pref = getSharedPreferences(context);

            SharedPreferences.Editor editor = pref.edit();
            editor.putString(PREF_FCM_TOKEN, token);
            editor.apply();
        }

        /**
         * Clears the FCM token from shared preferences.
         *
         * @param context The app context.
         */
        public static void clearFcmToken(Context context)
        {
            SharedPreferences pref = getSharedPreferences(context);

            SharedPreferences.Editor editor = pref.edit();
            // After this, hasFcmToken returns false.
            editor.remove(PREF_FCM_TOKEN);
            editor.apply();
        }
    }

    //============================================================================================
    // Last Modified
    //============================================================================================

    /**
     * Setter/getter helper class for last modified and ETag keys. Note that the keys are specific to
     * content language, which changes how they are stored.
     */
    public abstract static class LastModifiedPrefs
    {
        /**
         * Private key for the timed page last modified date for the current language.
         */
        private static final String PREF_CONTENT_PAGES_TIMED_LAST_MODIFIED_LANG_ENG
                = "PREF_CONTENT_PAGES_TIMED_LAST_MODIFIED_LANG_ENG";
        /**
         * Each type has one key for "eng" and one key shared by every other language. Switching
         * between two languages other than "eng" therefore reuses the same stored value.
         */
        private static final String PREF_CONTENT_PAGES_TIMED_LAST_MODIFIED_LANG_OTHER
                = "PREF_CONTENT_PAGES_TIMED_LAST_MODIFIED_LANG_OTHER";

        /**
         * Private key for the pages used in tables of contents last modified date for the current language.
         */
        private static final String PREF_CONTENT_PAGES_IN_TOCS_LAST_MODIFIED_LANG_ENG
                = "PREF_CONTENT_PAGES_IN_TOCS_LAST_MODIFIED_LANG_ENG";
        private static final String PREF_CONTENT_PAGES_IN_TOCS_LAST_MODIFIED_LANG_OTHER
                = "PREF_CONTENT_PAGES_IN_TOCS_LAST_MODIFIED_LANG_OTHER";

        /**
         * Private key for the messages last modified date for the current language.
         */
        private static final String PREF_MESSAGES_LAST_MODIFIED_LANG_ENG
                = "PREF_MESSAGES_LAST_MODIFIED_LANG_ENG";
        private static final String PREF_MESSAGES_LAST_MODIFIED_LANG_OTHER
                = "PREF_MESSAGES_LAST_MODIFIED_LANG_OTHER";

        /**
         * Private key for the themes ETag for the current language.
         */
        private static final String PREF_THEMES_ETAG_LANG_ENG = "PREF_THEMES_ETAG_LANG_ENG";
        private static final String PREF_THEMES_ETAG_LANG_OTHER = "PREF_THEMES_ETAG_LANG_OTHER";

        /**
         * Returns the value of the given language and type saved as a shared preference from a previous request,
         * or null if there is none.
         *
         * @param context  The context.
         * @param language The current content language.
         * @param type     The request type. Request types are the following:
         *                 <ul>
         *                 <li>1: content pages</li>
         *                 <li>2: pages used in table of contents</li>
         *                 <li>3: messages</li>
         *                 <li>4: themes</li>
         *                 </ul>
         * @return The saved string, or null if none exists.
         */
        public static String getCachedValue(final Context context, String language, int type)
        {
            // An unknown type gives a null key, and null is returned without reading any
            // preference.
            String key = getCacheKey(language, type);

            SharedPreferences sharedPref = getSharedPreferences(context);
            String val = null;
            if (key != null)
            {
                val = sharedPref.getString(key, null);
            }
            return val;
        }

        /**
         * Returns the cached value for the given language and type, or null if there is none.
         *
         * @param context The context.
         * @param language The content language.
         * @param type     The request type. Request types are the following:
         *                 <ul>
         *                 <li>1: content pages</li>
         *                 <li>2: pages used in table of contents</li>
         *                 <li>3: messages</li>
         *                 <li>4: themes</li>
         *                 </ul>
         * @return The cached value.
         */
        public static String readCachedValue(Context context, String language, int type)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            // Gives the same result as getCachedValue for every input.
            String key = getCacheKey(language, type);
            return key == null ? null : sharedPref.getString(key, null);
        }

        /**
         * @param language The content language.
         * @param type     The request type. Request types are the following:
         *                 <ul>
         *                 <li>1: content pages</li>
         *                 <li>2: pages used in table of contents</li>
         *                 <li>3: messages</li>
         *                 <li>4: themes</li>
         *                 </ul>
         * @return The cache key for the given type and language, or null for an unknown type.
         */
        public static String getCacheKey(String language, int type)
        {
            // language must be non-null for types 1 to 4, because equals is called on it. For any
            // other type it is never read. The match is case-sensitive, so "ENG" uses the shared
            // non-"eng" key.
            String key = null;
            switch (type)
            {
                case 1:
                    key = language.equals("eng")
                            ? PREF_CONTENT_PAGES_TIMED_LAST_MODIFIED_LANG_ENG
                            : PREF_CONTENT_PAGES_TIMED_LAST_MODIFIED_LANG_OTHER;
                    break;
                case 2:
                    key = language.equals("eng")
                            ? PREF_CONTENT_PAGES_IN_TOCS_LAST_MODIFIED_LANG_ENG
                            : PREF_CONTENT_PAGES_IN_TOCS_LAST_MODIFIED_LANG_OTHER;
                    break;
                case 3:
                    key = language.equals("eng")
                            ? PREF_MESSAGES_LAST_MODIFIED_LANG_ENG
                            : PREF_MESSAGES_LAST_MODIFIED_LANG_OTHER;
                    break;
                case 4:
                    // Type 4 holds an ETag, while types 1 to 3 hold last-modified dates. saveEtag
                    // and saveLastModified accept any type, so each caller must pair the type with
                    // the right method.
                    key = language.equals("eng")
                            ? PREF_THEMES_ETAG_LANG_ENG
                            : PREF_THEMES_ETAG_LANG_OTHER;
                    break;
                default:
                    break;
            }
            return key;
        }

        /**
         * Clears the saved values for the given content language.
         *
         * @param context  The application context.
         * @param language The content language.
         */
        public static void clearCacheKeys(final Context context, String language)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            // language must be non-null. Any language other than "eng" clears the one shared slot
            // used by all of them, with all four removals applied together.
            if (language.equals("eng"))
            {
                editor.remove(PREF_CONTENT_PAGES_TIMED_LAST_MODIFIED_LANG_ENG);
                editor.remove(PREF_CONTENT_PAGES_IN_TOCS_LAST_MODIFIED_LANG_ENG);
                editor.remove(PREF_MESSAGES_LAST_MODIFIED_LANG_ENG);
                editor.remove(PREF_THEMES_ETAG_LANG_ENG);
            } else
            {
                editor.remove(PREF_CONTENT_PAGES_TIMED_LAST_MODIFIED_LANG_OTHER);
                editor.remove(PREF_CONTENT_PAGES_IN_TOCS_LAST_MODIFIED_LANG_OTHER);
                editor.remove(PREF_MESSAGES_LAST_MODIFIED_LANG_OTHER);
                editor.remove(PREF_THEMES_ETAG_LANG_OTHER);
            }
            editor.apply();
        }

        /**
         * Saves the etag for the given language and type on this device.
         *
         * @param context  The application context.
         * @param language The content language.
         * @param type     The request type. Request types are the following:
         *                 <ul>
         *                 <li>1: content pages</li>
         *                 <li>2: pages used in table of contents</li>
         *                 <li>3: messages</li>
         *                 <li>4: themes</li>
         *                 </ul>
         * @param etag     The ETag to save in shared prefs.
         */
        public static void saveEtag(final Context context, String language, int type, String etag)
        {
            // etag must be non-null. The value "abc-gzip" in double quotes becomes "abc" in double
            // quotes. A leading dash leaves only the closing quote, because the first split part
            // is empty. Trimming happens before the comparison below, so values are compared in
            // trimmed form.
            if (etag.contains("-"))
            {
                // Keep only the part before the first dash and close the quote.
                etag = etag.split("-")[0] + "\"";
            }

            String cacheKey = getCacheKey(language, type);
            // Unknown types store nothing.
            if (cacheKey == null)
            {
                return;
            }
            SharedPreferences sharedPref = getSharedPreferences(context);
            String val = sharedPref.getString(cacheKey, null);
            // Writes only when the value changed, which avoids an apply() for an identical ETag.
            if (val == null || !val.equals(etag))
            {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString(cacheKey, etag);
                editor.apply();
            }
        }

        /**
         * Saves the last modified header for the given language and type.
         *
         * @param context      The context.
         * @param language     The language to save the value.
         * @param type         The request type. Request types are the following:
         *                     <ul>
         *                     <li>1: content pages</li>
         *                     <li>2: pages used in table of contents</li>
         *                     <li>3: messages</li>
         *                     <li>4: themes</li>
         *                     </ul>
         * @param lastModified The last modified value.
         */
        public static void saveLastModified(Context context, String language, int type, String lastModified)
        {
            // Null or empty headers are reported and ignored. This check runs before the key
            // lookup, so it logs even for an unknown type.
            if (TextUtils.isEmpty(lastModified))
            {
                String error = "Received response from server without any last modified header.";
                CrashReporter.logError(error);
                return;
            }

            String cacheKey = getCacheKey(language, type);
            if (cacheKey == null)
            {
                return;
            }

            SharedPreferences sharedPref = getSharedPreferences(context);
            // Only save the last modified key if it is after the existing one.
            String existingLastModified = sharedPref.getString(cacheKey, null);

            // new Date(String) parses HTTP-date text through Date.parse and throws
            // IllegalArgumentException on text it cannot parse, including an unparseable stored
            // value. A value equal to or older than the stored one is not written, so the stored
            // date never moves backward.
            if (existingLastModified == null || new Date(lastModified).after(new Date(existingLastModified)))
            {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString(cacheKey, lastModified);
                editor.apply();
            }
        }
    }

    //============================================================================================
    // Registration
    //============================================================================================

    /**
     * Helper for managing registration-related fields that should be stored
     * across app restarts.
     */
    public abstract static class RegistrationPrefs
    {
        /**
         * Shared Preferences key used to store the current registration phase.
         */
        private static final String REGISTRATION_PHASE = "REGISTRATION_PHASE";

        /**
         * Returns the current stored registration phase, or an empty string if
         * no registration phase has been set yet.
         *
         * @param context The app context.
         */
        public static String getRegistrationPhase(Context context)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            // putString with null removes the key, so a null phase passed to the setter also reads
            // back as the empty string.
            return sharedPref.getString(REGISTRATION_PHASE, "");
        }

        /**
         * Store the current registration phase.
         *
         * @param context The app context.
         */
        public static void setRegistrationPhase(Context context, String registrationPhase)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);

            sharedPref.edit()
                    .putString(REGISTRATION_PHASE, registrationPhase)
                    .apply();
        }
    }

    //============================================================================================
    // Settings
    //============================================================================================

    /**
     * Helper for hiding and showing certain settings.
     */
    public abstract static class SuSettingsPrefs
    {
        /**
         * Private SU setting for whether or not future items should be shown.
         */
        private static final String PREF_SU_SETTING_SHOW_FUTURE_ITEMS = "PREF_SU_SETTING_SHOW_FUTURE_ITEMS";

        /**
         * @return Whether to show future items.
         */
        public static boolean isShowFutureItems(Context context)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            // This class only reads the flag, which is false when nothing has stored it.
            return sharedPref.getBoolean(PREF_SU_SETTING_SHOW_FUTURE_ITEMS, false);
        }
    }

    //============================================================================================
    // Settings
    //============================================================================================

    /**
     * Helper for managing settings that are toggled in the settings page.
     */
    public static abstract class SettingsPrefs
    {
        /**
         * Private key for the crèche notifications enabled boolean settings flag.
         */
        private static final String PREF_SETTING_CRECHE_NOTIFICATIONS = "PREF_SETTING_CRECHE_NOTIFICATIONS";

        /**
         * Private key for the crèche messages enabled boolean settings flag.
         */
        private static final String PREF_SETTING_CRECHE_MESSAGES = "PREF_SETTING_CRECHE_MESSAGES";

        /**
         * Private key for the notifications enabled boolean settings flag.
         */
        private static final String PREF_SETTING_NOTIFICATIONS = "PREF_SETTING_NOTIFICATIONS";

        /**
         * Private key for the sync notifications enabled boolean settings flag.
         */
        private static final String PREF_SETTING_SYNC_NOTIFICATIONS = "PREF_SETTING_SYNC_NOTIFICATIONS";

        /**
         * Private key for the activity notification time.
         */
        private static final String PREF_SETTING_ACTIVITY_NOTIFICATION_TIME = "PREF_SETTING_ACTIVITY_NOTIFICATION_TIME";

        /**
         * Private key for enabling developer settings.
         */
        private static final String PREF_DEVELOPER_SETTINGS = "PREF_DEVELOPER_SETTINGS";

        /**
         * Private key for the notification snooze time in minutes.
         */
        private static final String PREF_SETTINGS_NOTIFICATION_SNOOZE_TIME_MINUTES
                = "PREF_SETTINGS_NOTIFICATION_SNOOZE_TIME_MINUTES";

        /**
         * @return Whether crèche messages are enabled.
         */
        public static boolean isCrecheMessages(Context context)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            // Defaults to true, so crèche messages stay on until turned off. The crèche, sync and
            // general notification flags below also default to true.
            return sharedPref.getBoolean(PREF_SETTING_CRECHE_MESSAGES, true);
        }

        /**
         * Sets whether crèche messages are enabled.
         *
         * @param context The app context.
         * @param enabled Parameter value to set.
         */
        public static void setCrecheMessages(Context context, boolean enabled)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(PREF_SETTING_CRECHE_MESSAGES, enabled);
            editor.apply();
        }

        /**
         * @return Whether crèche notifications are enabled.
         */
        public static boolean isCrecheNotifications(Context context)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            return sharedPref.getBoolean(PREF_SETTING_CRECHE_NOTIFICATIONS, true);
        }

        /**
         * Set whether crèche notifications are enabled.
         *
         * @param context The app context.
         * @param enabled Parameter value to set.
         */
        public static void setCrecheNotifications(Context context, boolean enabled)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(PREF_SETTING_CRECHE_NOTIFICATIONS, enabled);
            editor.apply();
        }

        /**
         * @param context The app context.
         * @return Whether sync notifications are enabled.
         */
        public static boolean isSyncNotifications(Context context)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            return sharedPref.getBoolean(PREF_SETTING_SYNC_NOTIFICATIONS, true);
        }

        /**
         * Set whether sync notifications are enabled.
         *
         * @param context The app context.
         * @param enabled Parameter value to set.
         */
        public static void setSyncNotifications(Context context, boolean enabled)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(PREF_SETTING_SYNC_NOTIFICATIONS, enabled);
            editor.apply();
        }

        /**
         * @return Whether notifications are enabled.
         */
        public static boolean isNotifications(Context context)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            return sharedPref.getBoolean(PREF_SETTING_NOTIFICATIONS, true);
        }

        /**
         * Set whether notifications are enabled.
         *
         * @param context The app context.
         * @param enabled Parameter value to set.
         */
        public static void setNotifications(Context context, boolean enabled)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(PREF_SETTING_NOTIFICATIONS, enabled);
            editor.apply();
        }

        /**
         * @return The stored activity notification time, or null if none is stored.
         */
        public static String getActivityNotificationTime(Context context)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            // Null both before the first setActivityNotificationTime and after
            // clearActivityNotificationTime.
            return sharedPref.getString(PREF_SETTING_ACTIVITY_NOTIFICATION_TIME, null);
        }

        /**
         * Set the activity notification time.
         *
         * @param context The app context.
         * @param hour    The hour of the notification.
         * @param minute  The minute of the notification.
         */
        public static void setActivityNotificationTime(Context context, int hour, int minute)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            // Stored as the string from DateFormatter.formatHourMinute, so readers must parse
            // that format. Hour and minute are not range-checked here.
            editor.putString(PREF_SETTING_ACTIVITY_NOTIFICATION_TIME, DateFormatter.formatHourMinute(hour, minute));
            editor.apply();
        }

        /**
         * Removes the stored activity notification time.
         *
         * @param context The app context.
         */
        public static void clearActivityNotificationTime(Context context)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.remove(PREF_SETTING_ACTIVITY_NOTIFICATION_TIME);
            editor.apply();
        }

        /**
         * @return Whether developer settings are enabled.
         */
        public static boolean isDeveloperSettings(Context context)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            // Developer settings stay off until this is set to true.
            return sharedPref.getBoolean(PREF_DEVELOPER_SETTINGS, false);
        }

        /**
         * Set whether developer settings are enabled.
         *
         * @param context The app context.
         * @param enabled Parameter value to set.
         */
        public static void setDeveloperSettings(Context context, boolean enabled)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(PREF_DEVELOPER_SETTINGS, enabled);
            editor.apply();
        }

        /**
         * @return The amount of time to snooze a notification, in minutes.
         */
        public static int getNotificationSnoozeMinutes(Context context)
        {
            SharedPreferences sharedPref = getSharedPreferences(context);

            // The snooze time is stored as a string.
            String pref = sharedPref.getString(PREF_SETTINGS_NOTIFICATION_SNOOZE_TIME_MINUTES, "30");
            // A missing key yields 30. A stored text that is not a whole number makes parseInt
            // throw NumberFormatException. A value stored under this key as a non-string type
            // makes getString throw ClassCastException.
            return Integer.parseInt(pref);
        }
    }

    //============================================================================================
    // Font Size
    //============================================================================================

    /**
     * Helper class for fetching or setting font sizes.
     */
    public abstract static class FontSizePrefs
    {
        /**
         * The setting key for font size preference in SP.
         */
        private static final String PREF_FONT_SIZE_SP = "PREF_FONT_SIZE_SP";

        /**
         * Returns the font size in SP indicated by the user setting.
         *
         * @param context The context.
         */
        public static int getFontSizeSp(Context context)
        {
            SharedPreferences pref = getSharedPreferences(context);
            // 14 sp until the user picks a size.
            return pref.getInt(PREF_FONT_SIZE_SP, 14);
        }

        /**
         * Sets the preferred font size.
         */
        public static void setFontSizeSp(Context context, int size)
        {
            SharedPreferences pref = getSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(PREF_FONT_SIZE_SP, size);
            editor.apply();
        }
    }

    /*
     * Returns Shared Preferences for the given context.
     */
    public static SharedPreferences getSharedPreferences(Context context)
    {
        // Every helper shares the default preferences file, so each key string must be unique
        // across all nested classes.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
