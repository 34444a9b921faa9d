/*
 * Runs one content sync pass for a user profile, language by language, using
 * SyncJobIntentService's in-progress flag both as the "keep going" signal and as cancellation.
 * doSync loops over the profile's languages. For each one it posts start analytics to the main
 * thread and runs syncLanguage's fixed chain of steps: themes, categories, messages, untimed and
 * timed pages, saved states, bookmarks, then images and audio. It then posts finish or cancel
 * analytics and calls finishSync, which acts only once every language has been counted or when
 * forced. The helper syncers are handed this task, and most steps are skipped once an earlier one
 * has failed or the flag has been cleared.
 */
package app.sync.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import analytics2.AnalyticsTracker;
import app.cancel.Cancellable;
import app.content3.BookmarkHelper;
import app.content3.ContentStartDateSync;
import app.content3.IdValueMap;
import crash.CrashReporter;
import app.database.ContentPageQueries;
import app.di.InjectorProvider;
import app.notification.NotificationScheduler;
import app.sync.SyncWindow;
import app.sync2.BookmarkSync;
import app.sync2.ContentCategorySync;
import app.sync2.MessageSync;
import app.sync2.SavedStateSyncer;
import app.sync2.ThemeSyncer;
import app.sync2.TimedContentSyncer;
import app.sync2.UntimedContentSyncer;
import app.sync3.SyncProgressTracker;
import app.sync3.SyncStep;
import app.sync5.SyncState;
import download.AudioDownloader;
import download.ImageDownloader;
import io.realm.Realm;
import java.util.List;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.ApiClientJsonTime;
import org.meldafen.ecdc.data.connect.sender.BookmarkSender;
import org.meldafen.ecdc.data.connect.sender.SavedStateSender;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;
import timing.ExpiryKey;
import timing.ExpiryStore;

public class ContentSyncTask implements Cancellable {

    /**
     * The four dependency fields are filled by the injector call in the constructor
     * (SyncTaskInjector holds matching setters), and every sync step reads them, so a task is
     * usable only after construction completes.
     */
    public ApiClientJson apiClient;
    public ApiClientJsonTime timeApiClient;
    public IdValueMap repository;
    public ExpiryStore preferences;

    /**
     * Re-initialised by doSync for each language and handed to the image and audio downloaders, so
     * step completion is tracked per language.
     */
    public SyncProgressTracker progressTracker;
    /**
     * Read once at construction; isStandardMode and the bookmark checks use this stored value.
     */
    public int mode;
    /**
     * Days since the profile's content start date, computed once per task and passed to SyncWindow
     * when sizing the image and audio windows for every language.
     */
    public int startDayOffset;

    public Context context;
    public UserProfile profile;
    public User user;
    public List<String> languages;

    /**
     * The application context must implement InjectorProvider, or the cast throws
     * ClassCastException. Injection runs before anything else so the dependency fields are set
     * before any sync method runs.
     */
    public ContentSyncTask(Context context, UserProfile profile, User user) {
        ((InjectorProvider) context.getApplicationContext()).injector().inject(this);
        this.context = context;
        this.profile = profile;
        this.user = user;
        this.languages = profile.getLanguagesList();
        mode = SyncWindow.getSyncType(context);
        this.progressTracker = new SyncProgressTracker();
        this.startDayOffset = ContentStartDateSync.daysSinceStart(profile.getContentStartDate());
    }

    private void notifyPageStarted(String language, SyncState syncState, int mode, int maxDay, int progress, int minDay) {
        AnalyticsTracker.trackPage(language, syncState, mode, maxDay, progress, minDay, context);
    }

    private void notifyPageFinished(String language, SyncState syncState, int mode, int maxDay, int progress, int minDay) {
        AnalyticsTracker.trackPage(language, syncState, mode, maxDay, progress, minDay, context);
    }

    private void notifyPageProgress(String language, SyncState syncState, int mode, int maxDay, int minDay) {
        AnalyticsTracker.trackProgress(language, syncState, mode, maxDay, minDay, context);
    }

    public final boolean isActive() {
        return !isCancelled();
    }

    /**
     * Ends the whole sync only when forced or when languagesSent equals the language count;
     * otherwise it does nothing. Ending clears the in-progress flag, which also makes isCancelled
     * true. It then schedules notification alarms and either stamps SYNC_GENERAL with the current
     * time on success or clears it. Example: with three languages, the calls after the first and
     * second language have no effect, and the call after the third ends the sync.
     */
    public final void finishSync(boolean force, boolean success, int languagesSent) {
        // How has the sync ended?
        boolean sentAllLanguages = languages != null && languages.size() == languagesSent;
        // A null language list never matches a count, so in that case only a forced call acts.
        boolean shouldFinish = force || sentAllLanguages;
        if (shouldFinish) {
            boolean isFullSync = success;
            SyncJobIntentService.setSyncInProgress(false);
            NotificationScheduler.scheduleAlarms(context);
            if (isFullSync) {
                preferences.put(ExpiryKey.SYNC_GENERAL, System.currentTimeMillis());
            }
            else {
                preferences.clear(ExpiryKey.SYNC_GENERAL);
            }
        }
    }

    public int getMode() {
        return mode;
    }

    /**
     * Callers must have set the in-progress flag beforehand. Each language is synced only while
     * the flag is on, so with it off the loop does nothing and finishSync is never reached.
     */
    public void doSync(Realm realm, SyncState syncState) {
        // Return immediately if the user hasn't got a content start date yet.
        if (profile.getContentStartDate() == null) {
            CrashReporter.logError("Not running sync task because user has no content start date yet.");
            finishSync(true, false, 0);
            return;
        }
        // Return immediately if the user doesn't have any language preferences yet.
        else if (languages == null || languages.isEmpty()) {
            CrashReporter.logError("Cancelling sync because it was started without any languages.");
            finishSync(true, false, 0);
            return;
        }

        try {
            int languagesSent = 0;
            boolean isFullSync = true;
            for (String language : languages) {
                // Checked per language, so clearing the flag mid-run skips all later languages;
                // notifyLanguageUpdate has already reported them as cancelled while handling the
                // language that was running.
                boolean shouldSync = SyncJobIntentService.isSyncInProgress();
                if (shouldSync) {
                    syncState.setLanguageCode(language);
                    progressTracker.init(context, syncState);
                    notifyLanguageStart(realm, syncState, language);

                    boolean success = syncLanguage(context, realm, language, syncState);
                        
                    // Sticky across languages: one failed language makes the final finishSync
                    // clear SYNC_GENERAL instead of stamping it.
                    if (!success) isFullSync = false;
                    notifyLanguageUpdate(syncState, realm, language);
                    progressTracker.startSync();

                    ++languagesSent;
                    boolean shouldForceFinish = false;
                    // Not forced, so only the call made after the last language can end the sync.
                    finishSync(shouldForceFinish, isFullSync, languagesSent);
                }
            }
        } catch (Exception e) {
            // Any exception from a step abandons all remaining languages; both the last-sync stamp
            // and the in-progress flag are cleared before the forced, failed finish.
            preferences.clear(ExpiryKey.SYNC_GENERAL);
            SyncJobIntentService.setSyncInProgress(false);
            CrashReporter.logException(e);
            finishSync(true, false, 0);
        }
    }

    /**
     * Cancellation is not per task: it reads SyncJobIntentService's in-progress flag, so
     * finishSync clearing that flag also makes this return true.
     */
    @Override
    public boolean isCancelled() {
        return !SyncJobIntentService.isSyncInProgress();
    }

    /**
     * Reports a language's outcome to analytics on the main thread. When cancelled, it posts a
     * page event for this language and for every later one in the list, so languages that will be
     * skipped are still reported. Otherwise only this language's finish event is posted. Day
     * numbers and progress are read here, on the calling thread with the given Realm, and only the
     * captured values cross to the main thread.
     */
    public final void notifyLanguageUpdate(SyncState syncState, Realm realm, String language) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (isCancelled()) {
            // cancel all languages
            int languageIndex = languages.indexOf(language);
            for (int i = languageIndex; i < languages.size(); ++i) {
                String currentLanguage = languages.get(i);
                // This re-reads the sync type from SyncWindow instead of using the mode field.
                int mode = SyncWindow.getSyncType(context);
                int maxDay = ContentPageQueries.getFirstDayNumber(realm, currentLanguage);
                int minDay = ContentPageQueries.getLatestDayNumberByLanguage(realm, currentLanguage);
                int progress = progressTracker.getProgress();
                handler.post(() -> notifyPageStarted(currentLanguage, syncState, mode, maxDay, progress, minDay));
            }
        }
        else {
            // notify update for language
            int mode = SyncWindow.getSyncType(context);
            int maxDay = ContentPageQueries.getFirstDayNumber(realm, language);
            int minDay = ContentPageQueries.getLatestDayNumberByLanguage(realm, language);
            int progress = progressTracker.getProgress();
            handler.post(() -> notifyPageFinished(language, syncState, mode, maxDay, progress, minDay));
        }
    }

    /**
     * Posted before syncLanguage runs, so the day numbers it reports come from data stored before
     * this language's sync.
     */
    public final void notifyLanguageStart(Realm realm, SyncState syncState, String language) {
        int maxDay = ContentPageQueries.getFirstDayNumber(realm, language);
        int minDay = ContentPageQueries.getLatestDayNumberByLanguage(realm, language);
        int mode = SyncWindow.getSyncType(context);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> notifyPageProgress(language, syncState, mode, maxDay, minDay));
    }

    /**
     * The two checks exclude each other: in standard mode exactly one is true, depending on
     * whether dirty bookmarks exist, and outside it both are false.
     */
    public final boolean isOnlineSyncNeeded(Realm realm) {
        return isStandardMode() && !BookmarkHelper.hasDirtyBookmarks(realm);
    }

    public final boolean isOfflineSyncNeeded(Realm realm) {
        return isStandardMode() && BookmarkHelper.hasDirtyBookmarks(realm);
    }

    /**
     * A mode of 10 is the only value treated as non-standard; it turns off bookmark transfer,
     * images and audio.
     */
    public final boolean isStandardMode() {
        return mode != 10;
    }

    /**
     * Runs the per-language steps in fixed order and returns true only if every attempted step
     * succeeded. Each step's progress is marked complete whenever the task is still active, even
     * if the step was skipped or failed, so the tracker walks through every step. Themes,
     * messages, untimed and timed pages run only on a full sync. On any other sync, themes count
     * as passed and the other three are skipped without touching success.
     */
    public final boolean syncLanguage(Context context, Realm realm, String language, SyncState syncState) {
        int maxDay = ContentPageQueries.getFirstDayNumberOrNegative(realm, language);
        // A -1 result marks a first sync for this language, and that flag is passed to SyncWindow
        // below.
        boolean isFirstSync = maxDay == -1;
        boolean success = true;

        // Themes
        if (!syncState.isFullSync() || (isActive() && syncThemes(context, realm, language))) {
            // all good
        }
        else {
            // Reached only on a full sync whose theme sync failed or whose task was cancelled; a
            // non-full sync never calls syncThemes.
            success = false;
        }
        if (isActive()) progressTracker.completeStep(SyncStep.STEP_THEMES.getStepIdValue());

        // Categories
        if (success && isActive() && syncCategories(realm, language)) {

        }
        else {
            // Also reached when an earlier step already failed, so categories are never requested
            // after a theme failure.
            success = false;
        }
        if (isActive()) progressTracker.completeStep(SyncStep.STEP_CATEGORIES.getStepIdValue());

        // Messages
        if (syncState.isFullSync()) {
            // The message pass runs twice, first with false and then with true; the second call
            // runs only if the first succeeded.
            MessageSync messageSync = new MessageSync(context, this, timeApiClient, repository);
            if (success && isActive() && messageSync.syncMessages(realm, profile, language, false)) {

            }
            else {
                success = false;
            }
            if (success && isActive() && messageSync.syncMessages(realm, profile, language, true)) {

            }
            else {
                success = false;
            }
        }
        if (isActive()) progressTracker.completeStep(SyncStep.STEP_MESSAGES.getStepIdValue());

        // Untimed pages
        if (syncState.isFullSync()) {
            UntimedContentSyncer untimed = new UntimedContentSyncer(context, this, apiClient);
            if (success && isActive() && untimed.syncUntimedContent(realm, language)) {

            }
            else {
                success = false;
            }
        }
        if (isActive()) progressTracker.completeStep(SyncStep.STEP_UNTIMED_PAGES.getStepIdValue());

        // Timed pages
        if (syncState.isFullSync()) {
            // Like messages, timed content runs twice (false, then true), and the second pass
            // needs the first to succeed.
            TimedContentSyncer timed = new TimedContentSyncer(context, this, apiClient, repository);
            if (success && isActive() && timed.syncTimedContent(realm, profile, language, false)) {

            }
            else {
                success = false;
            }
            if (success && isActive() && timed.syncTimedContent(realm, profile, language, true)) {

            }
            else {
                success = false;
            }
        }
        if (isActive()) progressTracker.completeStep(SyncStep.STEP_TIMED_PAGES.getStepIdValue());

        // Saved states
        if (success && isActive()) {
            // Assigning rather than AND-ing gives the same result here because the guard already
            // required success to be true.
            success = syncSavedStates(context, realm, language);
        }
        if (isActive()) progressTracker.completeStep(SyncStep.STEP_SAVED_STATES.getStepIdValue());

        // Bookmarks
        if (success && isActive()) {
            // The result of syncBookmarks is not used, so bookmark outcomes never change success.
            syncBookmarks(context, realm);
        }
        if (isActive()) progressTracker.completeStep(SyncStep.STEP_BOOKMARKS.getStepIdValue());

        // Only run images and audio sync if we haven't failed yet.
        if (success) {
            // Both windows depend on whether this is the language's first sync, on the start-day
            // offset and on the mode; images receive the past-sync limit while audio receives the
            // days-in-past value.
            int syncWindow = SyncWindow.getSyncDaysInPast(context, isFirstSync, startDayOffset, mode);
            int minAudioDay = SyncWindow.getPastSyncLimit(context, isFirstSync, startDayOffset, mode);

            // Images
            if (isActive() && isStandardMode()) success = syncImages(context, realm, language, minAudioDay);
            if (isActive()) progressTracker.completeStep(SyncStep.STEP_IMAGES.getStepIdValue());

            // Audio
            if (isActive() && isStandardMode()) success = syncAudio(context, realm, language, syncWindow) && success;
            if (isActive()) progressTracker.completeStep(SyncStep.STEP_AUDIO.getStepIdValue());
        }

        return success;
    }

    /**
     * An interrupted download is printed and reported as failure instead of propagating.
     */
    public final boolean syncAudio(Context context, Realm realm, String language, int offsetDays) {
        try {
            return new AudioDownloader(context, this, progressTracker, SyncStep.STEP_AUDIO.getStepIdValue()).downloadAudioFiles(realm, language, SyncWindow.isBelowThreshold(mode), offsetDays);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same interrupt handling as syncAudio: the stack trace is printed and false is returned.
     */
    public final boolean syncImages(Context context, Realm realm, String language, int minAudioDay) {
        try {
            return new ImageDownloader(context, this, progressTracker, SyncStep.STEP_IMAGES.getStepIdValue()).downloadImages(realm, language, minAudioDay, SyncWindow.isBelowThreshold(mode));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    };

    /**
     * Dirty bookmarks in standard mode are uploaded first. A download through BookmarkSync follows
     * only if no upload succeeded and, re-checked after the upload, no bookmarks are dirty in
     * standard mode; its result is then returned. Every other path returns true. Example: with no
     * dirty bookmarks the upload is skipped and the download result is returned; after a
     * successful upload true is returned without downloading.
     */
    public final boolean syncBookmarks(Context context, Realm realm) {
        BookmarkSync bookmarkSync = new BookmarkSync(this, apiClient);
        boolean success;

        if (isOfflineSyncNeeded(realm)) {
            success = new BookmarkSender(context).sendUpdatesToServer(realm, context);
        }
        else {
            success = false;
        }
        if (!success && isOnlineSyncNeeded(realm)) {
            success = isActive() && bookmarkSync.syncBookmarks(realm);
        }
        else {
            success = true;
        }
        return success;
    }

    /**
     * Cancellation is checked before the syncer is called, so a cancelled task returns false
     * without contacting the server.
     */
    public final boolean syncCategories(Realm realm, String language) {
        ContentCategorySync categorySync = new ContentCategorySync(this, apiClient);
        return isActive() && categorySync.syncCategories(realm, language);
    }

    /**
     * Dirty saved states are always sent first, even when no download is due. The two download
     * passes (false, then true) run only for super users or when the SYNC_SAVED_STATES expiry has
     * passed, and each needs every earlier part to have succeeded. The result is the send outcome
     * AND-ed with whichever passes ran.
     */
    public final boolean syncSavedStates(Context context, Realm realm, String language) {
        SavedStateSyncer savedStateSyncer = new SavedStateSyncer(context, this, preferences, apiClient, repository);
        boolean success = new SavedStateSender(context).sendDirtySavedStatesToServer(context, realm);
        if (profile.isSuperUser() || preferences.isExpired(ExpiryKey.SYNC_SAVED_STATES)) {
            if (success && isActive() && savedStateSyncer.syncSavedStates(realm, profile, language, false)) {

            }
            else {
                success = false;
            }
            if (success && isActive() && savedStateSyncer.syncSavedStates(realm, profile, language, true)) {

            }
            else {
                success = false;
            }
        }
        return success;
    }

    /**
     * As with categories, a cancelled task returns false before the theme syncer is called.
     */
    public final boolean syncThemes(Context context, Realm realm, String language) {
        ThemeSyncer themeSyncer = new ThemeSyncer(context, this, apiClient);
        return isActive() && themeSyncer.syncContentPageThemes(realm, language);
    }

}
