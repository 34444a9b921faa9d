/*
 * Decides whether content for the user's languages must be downloaded. Each check runs a blocking
 * request through the API clients' head calls and compares the returned Last-Modified or Etag
 * header with the value cached in LastModifiedPrefs. computeSyncState walks the profile's
 * languages in order and stops at the first one that needs future content or a regular sync. It
 * then records the first and latest stored day numbers per language.
 */
package app.sync2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import io.realm.Realm;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import app.content3.ContentStartDateSync;
import app.content3.IdValueMap;
import crash.CrashReporter;
import app.database.ContentPageQueries;
import app.database.MessageDao;
import app.database.UserProfileDao;
import app.di.InjectorProvider;
import app.logging.AppLogger;
import app.prefs.AppPreferences.LastModifiedPrefs;
import app.resources2.BooleanResources;
import resources.IntegerResources;
import app.sync.SyncWindow;
import app.sync5.SyncState;
import app.util2.CollectionUtils;
import app.util2.StringUtils;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.ApiClientJsonTime;
import org.meldafen.ecdc.data.model.content.ContentPageType;
import org.meldafen.ecdc.data.model.user.UserProfile;

import retrofit2.Call;
import retrofit2.Response;

public class ContentSyncer {

    public ApiClientJsonTime timeApiClient;
    public ApiClientJson apiClient;
    public IdValueMap contentRepo;
    public Context context;
    public int syncType;

    /**
     * The application context must implement InjectorProvider, or the cast throws. The sync type
     * is read once here and reused by both future-content checks.
     */
    public ContentSyncer(Context context) {
        Object app = context.getApplicationContext();
        ((InjectorProvider) app).injector().inject(this);
        this.context = context;
        this.syncType = SyncWindow.getSyncType(context);
    }

    /**
     * Opens and closes its own default Realm. For each language, hasFutureContent is tried before
     * needsSync, so a language short of future content is reported with the second flag set even
     * if other changes also exist. If no language qualifies, the state carries false flags and
     * code 5; otherwise it carries code 4 and the language found. A profile with no languages
     * yields the false state.
     */
    public SyncState computeSyncState() {
        try (Realm realm = Realm.getDefaultInstance()){
            int i = 0;
            SyncState syncState = null;

            UserProfile profile = UserProfileDao.getCurrentProfile(realm);
            List<String> userLanguageList = profile.getLanguagesList();
            int contentStartDate = ContentStartDateSync.daysSinceStart(profile.getContentStartDate());

            // Module ids are joined with commas, so ids 3 and 7 give "3,7", and this string is
            // sent with every content and message check.
            String contentModuleIdsCommaSeparated = StringUtils.join(CollectionUtils.toStringList(this.contentRepo.getIds()), ",");
            boolean configSyncCheckFutureMessagesRunningOut = this.context.getResources().getBoolean(BooleanResources.config_sync_check_future_messages_running_out);
            while (true) {
                if (i >= userLanguageList.size()) {
                    break;
                }
                String language = (String) userLanguageList.get(i);
                if (hasFutureContent(realm, language, contentModuleIdsCommaSeparated, contentStartDate, configSyncCheckFutureMessagesRunningOut)) {
                    syncState = new SyncState(true, true, false, 4);
                    syncState.setLanguageCode(language);
                    break;
                } else if (needsSync(realm, language, contentModuleIdsCommaSeparated, contentStartDate, configSyncCheckFutureMessagesRunningOut)) {
                    syncState = new SyncState(true, false, false, 4);
                    syncState.setLanguageCode(language);
                    break;
                } else {
                    i++;
                }
            }
            if (syncState == null) {
                syncState = new SyncState(false, false, false, 5);
            }
            fillLanguageInfo(syncState, realm, userLanguageList);
            return syncState;
        }
    }

    /**
     * A language equal to "eng" fills the English min and max days. All other languages share a
     * single pair of setters, so with several non-English languages the last one in the list wins.
     */
    public final void fillLanguageInfo(SyncState updateInfo, Realm realm, List<String> languages) {
        updateInfo.setUserLanguages(languages);
        for (String language : languages) {
            if (language.equals("eng")) {
                updateInfo.setMinDayEnglish(ContentPageQueries.getFirstDayNumber(realm, language));
                updateInfo.setMaxDayEnglish(ContentPageQueries.getLatestDayNumberByLanguage(realm, language));
            } else {
                updateInfo.setMinDayOther(ContentPageQueries.getFirstDayNumber(realm, language));
                updateInfo.setMaxDayOther(ContentPageQueries.getLatestDayNumberByLanguage(realm, language));
            }
        }
    }

    /**
     * With no cached Etag, returns true without sending a request, so a first run always syncs.
     * Otherwise it executes the call and reports a change only when the returned Etag differs. A
     * missing header is logged and a network failure clears the cached response; both count as
     * unchanged.
     */
    public final boolean etagChanged(Call call, String etag) {
        if (TextUtils.isEmpty(etag)) {
            return true;
        }
        try {
            Response response = call.execute();
            String newEtag = response.headers().get("Etag");
            if (TextUtils.isEmpty(newEtag)) {
                CrashReporter.logError("Received response from server without any Etag header. URL = " + call.request().url().toString());
                return false;
            }
            return newEtag.equals(etag) ? false : true;
        } catch (IOException ex) {
            ApiClient.clearCacheForUrl(call.request().url().toString());
            return false;
        }
    }

    /**
     * Follows the same pattern with dates: an empty cached value means changed, with no request
     * sent. Both strings are parsed with the Date(String) constructor, which throws
     * IllegalArgumentException on text it cannot parse. The server date must be strictly later, so
     * an equal date means unchanged.
     */
    public final boolean lastModifiedChanged(Call call, String lastModifiedDate) {
        boolean newer = true;
        if (TextUtils.isEmpty(lastModifiedDate)) {
        } else {
            Date cachedServerLastModifiedDate = new Date(lastModifiedDate);
            try {
                Response response = call.execute();
                String lastModified = response.headers().get("Last-Modified");
                if (TextUtils.isEmpty(lastModified)) {
                    CrashReporter.logError("Received response from server without any last modified header. URL = " + call.request().url().toString());
                    return false;
                }
                Date serverLastModifiedDate = new Date(lastModified);
                boolean serverNewerThanCache = serverLastModifiedDate.after(cachedServerLastModifiedDate);
                return serverNewerThanCache;
            } catch (IOException ex) {
                ApiClient.clearCacheForUrl(call.request().url().toString());
                return false;
            }
        }
        return newer;
    }

    /**
     * Returns true only when the request reached the network and the server answered 200. A null
     * call, a response served purely from cache, any other status such as 304, or a network
     * failure all give false.
     */
    public final boolean isCacheValid(Call call) {
        if (call == null) return false;

        try {
            Response response = call.execute();
            okhttp3.Response raw = response.raw();
            okhttp3.Response netResponse = raw.networkResponse();
            if (netResponse != null) {
                return netResponse.code() == 200;
            } else return false;

        } catch (IOException ex) {
            ApiClient.clearCacheForUrl(call.request().url().toString());
            return false;
        }
    }

    /**
     * Example: day 12, startDay 5 and buffer 7 give 7 <= 7, which is true; day 13 would give
     * false. A negative gap also counts as within the buffer.
     */
    public final boolean withinBuffer(int day, int startDay, int buffer) {
        return (day - startDay) <= buffer;
    }

    /**
     * Checks run in order and stop at the first true, so later requests are never sent. The order
     * is timed pages, untimed pages, themes, and then messages, but only when maybeSyncMessages is
     * set.
     */
    public final boolean needsSync(Realm realm, String lang, String moduleIds, int startDay, boolean maybeSyncMessages) {
        if (needsTimedPageSync(realm, lang, startDay, moduleIds)) {
            return true;
        }
        if (needsUntimedPageSync(lang)) {
            return true;
        }
        return needsThemeSync(lang) || maybeSyncMessages && needsMessageSync(realm, lang, moduleIds, startDay);
    }

    /**
     * Having no stored messages means a sync is needed. Otherwise the request starts at the day
     * SyncWindow resolves for startDay and spans as many days as are stored. It is compared
     * against slot 3, which MessageSync writes. Example: first stored day 3 and latest 9 give 10 -
     * 3 = 7 days.
     */
    public final boolean needsMessageSync(Realm realm, String lang, String moduleIds, int startDay) {
        int maxDayInDb = MessageDao.getFirstDayNumber(realm, lang);
        if (maxDayInDb == -1) {
            return true;
        }
        int maxDay = MessageDao.getLatestDayNumber(realm, lang) + 1;
        startDay = SyncWindow.resolveSyncDays(this.context, startDay, maxDayInDb);
        String modifiedDate = LastModifiedPrefs.readCachedValue(this.context, lang, 3);
        int dayCount = maxDay - maxDayInDb;
        Call call = this.timeApiClient.headMessages(modifiedDate, moduleIds, lang, startDay, dayCount);
        return lastModifiedChanged(call, modifiedDate);
    }

    /**
     * The buffer comes from an integer resource. Messages are checked only when checkForMessages
     * is set. Content pages are checked whenever the message check is skipped or returns false.
     */
    public final boolean hasFutureContent(Realm realm, String localeForContentPages, String contentModuleIdsCommaSeparated, int startDay, boolean checkForMessages) {
        Resources res = this.context.getResources();
        int futureContentDayBuffer = res.getInteger(IntegerResources.required_days_of_future_content_buffer);
        return checkForMessages && needsFutureMessages(realm, localeForContentPages, contentModuleIdsCommaSeparated, startDay, futureContentDayBuffer) || needsFutureContentPages(realm, localeForContentPages, contentModuleIdsCommaSeparated, startDay, futureContentDayBuffer);
    }

    /**
     * Starts the request at the day after the latest stored message and runs to startDay plus the
     * future window. Example: startDay 10, window 14 and latest stored day 19 give start 20 and 10
     * + 14 - 20 = 4 days. The result is true only when that start lies within the buffer and the
     * network answers 200. With no days left to request, the call stays null and the result is
     * false. Having no stored messages returns true at once.
     */
    public final boolean needsFutureMessages(Realm realm, String localeForMessages, String contentModuleIdsCommaSeparated, int startDay, int futureContentDayBuffer) {
        int maxDayInDb = MessageDao.getLatestDayNumber(realm, localeForMessages) + 1;
        int maxDay = MessageDao.getFirstDayNumber(realm, localeForMessages);
        if (maxDay == -1) {
            return true;
        }
        int dayCount = SyncWindow.getSyncDaysInFuture(this.context, true, this.syncType);
        int dayCount2 = startDay + dayCount - maxDayInDb;
        Call call = null;
        if (dayCount2 > 0) {
            call = this.timeApiClient.headMessages("", contentModuleIdsCommaSeparated, localeForMessages, maxDayInDb, dayCount2);
        }
        return withinBuffer(maxDayInDb, startDay, futureContentDayBuffer) && isCacheValid(call);
    }

    /**
     * Mirrors needsFutureMessages for timed content pages, using the page queries and apiClient
     * instead of the message ones.
     */
    public final boolean needsFutureContentPages(Realm realm, String localeForMessages, String contentModuleIdsCommaSeparated, int startDay, int futureContentDayBuffer) {
        int maxDayInDb = ContentPageQueries.getLatestDayNumber(realm, localeForMessages) + 1;
        int latestDay = ContentPageQueries.getFirstDayNumberOrNegative(realm, localeForMessages);
        if (latestDay == -1) {
            return true;
        }
        int dayCount = SyncWindow.getSyncDaysInFuture(this.context, true, this.syncType);
        int dayCount2 = startDay + dayCount - maxDayInDb;
        Call<Void> call = null;
        if (dayCount2 > 0) {
            AppLogger.tag("getContent").debug("moduleIdsCommaSeparated::" + contentModuleIdsCommaSeparated + "::language::" + localeForMessages + "::maxDay::" + maxDayInDb + "::dayCount::" + dayCount2);
            call = this.apiClient.headTimedContentPages("", contentModuleIdsCommaSeparated, localeForMessages, maxDayInDb, dayCount2);
        }
        return withinBuffer(maxDayInDb, startDay, futureContentDayBuffer) && isCacheValid(call);
    }

    /**
     * Compares the themes Etag against slot 4, read with getCachedValue rather than
     * readCachedValue.
     */
    public final boolean needsThemeSync(String lang) {
        Call call = this.apiClient.headContentPageThemes(lang);
        String lastEtag = LastModifiedPrefs.getCachedValue(this.context, lang, 4);
        return etagChanged(call, lastEtag);
    }

    /**
     * Having no stored timed pages, or an unfinished download for the language, forces a sync. The
     * "<lang>.downloaded" flag defaults to true, so a language never marked counts as downloaded.
     * Otherwise the request spans as many days as are stored and is compared against slot 1, which
     * ContentPageSync.fetchPages writes for timed pages.
     */
    public final boolean needsTimedPageSync(Realm realm, String lang, int startDay, String moduleIds) {
        int maxDayInDb = ContentPageQueries.getFirstDayNumberOrNegative(realm, lang);
        if (maxDayInDb == -1) {
            return true;
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);
        String first = lang + ".downloaded";
        boolean downloaded = pref.getBoolean(first, true);

        if (!downloaded) {
            // Download for this language has not completed, so force this language to be updated.
            return true;
        }
        int maxDay = ContentPageQueries.getLatestDayNumber(realm, lang) + 1;
        startDay = SyncWindow.resolveSyncDays(this.context, startDay, maxDayInDb);
        String lastModifiedDate = LastModifiedPrefs.readCachedValue(this.context, lang, 1);
        int dayCount = maxDay - maxDayInDb;
        Call<Void> timedContentPages = this.apiClient.headTimedContentPages(lastModifiedDate, moduleIds, lang, startDay, dayCount);
        return lastModifiedChanged(timedContentPages, lastModifiedDate);
    }

    /**
     * A boolean resource chooses which list of page types counts as untimed. The chosen types are
     * joined with commas and compared against slot 2.
     */
    public final boolean needsUntimedPageSync(String languageSymbol) {
        List<Integer> untimedPageTypes;
        Resources res = this.context.getResources();
        boolean required = res.getBoolean(BooleanResources.is_current_module_bird_seed);
        if (required) untimedPageTypes = ContentPageType.IXRIZA_PAGES_IN_TOCS; else {
            untimedPageTypes = ContentPageType.PAGES_IN_TOCS;
        }

        int flag = 2;
        String lastModified = LastModifiedPrefs.readCachedValue(this.context, languageSymbol, flag);
        return lastModifiedChanged(this.apiClient.headUnTimedContentPages(lastModified, languageSymbol, StringUtils.join(untimedPageTypes, ",")), lastModified);
    }

}
