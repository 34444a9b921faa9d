/*
 * Handles a snooze action: it removes a message's notification and arranges for it to return after
 * the configured delay. The receiver rebuilds the same payload the alarm receiver uses, so it can
 * cancel the notification through ActivityRepository and through the system NotificationManager.
 * The message is then reset to unshown so the alarm receiver's isShown check lets it through
 * again, and a fresh alarm is set for now plus the snooze minutes. A missing intent, a missing ID
 * or an unknown message is only logged.
 */
package org.meldafen.ecdc.data.fcm.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import analytics.ActivityRepository;

import crash.CrashReporter;
import app.database.ContentPageQueries;
import app.database.MessageDao;
import app.database.UserProfileDao;
import app.notification.NotificationPayload;
import app.notification.NotificationScheduler;
import app.prefs.AppPreferences;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.user.UserProfile;

public class NotificationSnoozeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        if (intent == null) {
            CrashReporter.logError("Error, getting a Snooze Broadcast without an intent");
        } else if (!intent.hasExtra("EXTRA_INT_MESSAGE_ID")) {
            CrashReporter.logError("Error, getting a Snooze Broadcast intent without an EXTRA_INT_MESSAGE_ID");
        } else {

            try (Realm realm = Realm.getDefaultInstance()) {

                int messageId = intent.getIntExtra("EXTRA_INT_MESSAGE_ID", 0);
                final Message message = MessageDao.getMessageById(realm, messageId);

                if (message != null) {
                    final UserProfile currentProfile = UserProfileDao.getCurrentProfile(realm);

                    final NotificationPayload payload = NotificationScheduler.buildNotification(context,
                            message, ContentPageQueries.findPageById(realm, message.getContentPageId()),
                            currentProfile);

                    // Dismiss the notifications
                    ActivityRepository.cancelNotification(payload, context);
                    final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        // Cancels by the payload's message ID, which serves as the notification
                        // ID.
                        notificationManager.cancel(payload.getMessageId());
                    }

                    // Mark the message as "not shown" so that when the alarm is reached, the message will
                    // be reposted
                    if (message.isShown()) {
                        realm.executeTransaction(transactionRealm -> markUnshown(message, transactionRealm));
                    }

                    // Minutes become milliseconds, so for example 10 minutes gives 600000 ms,
                    // added to the current wall-clock time for the alarm.
                    final long snoozeDuration = AppPreferences.SettingsPrefs.getNotificationSnoozeMinutes(context) * 60 * 1000;
                    NotificationScheduler.setAlarm(context, messageId,
                            System.currentTimeMillis() + snoozeDuration);
                } else {
                    CrashReporter.logError("Error, Message ID : " + messageId + " could not find message");
                }
            }
        }
    }

    /**
     * Must run inside a Realm write transaction, as onReceive arranges, because it changes a
     * managed object.
     */
    public static void markUnshown(Message message, Realm realm) {
        message.setShown(false);
    }
}
