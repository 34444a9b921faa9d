package analytics;

import android.content.Context;

import app.notification.NotificationPayload;
import app.prefs.AppPreferences;
import app.realm.RealmAnalyticsEvent;
import app.sync5.SyncState;

/**
 * Analytics of what the user declined: a snoozed notification, a cancelled content download.
 */
public abstract class ActivityRepository {

    /** Category MESSAGE (7), sub-category NOTIFICATION (1), action SNOOZED (6). */
    public static void cancelNotification(NotificationPayload payload, Context context) {
        track(new RealmAnalyticsEvent(7, 1, 6, payload.getLanguage(), payload.getDayNumber(), payload.getMessageId()), context);
    }

    /**
     * Category SYNCING (10), action CANCEL_DOWNLOAD (23) for one language: the day range it would
     * have downloaded, the sync type and origin as the two strings.
     */
    public static void logSyncCancelled(String language, SyncState state, int syncType, int minDay, int progress, int maxDay, Context context) {
        RealmAnalyticsEvent event = new RealmAnalyticsEvent(10, 0, 23, language, minDay, maxDay);
        event.setStringOne(syncType + "/" + state.getOrigin());
        event.setStringTwo(Integer.toString(progress));
        track(event, context);
    }

    static void track(RealmAnalyticsEvent event, Context context) {
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext())).track(event);
    }
}
