package analytics2;

import android.content.Context;

import analytics.EventTracker;
import app.notification.NotificationPayload;
import app.prefs.AppPreferences;
import app.realm.RealmAnalyticsEvent;

/**
 * Analytics of message notifications.
 */
public abstract class NotificationAnalytics {

    /** Category MESSAGE (7), sub-category NOTIFICATION (1), action SHOWN (1). */
    public static void logShown(NotificationPayload payload, Context context) {
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext()))
                .track(new RealmAnalyticsEvent(7, 1, 1, payload.getLanguage(), payload.getDayNumber(), payload.getMessageId()));
    }
}
