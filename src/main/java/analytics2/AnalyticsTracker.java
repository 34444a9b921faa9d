package analytics2;

import android.content.Context;

import analytics.EventTracker;

import app.prefs.AppPreferences;
import app.realm.RealmAnalyticsEvent;
import app.sync5.SyncState;

/**
 * Analytics events of the app's screens, queued through EventTracker.
 */
public abstract class AnalyticsTracker {

    /** Category OTHER (0), action SHARE_CLICKED (5). */
    public static void logShare(String language, Context context) {
        track(new RealmAnalyticsEvent(0, 0, 5, language, 0, 0), context);
    }

    /**
     * Category SYNCING (10), action DOWNLOAD (22): one language's download with the day range it
     * holds, the sync type and origin, and the progress reached.
     */
    public static void trackPage(String language, SyncState state, int mode, int maxDay, int progress, int minDay, Context context) {
        RealmAnalyticsEvent event = new RealmAnalyticsEvent(10, 0, 22, language, minDay, maxDay);
        event.setStringOne(mode + "/" + state.getOrigin());
        event.setStringTwo(Integer.toString(progress));
        track(event, context);
    }

    /** The same event when a language's download starts, at progress 0. */
    public static void trackProgress(String language, SyncState state, int mode, int maxDay, int minDay, Context context) {
        trackPage(language, state, mode, maxDay, 0, minDay, context);
    }

    static void track(RealmAnalyticsEvent event, Context context) {
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext())).track(event);
    }
}
