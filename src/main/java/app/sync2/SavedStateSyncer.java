package app.sync2;

import android.content.Context;

import app.content3.ContentStartDateSync;
import app.content3.IdValueMap;
import app.database.ContentPageQueries;
import app.database.SavedStateDao;
import app.resources2.BooleanResources;
import app.sync.SyncWindow;
import app.sync.task.ContentSyncTask;
import app.util2.CollectionUtils;
import app.util2.DateFormatter;
import app.util2.StringUtils;
import timing.ExpiryStore;
import timing.ExpiryKey;

import io.realm.Realm;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.content.ContentPageType;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserProfile;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Downloads saved states for the required modules over a day range and stores them without
 * overwriting locally edited pages.
 */
public class SavedStateSyncer {
    public final Context context;
    public ContentSyncTask loader;
    public ApiClientJson api;
    public DateFormatter joiner;
    public IdValueMap modules;
    public ExpiryStore syncTimes;

    public SavedStateSyncer(Context context, ContentSyncTask loader, ExpiryStore syncTimes,
                            ApiClientJson api, IdValueMap requiredModules) {
        this.context = context;
        this.syncTimes = syncTimes;
        this.api = api;
        this.modules = requiredModules;
        this.loader = loader;
        this.joiner = new DateFormatter();
    }

    // how much data to fetch before the call date
    public final int getWindowSize(boolean hasNoData) {
        // Passes whether data already exists, which is the inverse of hasNoData.
        return SyncWindow.getSyncDaysInFuture(context, !hasNoData, loader.getMode());
    }

    /**
     * Removes states for dirty pages from the caller's list, so local edits that have not been
     * uploaded survive. It then inserts the rest. The list must support Iterator.remove.
     */
    public final void removeStoredStates(Realm realm, List<SavedState> states) {
        // get dirty saved states
        List<Integer> dirtyPages = SavedStateDao.getDirtyPageIds(realm);

        // find any saved states that need to be deleted
        Iterator<SavedState> savedStateIterator = states.iterator();
        while (savedStateIterator.hasNext()) {
            SavedState savedState = savedStateIterator.next();
            if (dirtyPages.contains(savedState.getId())) { // leave the dirty pages alone
                savedStateIterator.remove();
            }
        }

        // save the new saved states
        SavedStateDao.insertSavedStates(realm, states);
    }

    /**
     * Fetch saved state data based on modules, start date &amp; day date
     */
    public boolean syncSavedStates(Realm realm, UserProfile userProfile, String language, boolean isLatestChapter) {
        // Example: a minimum stored day of 0 gives startDay 1.
        int startDay = ContentPageQueries.getLatestDayNumber(realm, language) + 1;

        // This is -1 when no pages are stored for the language.
        int rangeEndDay = ContentPageQueries.getFirstDayNumberOrNegative(realm, language);

        // get the current day number if that date were today
        int maxDay = ContentStartDateSync.daysSinceStart(userProfile.getContentStartDate());

        // get the largest date we allow the end date
        int maxPermittedSyncDayNumber = SyncWindow.resolveSyncDays(context, maxDay, rangeEndDay);

        // get the window size for getting the latest content
        int rangeStartDay = getWindowSize(rangeEndDay == -1);

        // has the end not been downloaded yet, then just use the window size:
        if (rangeEndDay == -1) {
            rangeEndDay = rangeStartDay;
        } else {
            // Example: min day 0 and max day 30 give startDay 1 and a value of 1 - 30 = -29.
            rangeEndDay = startDay - rangeEndDay;
        }

        String modules = StringUtils.join(CollectionUtils.toStringList(this.modules.getIds()), ",");
        Call<List<SavedState>> call = null;

        // is this the latest chapter then get all future states
        if (isLatestChapter) {
            // Example: maxDay 10, window 7 and startDay 1 give 16. If the result is not positive,
            // no call is made and the method returns true.
            rangeStartDay = maxDay + rangeStartDay - startDay;

            if (rangeStartDay > 0) {
                // An empty lastModified asks for every state in the range.
                call = api.getSavedStates("", modules, language, startDay, rangeStartDay);
            }
        } else {
            Integer[] pageTypes;
            if(context.getResources().getBoolean(BooleanResources.is_current_module_bird_seed)){
                pageTypes = ContentPageType.ALL_IXRIZA_PAGE_TYPES;
            } else {
                pageTypes = ContentPageType.ALL_PAGE_TYPES;
            }
            // The last edit time of this language's pages from startDay on becomes the
            // lastModified filter.
            Number lastEditMs = SavedStateDao.getLastEditTimeForPages(realm, pageTypes, new String[]{language},
                    startDay);
            String lastModified = joiner.formatEpochSeconds(lastEditMs == null ? null : lastEditMs.longValue() / 1000);
            call = api.getSavedStates(lastModified, modules, language, maxPermittedSyncDayNumber, rangeEndDay);
        }

        if (call != null) {
            Response<List<SavedState>> response;
            try {
                response = call.execute();
            } catch (IOException e) {
                ApiClient.clearCacheForUrl(call.request().url().toString());
                return false; // i.e. not responsive
            }

            if (loader.isCancelled()) {
                return false;
            }

            // The request carries its own If-Modified-Since, so the cache passes the server's 304
            // on as it is: nothing changed.
            boolean unchanged = response.code() == 304 || (response.isSuccessful() && response.raw().networkResponse() != null
                    && response.raw().networkResponse().code() == 304);
            if (response.isSuccessful() || unchanged) {
                // The sync time is recorded on every success, including 304, before the body is
                // handled.
                syncTimes.put(ExpiryKey.SYNC_SAVED_STATES, System.currentTimeMillis());
            }

            if (unchanged) {
                return true;
            }

            if (!response.isSuccessful()) {
                response.code();
                response.message();
                return false;
            } else {
                List<SavedState> states = response.body();
                // A null body stores nothing and still returns true.
                if (states != null) {
                    removeStoredStates(realm, states);
                }
            }
        }


        return true;
    }
}
