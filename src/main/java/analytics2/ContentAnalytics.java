/*
 * Turns what the user does on a content page into page events with short action strings. Every
 * method here passes its string to PageAnalytics.track, which drops the event when the context,
 * the page or the page's theme is null. Actions that point at another page add that page's id
 * after a colon.
 */
package analytics2;

import android.content.Context;

import org.meldafen.ecdc.data.model.content.ContentPage;

/** What the user does on a content page (buttons, video, dialogs, images), as page events. */
public abstract class ContentAnalytics {

    public static void logLetsGoClicked(ContentPage page, ContentPage letsGoPage, Context context) {
        // A null target page is sent as -1, so the event still goes out; only a missing context,
        // page or theme drops it.
        PageAnalytics.track(context, page, "letsGo:" + (letsGoPage != null ? letsGoPage.getId() : -1));
    }

    public static void logIdeasShared(ContentPage page, ContentPage ideasPage, Context context) {
        // The same rule as letsGo: ideasShared:-1 when no ideas page is given.
        PageAnalytics.track(context, page, "ideasShared:" + (ideasPage != null ? ideasPage.getId() : -1));
    }

    public static void logVideoClicked(ContentPage page, Context context) {
        PageAnalytics.track(context, page, "video");
    }

    public static void logVideoChoice(ContentPage page, boolean watch, Context context) {
        PageAnalytics.track(context, page, watch ? "videoWatched" : "videoSkipped");
    }

    public static void trackLocation(ContentPage page, Context context) {
        PageAnalytics.track(context, page, "location");
    }

    public static void trackPreparationTime(ContentPage page, Context context) {
        PageAnalytics.track(context, page, "preparationTime");
    }

    public static void trackGroupSize(ContentPage page, Context context) {
        PageAnalytics.track(context, page, "groupSize");
    }

    public static void trackOpenPage(ContentPage page, Context context) {
        PageAnalytics.track(context, page, "openPage");
    }

    public static void trackReferenceOpened(ContentPage page, Context context) {
        PageAnalytics.track(context, page, "reference");
    }

    public static void trackImageShare(ContentPage page, int position, Context context) {
        // The position is appended as it is given, e.g. position 2 gives imageShare:2.
        PageAnalytics.track(context, page, "imageShare:" + position);
    }
}
