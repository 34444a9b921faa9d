package app.sync2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.content3.ContentStartDateSync;
import app.content3.IdValueMap;
import app.database.ContentPageQueries;
import app.prefs.AppPreferences;
import app.sync.SyncWindow;
import app.sync.task.ContentSyncTask;
import app.util2.AppSchemaFlags;
import app.util2.CollectionUtils;
import app.util2.StringUtils;

import io.realm.Realm;

import java.util.List;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.user.UserProfile;

import retrofit2.Call;

/**
 * Fetch timed content pages.
 */
public final class TimedContentSyncer {
    public final Context context;
    public final ContentSyncTask loader;
    public final ContentPageSync contentSaver;
    public final ApiClientJson api;
    public final AppSchemaFlags connectivity;
    public final IdValueMap modules;
    /**
     * Appended to the language to build the per-language preference key.
     */
    public final String downloadedSuffix = ".downloaded";

    public TimedContentSyncer(Context context, ContentSyncTask syncDataLoader,
                              ApiClientJson apiClientJson, IdValueMap moduleController) {
        this.context = context;
        this.loader = syncDataLoader;
        this.contentSaver = new ContentPageSync(context, syncDataLoader);
        this.api = apiClientJson;
        this.modules = moduleController;
        this.connectivity = new AppSchemaFlags(context);
    }

    // how much data to fetch before the call date
    public final int getWindowSize(boolean hasNoData) {
        return SyncWindow.getSyncDaysInFuture(context, !hasNoData, loader.getMode());
    }

    /**
     * Fetch timed content pages
     */
    public final boolean syncTimedContent(Realm realm, UserProfile userProfile,
                                    String language, boolean isLatestChapter) {
        int startDay = ContentPageQueries.getLatestDayNumber(realm, language) + 1;

        // the last stored day, or -1 if there is none
        int maxDay = ContentPageQueries.getFirstDayNumberOrNegative(realm, language);

        // set max day to 1 if all have been downloaded in the past
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as false, and this class only ever writes true. So maxDay becomes 1
        // once a sync has stored the flag.
        boolean allFutureDownloaded = prefs.getBoolean(language + downloadedSuffix, false);
        if (allFutureDownloaded) {
            maxDay = 1;
        }

        // get the current day number if that date were today
        int currentDay = ContentStartDateSync.daysSinceStart(userProfile.getContentStartDate());

        // get the largest valid day
        int maxPermittedSyncDayNumber = SyncWindow.resolveSyncDays(context, currentDay, maxDay);

        // get the window size for getting the latest content
        int endDay = getWindowSize(maxDay == -1);

        // has the end not been downloaded yet, then just use the window size:
        if (maxDay == -1) {
            maxDay = endDay;
        } else {
            // Example: maxDay 1 with startDay 1 gives 0.
            maxDay = startDay - maxDay;
        }

        Call<List<ContentPage>> call = null;

        String modules = StringUtils.join(CollectionUtils.toStringList(this.modules.getIds()), ",");
        String lastModified;

        // is this the latest chapter then get all pages from today
        if (isLatestChapter) {
            if (connectivity.getMathsUpApp()) {
                // The flag replaces the computed end with a fixed day count.
                endDay = 327;
            } else {
                // Example: currentDay 10, window 7 and startDay 1 give 16.
                endDay = currentDay + endDay - startDay;
            }

            if (endDay > 0) {
                // An empty lastModified requests every page in the range.
                call = api.getTimedContentPages("", modules, language, startDay, endDay);
            } else {
                // we already have these pages, so return safely
                return true;
            }
        } else {
            // get the date of the newest page that we have
            lastModified = AppPreferences.LastModifiedPrefs.readCachedValue(context, language, 1);
            if (connectivity.getMathsUpApp()) {
                maxDay = 327;
            }

            timber.log.Timber.tag("getContent").e(lastModified, modules, language, maxPermittedSyncDayNumber, maxDay);

            call = api.getTimedContentPages(lastModified, modules, language, maxPermittedSyncDayNumber,
                    maxDay);
        }

        // don't fetch timed content if we don't need it
        if (call != null) {
            boolean isSuccess = contentSaver.fetchPages(realm, call, true, language);
            // The flag is written as true whether or not the fetch succeeded.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(language + downloadedSuffix, true);
            editor.apply();
            return isSuccess;
        }

        return true;
    }
}
