package analytics2;

import android.content.Context;

import analytics.EventTracker;

import app.prefs.AppPreferences;
import app.realm.RealmAnalyticsEvent;

/**
 * Time a resources table of contents is shown: category RESOURCES (2), the content type as sub
 * category, action SHOWN (1); hiding it queues the event with the seconds it was shown.
 */
public abstract class TrackingHelper {

    public static void trackVisible(Context context, int itemType, String language) {
        RealmAnalyticsEvent event = shownEvent(itemType, language);
        tracker(context).trackDeferred(event, EventTracker.keyOf(event));
    }

    public static void trackHidden(Context context, int itemType, String language) {
        tracker(context).finishTracking(shownEvent(itemType, language));
    }

    /** An entry of a text table of contents is opened: action OPENED (7), its title as string one. */
    public static void trackTocItem(String title, int trackingId, Context context) {
        RealmAnalyticsEvent event = new RealmAnalyticsEvent(2, trackingId, 7, "", 0, 0);
        event.setStringOne(title);
        tracker(context).track(event);
    }

    static RealmAnalyticsEvent shownEvent(int itemType, String language) {
        return new RealmAnalyticsEvent(2, itemType, 1, language, 0, 0);
    }

    static EventTracker tracker(Context context) {
        return EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext()));
    }
}
