/*
 * Sends sync-related intents. Progress updates go through LocalBroadcastManager to listeners in
 * the same process. Start-sync and notification requests are explicit broadcasts to SyncReceiver.
 * Sync state travels as the bundle from SyncState.toBundle, under SyncState's shared key. The
 * update and finish notification senders also publish in-app progress, but only for full syncs.
 */
package app.sync5;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.meldafen.ecdc.data.sync.SyncReceiver;

public abstract class SyncBroadcasts {

    /**
     * Action and extra names shared with the receiving side; a receiver must match these exact
     * strings to read the intents.
     */
    private static final String ACTION_LOCAL_BROADCAST_PUBLISH_PROGRESS = "org.meldafen.ecdc.data.sync.progress.LOCAL_BROADCAST_PUBLISH_PROGRESS";
    private static final String EXTRA_PROGRESS_TO_PUBLISH = "org.meldafen.ecdc.data.sync.progress.PUBLISH_PROGRESS";
    private static final String EXTRA_LOCAL_BROADCAST_PUBLISH_PROGRESS_DONE = "LOCAL_BROADCAST_PROGRESS_DONE";
    private static final String EXTRA_PROGRESS_FINISHED = "LOCAL_BROADCAST_PROGRESS_FINISHED";
    private static final String ACTION_RECEIVE_START_SYNC_REQUEST = "org.meldafen.ecdc.data.sync.worker.RECEIVE_START_SYNC_REQUEST";
    private static final String ACTION_CREATE_NOTIFICATION = "org.meldafen.ecdc.data.sync.worker.CREATE_NOTIFICATION";
    private static final String ACTION_UPDATE_NOTIFICATION = "org.meldafen.ecdc.data.sync.worker.UPDATE_NOTIFICATION";
    private static final String ACTION_FINISH_NOTIFICATION = "org.meldafen.ecdc.data.sync.worker.FINISH_NOTIFICATION";

    public static void publishProgress(Context context, int i, SyncState state) {
        Intent broadcastProgress = new Intent(ACTION_LOCAL_BROADCAST_PUBLISH_PROGRESS);
        broadcastProgress.setAction(ACTION_LOCAL_BROADCAST_PUBLISH_PROGRESS);
        broadcastProgress.putExtra(SyncState.USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE, state.toBundle());
        broadcastProgress.putExtra(EXTRA_PROGRESS_TO_PUBLISH,i);
        // The done flag is true from 70 upward: a progress of 69 sends false and 70 sends true.
        broadcastProgress.putExtra(EXTRA_LOCAL_BROADCAST_PUBLISH_PROGRESS_DONE, i >= 70);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastProgress);
    }

    /**
     * Carries no state bundle and no progress value, only the finished flag and a done flag that
     * is always true.
     */
    public static void publishFinishedProgress(Context context, boolean finished) {
        Intent broadcastProgress = new Intent(ACTION_LOCAL_BROADCAST_PUBLISH_PROGRESS);
        broadcastProgress.setAction(ACTION_LOCAL_BROADCAST_PUBLISH_PROGRESS);
        broadcastProgress.putExtra(EXTRA_PROGRESS_FINISHED, finished);
        broadcastProgress.putExtra(EXTRA_LOCAL_BROADCAST_PUBLISH_PROGRESS_DONE, true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastProgress);
    }

    public static void sendStartSyncRequest(Context context, SyncState state) {
        // An explicit component intent, so only SyncReceiver receives it. The state bundle lets
        // the receiver rebuild the state with SyncState.fromIntent.
        Intent intent = new Intent(context, SyncReceiver.class);
        intent.setAction(ACTION_RECEIVE_START_SYNC_REQUEST);
        intent.putExtra(SyncState.USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE, state.toBundle());
        context.sendBroadcast(intent);
    }

    public static void sendCreateNotification(Context context, SyncState state) {
        Intent intent = new Intent(context, SyncReceiver.class);
        intent.setAction(ACTION_CREATE_NOTIFICATION);
        intent.putExtra(SyncState.USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE, state.toBundle());
        context.sendBroadcast(intent);
    }

    public static void sendUpdateNotification(Context context,int i, SyncState state) {
        Intent intent = new Intent(context, SyncReceiver.class);
        intent.setAction(ACTION_UPDATE_NOTIFICATION);
        intent.putExtra(EXTRA_PROGRESS_TO_PUBLISH,i);
        intent.putExtra(SyncState.USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE, state.toBundle());
        context.sendBroadcast(intent);
        // Other syncs update only the notification; full syncs also report the same progress to
        // in-app listeners.
        if(state.isFullSync()) {
            publishProgress(context,i,state);
        }
    }

    public static void sendFinishNotification(Context context, boolean isFullSync) {
        Intent intent = new Intent(context, SyncReceiver.class);
        // This intent carries no state bundle, unlike the other notification requests.
        intent.setAction(ACTION_FINISH_NOTIFICATION);
        context.sendBroadcast(intent);
        if(isFullSync) {
            // Full syncs also post the local finished broadcast, here with the finished extra set
            // to false.
            publishFinishedProgress(context, false);
        }
    }
}
