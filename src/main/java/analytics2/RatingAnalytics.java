/*
 * Records one analytics event per page rating. It skips null or invalid pages and the NONE rating,
 * and picks between two codes by whether the rating counts as good.
 */
package analytics2;

import android.content.Context;

import analytics.EventTracker;

import app.prefs.AppPreferences;
import app.realm.RealmAnalyticsEvent;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.user.UserRating;

public abstract class RatingAnalytics {

    public static void trackPageRating(final ContentPage page, final UserRating rating, final int rateTime, final Context context) {
        if (page == null || !page.isValid()) {
            return;
        }

        if (rating == UserRating.NONE) {
            return;
        }

        // GOOD, or any rating whose id is above THREE_STAR's, gives 20; THREE_STAR itself and
        // lower ids give 21. rating must be non-null at this point.
        final int goodOrBad = (rating == UserRating.GOOD || rating.getId() > UserRating.THREE_STAR.getId()) ?
                20 : 21;

        final RealmAnalyticsEvent event = new RealmAnalyticsEvent(1, 14,
                goodOrBad, page.getLanguage(), rateTime, page.getId());

        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext())).track(event);
    }
}
