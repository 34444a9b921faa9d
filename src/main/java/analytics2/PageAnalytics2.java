/*
 * Builds audio listening actions in the form name:pageIndex:item and sends them through
 * PageAnalytics.track. Each event is therefore dropped when the context, the page or the page's
 * theme is null.
 */
package analytics2;

import android.content.Context;

import org.meldafen.ecdc.data.model.content.ContentPage;

/** Listening events of a page's audio files (started, consumed, loved, adored, completed). */
public abstract class PageAnalytics2 {

    /**
     * For example, audioLoved with pageIndex 2 and item 5 gives audioLoved:2:5.
     */
    private static void track(String action, ContentPage page, int pageIndex, int item, Context context) {
        PageAnalytics.track(context, page, action + ":" + pageIndex + ":" + item);
    }

    public static void logPlayStarted(ContentPage page, int pageIndex, int item, Context context) {
        track("audioStarted", page, pageIndex, item, context);
    }

    public static void logConsumed(ContentPage page, int pageIndex, int item, Context context) {
        track("audioConsumed", page, pageIndex, item, context);
    }

    public static void logLoved(ContentPage page, int pageIndex, int item, Context context) {
        track("audioLoved", page, pageIndex, item, context);
    }

    public static void logAdored(ContentPage page, int pageIndex, int item, Context context) {
        track("audioAdored", page, pageIndex, item, context);
    }

    public static void logCompleted(ContentPage page, int pageIndex, int item, Context context) {
        track("audioCompleted", page, pageIndex, item, context);
    }

    public static void logFullyConsumed(ContentPage page, int pageIndex, Context context) {
        // No single item applies here, so -1 fills the item slot, e.g. audioFullyConsumed:3:-1.
        track("audioFullyConsumed", page, pageIndex, -1, context);
    }
}
