/*
 * Builds and posts Android notifications from a NotificationPayload. show checks the notifications
 * setting, picks a channel from the message type and reports the display on the main thread. It
 * wraps a MainActivity launch carrying the payload's navigation data in a PendingIntent, and adds
 * open and snooze buttons when snooze is on. The message id is both the PendingIntent request code
 * and the notification id, so each message keeps its own intents, and a repeat of the same id
 * replaces the posted notification. createChannels registers the three channel ids that
 * channelIdFor returns, and only does so on API 26 and up.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import analytics2.NotificationAnalytics;

import java.util.Arrays;

import org.meldafen.ecdc.data.fcm.notification.NotificationSnoozeReceiver;
import org.meldafen.ecdc.ui.main.MainActivity;

import app.prefs.AppPreferences;

import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.StringResources2;

public class NotificationHelper {
    /**
     * Types 2 and 8 map to CHANNEL_CONTENT and 10 maps to CHANNEL_DOWNLOAD_PROGRESS; every other
     * value, including 9 and 11 to 14, ends in CHANNEL_MESSAGES.
     */
    public static String channelIdFor(int messageType) {
        if (messageType != 2 && messageType != 8) {
            if (messageType == 9 || messageType == 14 || messageType == 11 || messageType == 12 || messageType == 13) {
                return "CHANNEL_MESSAGES";
            }
            if (messageType == 10) {
                return "CHANNEL_DOWNLOAD_PROGRESS";
            }
            return "CHANNEL_MESSAGES";
        }
        return "CHANNEL_CONTENT";
    }

    public static void reportShown(NotificationPayload notificationPayload, Context context) {
        NotificationAnalytics.logShown(notificationPayload, context);
    }

    /**
     * Adds actions only when snooze is enabled. The open action reuses the content intent. The
     * snooze request code is the message id, so each message's snooze keeps its own intent.
     */
    public static void addActions(Context context, PendingIntent pendingIntent, NotificationPayload notificationPayload, NotificationCompat.Builder builder) {
        if (notificationPayload.isSnoozeEnabled()) {
            builder.addAction(DrawableIds.ic_remove_red_eye_white_24dp, context.getString(StringResources2.push_message_button_open_app), pendingIntent);
            Intent intent = new Intent(context, NotificationSnoozeReceiver.class);
            intent.putExtra("EXTRA_INT_MESSAGE_ID", notificationPayload.getMessageId());
            int sdkInt = Build.VERSION.SDK_INT;
            // From API 31 the immutable flag is passed, while earlier versions pass the
            // update-current flag so an existing intent gets the new extras; show uses the same
            // split for its content intent.
            PendingIntent broadcast = sdkInt >= 31 ? PendingIntent.getBroadcast(context, notificationPayload.getMessageId(), intent, 67108864) : PendingIntent.getBroadcast(context, notificationPayload.getMessageId(), intent, 134217728);
            builder.addAction(DrawableIds.ic_snooze_white_24dp, context.getString(StringResources2.push_message_button_snooze), broadcast);
        }
    }

    public void show(Context context, NotificationPayload notificationPayload) {
        // When the user has turned notifications off in settings, nothing is reported or posted.
        if (AppPreferences.SettingsPrefs.isNotifications(context)) {
            String channelIdFor = channelIdFor(notificationPayload.getMessageType());
            // Posting to the main looper makes NotificationAnalytics run there whatever thread
            // show is called from; it is queued before the notification is built.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public final void run() {
                    reportShown(notificationPayload, context);
                }
            });
            Intent intent = new Intent(context, MainActivity.class);
            // The navigation request, message id and action type travel as extras on the launch
            // intent; these keys must match what the receiving activity reads.
            intent.putExtra("PARAM_OPEN_APP_NAV_REQUEST", notificationPayload.getNavigationRequest());
            intent.putExtra("PARAM_OPEN_APP_FROM_NOTIFICATION_MESSAGE_ID", notificationPayload.getMessageId());
            intent.putExtra("PARAM_OPEN_APP_FROM_NOTIFICATION_ACTION_TYPE_FOR_LOGGING", notificationPayload.getActionType());
            PendingIntent pendingIntent = Build.VERSION.SDK_INT >= 31 ? PendingIntent.getActivity(context, notificationPayload.getMessageId(), intent, 67108864) : PendingIntent.getActivity(context, notificationPayload.getMessageId(), intent, 134217728);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelIdFor);
            // A defaults value of 4 is the lights flag alone, so the default sound and vibration
            // are not requested here.
            builder.setDefaults(4);
            builder.setSmallIcon(DrawableIds.ic_notification);
            builder.setAutoCancel(true);
            builder.setPriority(notificationPayload.getPriority());
            builder.setContentTitle(notificationPayload.getTitle());
            builder.setContentText(notificationPayload.getText());
            builder.setColor(ContextCompat.getColor(context, ColorIds.colorAccent));
            builder.setContentIntent(pendingIntent);
            builder.setChannelId(channelIdFor);
            // BigTextStyle lets the full text show when the notification is expanded, instead of
            // one truncated line.
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.setBigContentTitle(notificationPayload.getTitle());
            style.bigText(notificationPayload.getText());
            builder.setStyle(style);
            addActions(context, pendingIntent, notificationPayload, builder);
            // Without a NotificationManager, the built notification is dropped silently.
            if (notificationManager != null) {
                // This replaces the colorAccent set above, so notificationColor is the colour the
                // posted notification carries.
                builder.setColor(ContextCompat.getColor(context, ColorIds.notificationColor));
                notificationManager.notify(notificationPayload.getMessageId(), builder.build());
            }
        }
    }

    public void createChannels(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            // The content and messages channels use importance 3 (default), and download progress
            // uses 2 (low) so its updates make no sound. These ids must match channelIdFor's
            // strings.
            NotificationChannel contentChannel = new NotificationChannel("CHANNEL_CONTENT", context.getString(StringResources2.notification_channel_content_title), 3);
            contentChannel.setDescription(context.getString(StringResources2.notification_channel_content_description));
            NotificationChannel messagesChannel = new NotificationChannel("CHANNEL_MESSAGES", context.getString(StringResources2.notification_channel_messages_title), 3);
            messagesChannel.setDescription(context.getString(StringResources2.notification_channel_messages_description));
            NotificationChannel downloadChannel = new NotificationChannel("CHANNEL_DOWNLOAD_PROGRESS", context.getString(StringResources2.notification_channel_download_progress_title), 2);
            downloadChannel.setDescription(context.getString(StringResources2.notification_channel_download_progress_description));
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannels(Arrays.asList(new NotificationChannel[]{contentChannel, messagesChannel, downloadChannel}));
            }
        }
    }
}
