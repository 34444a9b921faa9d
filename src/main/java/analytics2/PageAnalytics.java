/*
 * Builds page lifecycle action strings and sends them through one gate, track, which hands them to
 * PageAnalytics3. Most actions end in the day number after a colon, e.g. read:5. The message pair
 * logPageVisible and logPageHidden does not use that gate. Instead it starts a deferred event in
 * the shared EventTracker and later finishes it.
 */
package analytics2;

import android.content.Context;

import analytics.EventTracker;

import app.realm.RealmAnalyticsEvent;

import org.meldafen.ecdc.data.model.content.ContentPage;

/** Page lifecycle events (opened, read, consumed, closed, shared), each queued as a page event. */
public abstract class PageAnalytics {

    /**
     * This is the gate for page events in this package. An event is dropped silently when the
     * context, the page or the page's theme is null, so callers need no null checks of their own.
     */
    static void track(Context context, ContentPage page, String action) {
        if (context != null && page != null && page.getTheme() != null) {
            PageAnalytics3.trackPageEvent(context, page, action);
        }
    }

    public static void logPageOpened(Context context, ContentPage page, int dayNumber) {
        track(context, page, "opened:" + dayNumber);
    }

    /**
     * This overload sends no day number: true gives opened, and false gives a bare hidden, unlike
     * trackPageHidden's hidden:<day>.
     */
    public static void logPageOpened(ContentPage page, Context context, boolean opened) {
        track(context, page, opened ? "opened" : "hidden");
    }

    public static void logPageClosed(Context context, ContentPage page, int dayNumber) {
        track(context, page, "closed:" + dayNumber);
    }

    public static void logPageRead(Context context, ContentPage page, int dayNumber) {
        track(context, page, "read:" + dayNumber);
    }

    public static void logPageConsumed(Context context, ContentPage page, int dayNumber) {
        track(context, page, "consumed:" + dayNumber);
    }

    public static void logShare(ContentPage page, Context context) {
        track(context, page, "share");
    }

    public static void logShared(ContentPage page, Context context) {
        track(context, page, "shared");
    }

    public static void trackPageVisible(Context context, ContentPage page, int dayNumber) {
        track(context, page, "visible:" + dayNumber);
    }

    public static void trackPageHidden(Context context, ContentPage page, int dayNumber) {
        track(context, page, "hidden:" + dayNumber);
    }

    /** A message shown: category MESSAGE (7), action SHOWN (1), timed until logPageHidden. */
    public static void logPageVisible(Context context, int itemId, int dayNumber, String language) {
        // The event is held under EventTracker.keyOf(event). logPageHidden builds its event from
        // the same four values, so both calls should pass the same itemId, dayNumber and language
        // for the pair to describe one message.
        RealmAnalyticsEvent event = new RealmAnalyticsEvent(7, 0, 1, language, dayNumber, itemId);
        TrackingHelper.tracker(context).trackDeferred(event, EventTracker.keyOf(event));
    }

    public static void logPageHidden(Context context, int itemId, int dayNumber, String language) {
        // Unlike track, this path has no null check, so a null context fails in
        // TrackingHelper.tracker.
        TrackingHelper.tracker(context).finishTracking(new RealmAnalyticsEvent(7, 0, 1, language, dayNumber, itemId));
    }
}
