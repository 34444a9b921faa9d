package analytics2;

import android.content.Context;

import app.notification.NotificationPayload;
import app.realm.RealmAnalyticsEvent;

/**
 * Analytics of message notifications.
 */
public abstract class NotificationAnalytics {

    /** Category MESSAGE (7), action SHOWN (1), for the message's day and id. */
    public static void logShown(NotificationPayload payload, Context context) {
        AnalyticsTracker.track(new RealmAnalyticsEvent(7, payload.getMessageType(), 1, payload.getLanguage(),
                payload.getDayNumber(), payload.getMessageId()), context);
    }
}
