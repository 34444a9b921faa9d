/*
 * Drives the user-facing side of a sync through one notification with id 10 and relays the user's
 * choice to SyncJobIntentService. A CREATE_NOTIFICATION broadcast shows a confirmation with accept
 * and cancel actions. Their pending intents come back to this receiver with a copy of the
 * SyncState: accept enqueues the service, and cancel logs the refusal and clears the running flag.
 * UPDATE_NOTIFICATION turns the same notification into a progress display, and FINISH_NOTIFICATION
 * removes it. The builder and a pending flag live in static fields, so later broadcasts can edit
 * the notification an earlier one built.
 */
package org.meldafen.ecdc.data.sync;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;


import java.util.List;

import analytics.ActivityRepository;

import app.content3.LanguageUtils;

import app.notification.NotificationHelper;

import app.resources2.ColorIds;
import app.resources2.DimensionResources;
import app.resources2.DrawableIds;
import app.resources2.MipmapResources;
import app.resources2.StringResources2;

import app.sync.SyncWindow;

import app.sync5.SyncBroadcasts;
import app.sync5.SyncState;

public class SyncReceiver extends BroadcastReceiver {
    /**
     * Static so progress updates reuse the builder and actions created when the confirmation was
     * shown; null until buildNotification runs.
     */
    public static volatile NotificationCompat.Builder notificationBuilder;
    /**
     * Set when a notification is shown or rebuilt. The first progress update after that uses it
     * once to swap the text and drop the accept action, then clears it.
     */
    public static volatile boolean notificationPending;

    /**
     * The first intent is accept and the second is cancel. Accept is also what a tap on the body
     * sends and cancel what a swipe-away sends. Accept is added before cancel, which
     * updateNotification relies on when it removes index 0.
     */
    public final void addNotificationActions(Context context, PendingIntent pendingIntent, PendingIntent pendingIntent2, NotificationCompat.Builder builder) {
        builder.setContentIntent(pendingIntent);
        if (pendingIntent2 != null) {
            builder.setDeleteIntent(pendingIntent2);
        }
        // Above API 19 the vector icons are used; older releases get the PNG variants.
        if (Build.VERSION.SDK_INT > 19) {
            if (pendingIntent != null) {
                builder.addAction(DrawableIds.ic_check_circle_black_24dp, context.getString(StringResources2.sync_dialog_accept), pendingIntent);
            }
            if (pendingIntent2 != null) {
                builder.addAction(DrawableIds.ic_cancel_black_24dp, context.getString(StringResources2.cancel), pendingIntent2);
                return;
            }
            return;
        }
        if (pendingIntent != null) {
            builder.addAction(DrawableIds.ic_check_png, context.getString(StringResources2.sync_dialog_accept), pendingIntent);
        }
        if (pendingIntent2 != null) {
            builder.addAction(DrawableIds.ic_cancel_black_png, context.getString(StringResources2.cancel), pendingIntent2);
        }
    }

    /**
     * Builds the content and stores it in the static builder without posting it; callers add the
     * actions and call notify. The title uses the app's long name and has its own wording for a
     * new-content sync, and auto-cancel is off so a tap does not remove the notification.
     */
    public final void buildNotification(Context context, SyncState syncState) {
        Object[] formatArgs = new Object[1];
        int appNameRes = StringResources2.app_long_name;
        formatArgs[0] = context.getString(appNameRes);
        String title = context.getString(StringResources2.push_message_download_content_title_default, formatArgs);
        if (syncState.isNewContentSync()) {
            title = context.getString(StringResources2.push_message_download_content_title_new_content, context.getString(appNameRes));
        }
        String warningText = buildWarningText(context, syncState);
        // Defaults value 4 is DEFAULT_LIGHTS alone, so there is no sound or vibration, and
        // priority 1 is PRIORITY_HIGH.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationHelper.channelIdFor(10)).setDefaults(4).setSmallIcon(DrawableIds.ic_notification).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), MipmapResources.ic_launcher)).setAutoCancel(false).setPriority(1).setContentTitle(title).setContentText(warningText);
        builder.setColor(ContextCompat.getColor(context, ColorIds.colorAccent));
        // BigTextStyle shows the whole warning when the notification is expanded;
        // updateNotification drops this style once progress starts.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(warningText));
        notificationBuilder = builder;
    }

    public final void showNotification(Context context, SyncState syncState) {
        // No confirmation is offered while a sync is already running.
        if (SyncJobIntentService.isSyncInProgress()) {
            return;
        }
        buildNotification(context, syncState);
        notificationPending = true;
        // The copy has true in the third slot and carries the languages and day ranges, so both
        // actions hand the same complete state to the service or to the cancel logging.
        SyncState confirmedState = new SyncState(syncState.isFullSync(), syncState.isNewContentSync(), true, syncState.getOrigin());
        confirmedState.setUserLanguages(syncState.getUserLanguages());
        confirmedState.setMinDayEnglish(syncState.getMinDayEnglish());
        confirmedState.setMaxDayEnglish(syncState.getMaxDayEnglish());
        confirmedState.setMinDayOther(syncState.getMinDayOther());
        confirmedState.setMaxDayOther(syncState.getMaxDayOther());
        Intent intent = new Intent(context, SyncReceiver.class);
        intent.setAction("org.meldafen.ecdc.data.sync.worker.RECEIVE_CANCEL_SYNC_REQUEST");
        intent.putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE", confirmedState.toBundle());
        int sdkInt = Build.VERSION.SDK_INT;
        // FLAG_UPDATE_CURRENT makes a new notification replace the extras of an earlier pending
        // intent, and API 31 and above require a mutability flag, here FLAG_IMMUTABLE. The cancel
        // and accept intents have different actions, so the system keeps them apart even where
        // both use request code 16.
        PendingIntent cancelPendingIntent = sdkInt >= 31 ? PendingIntent.getBroadcast(context, 16, intent, 67108864 | 134217728) : PendingIntent.getBroadcast(context, 16, intent, 134217728);
        Intent intent2 = new Intent(context, SyncReceiver.class);
        intent2.setAction("org.meldafen.ecdc.data.sync.worker.RECEIVE_START_SYNC_REQUEST");
        intent2.putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE", confirmedState.toBundle());
        PendingIntent acceptPendingIntent = sdkInt >= 31 ? PendingIntent.getBroadcast(context, 16, intent2, 67108864 | 134217728) : PendingIntent.getBroadcast(context, 15, intent2, 134217728);
        // The actions go onto the builder that buildNotification has just stored.
        addNotificationActions(context, acceptPendingIntent, cancelPendingIntent, notificationBuilder);
        NotificationManagerCompat.from(context).notify(10, notificationBuilder.build());
    }

    public final void dismissNotification(Context context) {
        // Only the posted notification is removed; the static builder stays, and the next progress
        // update reuses it and resets its text.
        notificationPending = true;
        NotificationManagerCompat.from(context).cancel(10);
    }

    public final String buildWarningText(Context context, SyncState syncState) {
        String currentLanguageName = LanguageUtils.currentLanguageName(context, syncState.getLanguageCode());
        if (syncState.isNewContentSync()) {
            // The integer resource supplies the day count shown in the new-content warning; an
            // empty language name is passed as an empty argument.
            int integer = context.getResources().getInteger(DimensionResources.required_days_of_future_content_buffer);
            String string = context.getString(StringResources2.sync_dialog_warning_new_content, Integer.toString(integer), TextUtils.isEmpty(currentLanguageName) ? "" : currentLanguageName);
            return string;
        }
        String string2 = context.getString(StringResources2.sync_dialog_warning_content_update, TextUtils.isEmpty(currentLanguageName) ? "" : currentLanguageName);
        return string2;
    }

    public final void updateNotification(Context context, int progress, SyncState syncState) {
        // A progress update can come with no builder, for example after the process restarted and
        // the static field was reset. A notification with only the cancel action is then built and
        // marked pending, so the block below sets the download text.
        if (notificationBuilder == null) {
            buildNotification(context, syncState);
            Intent intent = new Intent(context, SyncReceiver.class);
            intent.setAction("org.meldafen.ecdc.data.sync.worker.RECEIVE_CANCEL_SYNC_REQUEST");
            intent.putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE", syncState.toBundle());
            addNotificationActions(context, null,
                    Build.VERSION.SDK_INT >= 31 ? PendingIntent.getBroadcast(context, 16, intent, 67108864 | 134217728)
                    : PendingIntent.getBroadcast(context, 16, intent, 134217728), notificationBuilder);
            notificationPending = true;
        }
        if (notificationPending) {
            notificationPending = false;
            // Once the download runs only the cancel action is kept
            if (notificationBuilder.mActions.size() == 2) {
                // Index 0 is the accept action because addNotificationActions adds it first; a
                // rebuilt notification has one action and keeps it.
                notificationBuilder.mActions.remove(0);
            }
            String string = context.getString(StringResources2.push_message_download_content_description, LanguageUtils.currentLanguageName(context, syncState.getLanguageCode()));
            // Clearing the style lets the short download text and the progress bar replace the
            // expanded warning.
            notificationBuilder.setContentText(string).setStyle(null);
        }
        // The maximum is 100, so the progress extra is a percentage: 45 fills 45 of 100 on a
        // determinate bar.
        notificationBuilder.setProgress(100, progress, false);
        // Reusing id 10 replaces the posted notification instead of adding a second one.
        NotificationManagerCompat.from(context).notify(10, notificationBuilder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        switch (action) {
            case "org.meldafen.ecdc.data.sync.worker.CREATE_NOTIFICATION":
                showNotification(context, SyncState.fromIntent(intent));
                break;
            case "org.meldafen.ecdc.data.sync.worker.RECEIVE_START_SYNC_REQUEST": {
                Intent intent2 = new Intent(context, SyncJobIntentService.class);
                intent2.setAction("org.meldafen.ecdc.data.sync.worker.START_SYNC_REQUEST");
                // The state bundle is forwarded unchanged, under the key that onHandleWork reads.
                intent2.putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE", intent.getBundleExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE"));
                SyncJobIntentService.enqueueSyncWork(context, intent2);
                break;
            }
            case "org.meldafen.ecdc.data.sync.worker.RECEIVE_CANCEL_SYNC_REQUEST":
                // Cancellation is logged only when no sync is running, one entry per user
                // language. "eng" uses the English day range and every other language uses the
                // shared other range.
                if (!SyncJobIntentService.isSyncInProgress()) {
                    SyncState fromIntent = SyncState.fromIntent(intent);
                    for (String language : (List<String>) fromIntent.getUserLanguages()) {
                        ActivityRepository.logSyncCancelled(language, fromIntent, SyncWindow.getSyncType(context),
                                language.equals("eng") ? fromIntent.getMinDayEnglish() : fromIntent.getMinDayOther(), 0,
                                language.equals("eng") ? fromIntent.getMaxDayEnglish() : fromIntent.getMaxDayOther(), context);
                    }
                }
                // Whatever happened above, the flag is cleared and a finish broadcast is sent.
                SyncJobIntentService.setSyncInProgress(false);
                SyncBroadcasts.sendFinishNotification(context, true);
                break;
            case "org.meldafen.ecdc.data.sync.worker.UPDATE_NOTIFICATION":
                // A missing progress extra counts as 0.
                updateNotification(context, intent.getIntExtra("org.meldafen.ecdc.data.sync.progress.PUBLISH_PROGRESS", 0), SyncState.fromIntent(intent));
                break;
            case "org.meldafen.ecdc.data.sync.worker.FINISH_NOTIFICATION":
                dismissNotification(context);
                break;
            default:
                break;
        }
    }
}
