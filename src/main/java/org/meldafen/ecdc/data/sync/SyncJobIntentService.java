/*
 * Runs content sync jobs in the background and keeps a process-wide flag that says whether one is
 * running. Work arrives as START_SYNC_REQUEST intents through enqueueSyncWork. onHandleWork takes
 * the SyncState from the intent's bundle or computes a fresh one, and it may hand a full sync to a
 * confirmation notification instead of running it. runSync syncs against the default Realm,
 * applies each language the profile does not follow and publishes completion. SyncReceiver reads
 * and clears the same flag, so both classes depend on it.
 */
package org.meldafen.ecdc.data.sync;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import crash.CrashReporter;

import app.database.UserDao;
import app.database.UserProfileDao;

import app.content3.LanguageUtils;

import app.prefs.AppPreferences;

import app.sync2.ContentSyncer;

import app.sync5.SyncBroadcasts;
import app.sync5.SyncState;

import app.sync.task.ContentSyncTask;

import org.meldafen.ecdc.data.model.Language;
import org.meldafen.ecdc.data.model.user.UserProfile;

public class SyncJobIntentService extends JobIntentService {
    public static final String ACTION_START_SYNC_REQUEST = "org.meldafen.ecdc.data.sync.worker.START_SYNC_REQUEST";
    /**
     * Static and volatile so the receiver and the worker thread read the same value; it is written
     * through setSyncInProgress from runSync and from SyncReceiver's cancel handling.
     */
    public static volatile boolean syncInProgress;

    public static void enqueueSyncWork(Context context, Intent intent) {
        // JobIntentService needs one fixed job id for all work enqueued for this class, so this id
        // must not differ between calls.
        JobIntentService.enqueueWork(context, SyncJobIntentService.class, 8723, intent);
    }

    public static boolean isSyncInProgress() {
        return syncInProgress;
    }

    public static synchronized void setSyncInProgress(boolean inProgress) {
        SyncJobIntentService.syncInProgress = inProgress;
    }

    @Override
    public void onHandleWork(Intent intent) {
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        if (!action.equals(ACTION_START_SYNC_REQUEST)) {
            return;
        }
        // Without the state bundle a default SyncState is used, so a bare start request still
        // leads to a sync.
        SyncState syncStateFromExtras = (intent.getExtras() == null || !intent.hasExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE")) ? new SyncState(false, false, false, 5) : SyncState.fromIntent(intent);
        // Only when sync notifications are enabled and the request is not user initiated does the
        // service work out the scope itself; otherwise it runs the state the intent carried.
        if (AppPreferences.SettingsPrefs.isSyncNotifications(getApplicationContext()) && !syncStateFromExtras.isUserInitiated()) {
            SyncState computedState = new ContentSyncer(this).computeSyncState();
            if (computedState.isFullSync()) {
                // A full sync asks the user first through a notification
                SyncBroadcasts.sendCreateNotification(getBaseContext(), computedState);
                return;
            } else {
                runSync(computedState);
                return;
            }
        }
        runSync(syncStateFromExtras);
    }

    public final void runSync(SyncState syncState) {
        // A request that arrives while a sync runs returns at once instead of waiting for it.
        if (isSyncInProgress()) {
            return;
        }
        try {
            setSyncInProgress(true);
            try (Realm realm = Realm.getDefaultInstance()) {
                UserProfile userProfile = UserProfileDao.getCurrentProfile(realm);
                new ContentSyncTask(getApplicationContext(), userProfile, UserDao.getCurrentUser(realm)).doSync(realm, syncState);
                // Languages the user does not follow
                List<String> languages = new ArrayList<>(Arrays.asList(Language.ALL.clone()));
                languages.removeAll(new ArrayList<>(userProfile.getLanguagesList()));
                for (String language : languages) {
                    LanguageUtils.applyLanguage(getApplicationContext(), realm, language);
                }
                SyncBroadcasts.publishFinishedProgress(getApplicationContext(), true);
                // Cleared once the finished progress has been published, while the Realm is still
                // open.
                setSyncInProgress(false);
            }
        } catch (Exception e) {
            // The flag is reset before the rethrow so a failed sync does not block later requests;
            // the exception is still reported and passed on to the caller.
            setSyncInProgress(false);
            CrashReporter.logException(e);
            throw e;
        }
    }
}
