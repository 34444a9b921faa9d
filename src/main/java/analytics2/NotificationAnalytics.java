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

    /**
     * Category MESSAGE (7), sub-category NOTIFICATION (1), action OPENED (2): the notification of
     * the message was tapped; the message's action type goes as string one.
     */
    public static void logOpened(int messageId, int actionType, String language, Context context) {
        RealmAnalyticsEvent event = new RealmAnalyticsEvent(7, 1, 2, language, 0, messageId);
        event.setStringOne(String.valueOf(actionType));
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext())).track(event);
    }
}
