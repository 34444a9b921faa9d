/*
 * Runs a timed page-event scheme around EventTracker. trackPageTimeEvents sends a base event,
 * deferred under its key, and schedules two more that differ only in the third code (3 and 4),
 * with delays read from integer resources. trackPageTimeFull sends the base event immediately and
 * cancels pending entries under the keys of those two scheduled events. Keys come from
 * EventTracker.keyOf on freshly built events, so a cancel targets events built from the same eight
 * arguments. Every call resolves the tracker through the developer-settings flag of the
 * application context.
 */
package analytics2;

import android.content.Context;

import analytics.EventTracker;

import app.prefs.AppPreferences;
import app.realm.RealmAnalyticsEvent;
import app.resources2.R;

public abstract class PageTimeTracker {

    /**
     * Sends nothing despite its name: it only cancels whatever is pending under each event's key.
     */
    public static void sendEventPair(final RealmAnalyticsEvent event1, final RealmAnalyticsEvent event2, final Context context) {
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext())).cancelPending(EventTracker.keyOf(event1));
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext())).cancelPending(EventTracker.keyOf(event2));
    }

    /**
     * Reorders its inputs into the constructor's order (category, action, actionOp, ln, id,
     * count), then sets both extra strings, null included.
     */
    public static RealmAnalyticsEvent buildEvent(final int category, final int action, final int actionOp, final int id,
                                                 final int count, final String s1, final String s2, final String ln) {

        final RealmAnalyticsEvent event = new RealmAnalyticsEvent(category, action, actionOp, ln, id, count);
        event.setStringOne(s1);
        event.setStringTwo(s2);
        return event;
    }

    public static void trackPageTimeEvents(final Context context, final int cat, final int action, final int id, final int count,
                                           final String s1, final String s2, final String ln) {

        RealmAnalyticsEvent event = buildEvent(cat, action, 2, id,
                count, s1, s2, ln);
        sendEvent(event, context);

        // time consumed is set on timer and can be cancelled
        event = buildEvent(cat, action, 3, id,
                count, s1, s2, ln);
        sendTimeConsumed(context, event);

        // time loved is set on timer and can be cancelled
        event = buildEvent(cat, action, 4, id,
                count, s1, s2, ln);
        sendTimeLoved(context, event);
    }

    public static void trackPageTimeFull(final Context context, final int cat, final int action, final int id, final int count,
                                         final String s1, final String s2, final String ln) {

        RealmAnalyticsEvent event = buildEvent(cat, action, 2, id,
                count, s1, s2, ln);
        // Uses finishTracking instead of the deferred path that trackPageTimeEvents takes for the
        // same base event.
        sendEventImmediate(event, context);

        // cancel the pending time consumed and time loved events
        event = buildEvent(cat, action, 3, id,
                count, s1, s2, ln);
        RealmAnalyticsEvent event2 = buildEvent(cat, action, 4, id,
                count, s1, s2, ln);
        sendEventPair(event, event2, context);
    }

    /**
     * The deferred entry is registered under the event's own key from EventTracker.keyOf.
     */
    public static void sendEvent(final RealmAnalyticsEvent event, final Context context) {
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext())).trackDeferred(event, EventTracker.keyOf(event));
    }
    // not deferred
    public static void sendEventImmediate(final RealmAnalyticsEvent event, final Context context) {
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext())).finishTracking(event);
    }

    public static void sendTimeConsumed(final Context context, final RealmAnalyticsEvent event) {
        // The delay is read from resources on every call, so changing anal_page_time_consumed
        // changes when this event is due.
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext()))
                .schedule(event, context.getResources().getInteger(R.DimensionResources.anal_page_time_consumed), EventTracker.keyOf(event));
    }

    public static void sendTimeLoved(final Context context, final RealmAnalyticsEvent event) {
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext()))
                .schedule(event, context.getResources().getInteger(R.DimensionResources.anal_page_time_loved), EventTracker.keyOf(event));
    }
}
