/*
 * Builds analytics events with fixed numeric codes for item selection, playback and download. Each
 * event goes to track on the EventTracker instance chosen by the developer-settings flag, which is
 * read from the application context.
 */
package analytics2;

import android.content.Context;

import analytics.EventTracker;

import app.prefs.AppPreferences;
import app.realm.RealmAnalyticsEvent;

public abstract class EventAnalytics {

    public static void trackSelectedItem(final int id, final Context context) {
        // The selected id goes into the last constructor argument, with an empty string and zero
        // in the other long slot.
        final RealmAnalyticsEvent event = new RealmAnalyticsEvent(3, 0, 17, "", 0L, id);

        // Queue an analytics event.
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext())).track(event);
    }

    public static void trackPlayback(final boolean start, final String action, final Context context) {
        // A true start selects code 15 and false selects 14; trackDownload uses the same pair with
        // a different first code.
        final int opType = start ? 15 : 14;

        final RealmAnalyticsEvent event = new RealmAnalyticsEvent(6, 1, opType, action, 0L, 0L);

        // Queue an analytics event.
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext())).track(event);
    }

    public static void trackDownload(final boolean start, final String action, final Context context) {
        final int opType = start ? 15 : 14;

        final RealmAnalyticsEvent event = new RealmAnalyticsEvent(10, 1, opType, action, 0L, 0L);

        // Queue an analytics event.
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext())).track(event);
    }
}
