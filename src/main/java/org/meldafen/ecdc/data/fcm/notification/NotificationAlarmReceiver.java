/*
 * Handles the alarm broadcast for one stored message and decides whether to post its notification
 * now. The message ID comes from the EXTRA_INT_MESSAGE_ID extra, and the message and current
 * profile are read from a default Realm kept open for the whole handling. A message that passes
 * the checks is built into a payload, marked shown in a transaction and displayed, after which
 * NotificationScheduler.scheduleAlarms plans the alarms again. A message that fails the checks
 * returns early without rescheduling, while an unknown ID is logged and still leads to
 * rescheduling.
 */
package org.meldafen.ecdc.data.fcm.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import crash.CrashReporter;
import app.database.ContentPageQueries;
import app.database.MessageDao;
import app.database.UserProfileDao;
import app.notification.NotificationHelper;
import app.notification.NotificationPayload;
import app.notification.NotificationScheduler;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.creche.ContentProviderType;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.user.UserProfile;

public class NotificationAlarmReceiver extends BroadcastReceiver {

    /**
     * Receives the alarm broadcast for a message.
     * If the message is ready to be shown for the current profile, show it and then
     * schedule the alarms again.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null) {
            CrashReporter.logError("Error, getting a Broadcast without an intent");
        } else if (!intent.hasExtra("EXTRA_INT_MESSAGE_ID")) {
            CrashReporter.logError("Error, getting a Broadcast intent without an EXTRA_INT_MESSAGE_ID");
        } else {

            try (Realm realm = Realm.getDefaultInstance()) {

                // The default 0 is never used, because the extra's presence was checked above.
                int messageId = intent.getIntExtra("EXTRA_INT_MESSAGE_ID", 0);
                final UserProfile currentProfile = UserProfileDao.getCurrentProfile(realm);

                final Message message = MessageDao.getMessageById(realm, messageId);

                if (message != null) {
                    // A profile without a crèche is treated as using the default provider.
                    int currentProviderId = ContentProviderType.DEFAULT.getId();
                    if (currentProfile.getCreche() != null) {
                        currentProviderId = currentProfile.getCreche().getProvider();
                    }

                    // The message must be unshown, match the profile's current module and
                    // language, and must not be a TLI message for a profile whose provider differs
                    // from TLI; such a message is held back, while the same message passes for a
                    // TLI profile.
                    if (!message.isShown() &&
                            currentProfile.getCurrentModule() == message.getModuleId()
                            && currentProfile.getCurrentLanguage().equals(message.getLanguage())
                            && !(currentProviderId != ContentProviderType.TLI.getId()
                            && message.getProvider() == ContentProviderType.TLI.getId())) {

                        // We're ready to display the message
                        NotificationPayload payload = NotificationScheduler.buildNotification(context,
                                message, ContentPageQueries.findPageById(realm, message.getContentPageId()),
                                currentProfile);

                        // Mark the message as "shown"
                        realm.executeTransaction(transactionRealm -> markShown(message, transactionRealm));

                        // Display the notification
                        NotificationHelper helper = new NotificationHelper();
                        // The message is already marked shown by now, so a later alarm for the
                        // same ID fails the isShown check and posts nothing.
                        helper.show(context, payload);
                    } else {
                        // Not to be shown now; the alarms stay as they are
                        return;
                    }
                } else {
                    CrashReporter.logError("Error, Message ID : " + messageId + " could not find message");
                }

                // Schedule the next alarm if needed
                NotificationScheduler.scheduleAlarms(context.getApplicationContext());
            }

        }
    }

    /**
     * Must run inside a Realm write transaction, as onReceive arranges, because it changes a
     * managed object.
     */
    public static void markShown(Message message, Realm realm) {
        message.setShown(true);
    }
}
