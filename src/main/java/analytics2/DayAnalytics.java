/*
 * Sends a day view as a page event that carries the page's day number.
 */
package analytics2;

import android.content.Context;

import org.meldafen.ecdc.data.model.content.ContentPage;

/** A day's page was viewed. */
public abstract class DayAnalytics {

    public static void logDayView(ContentPage page, Context context) {
        // Day 3 gives dayView:3.
        PageAnalytics.track(context, page, "dayView:" + (page != null ? page.getDayNumber() : 0));
    }
}
