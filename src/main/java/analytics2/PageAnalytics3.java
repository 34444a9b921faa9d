/*
 * Records page analytics in two ways. trackPageEvent and trackContentEvent build one event and
 * track it at once, while the other four methods delegate to PageTimeTracker. The Local variants
 * schedule timed follow-up events. The non-Local variants send the base event immediately and
 * cancel the timed ones built from the same arguments.
 */
package analytics2;

import android.content.Context;
import android.text.TextUtils;

import analytics.EventTracker;

import app.prefs.AppPreferences;
import app.realm.RealmAnalyticsEvent;

import org.meldafen.ecdc.data.model.content.ContentPage;

public abstract class PageAnalytics3 {

    public static void trackPageEvent(final Context context, final ContentPage page, final String extra) {

        // The page's language, its theme's server id and its own id fill the string and both long
        // slots, so page and its theme must be non-null.
        final RealmAnalyticsEvent event = new RealmAnalyticsEvent(14, 2, 7, page.getLanguage(),
                page.getTheme().getServerId(), page.getId());

        // A null or empty extra leaves the second string unset.
        if(!TextUtils.isEmpty(extra)) {
            event.setStringTwo(extra);
        }

        // Queue an analytics event.
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext())).track(event);
    }

    /**
     * Rebuilds the events that trackPageActionLocal scheduled from the same language and extra,
     * then cancels pending entries under their keys.
     */
    public static void trackPageAction(final Context context, final String language, final String extra) {
        PageTimeTracker.trackPageTimeFull(context, 14, 2, 0, 0, extra, null, language);
    }

    public static void trackPageOpen(final Context context, final String language) {
        PageTimeTracker.trackPageTimeFull(context, 14, 23, 0, 0, null, null, language);
    }

    public static void trackPageActionLocal(final Context context, final String language, final String extra) {
        PageTimeTracker.trackPageTimeEvents(context, 14, 2, 0, 0, extra, null, language);
    }

    public static void trackPageOpenLocal(final Context context, final String language) {
        PageTimeTracker.trackPageTimeEvents(context, 14, 23, 0, 0, null, null, language);
    }

    public static void trackContentEvent(final Context context, final String language, final String action, final String data) {

        final RealmAnalyticsEvent event = new RealmAnalyticsEvent(14, 2, 24, language, 0L, 0L);

        // action is stored even when null; only data goes through the emptiness check.
        event.setStringOne(action);
        if(!TextUtils.isEmpty(data)) {
            event.setStringTwo(data);
        }
        EventTracker.getInstance(AppPreferences.SettingsPrefs.isDeveloperSettings(context.getApplicationContext())).track(event);
    }
}
