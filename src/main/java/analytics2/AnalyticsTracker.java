package analytics2;

import android.content.Context;

import analytics.EventTracker;

import app.prefs.AppPreferences;
import app.realm.RealmAnalyticsEvent;

/**
 * Analytics events of the app's screens, queued through EventTracker.
 */
public abstract class AnalyticsTracker {

    /** Category OTHER (0), action SHARE_CLICKED (5). */
    public static void logShare(String language, Context context) {
        track(new RealmAnalyticsEvent(0, 0, 5, language, 0, 0), context);
    }

    static void track(RealmAnalyticsEvent event, Context context) {
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext())).track(event);
    }
}
