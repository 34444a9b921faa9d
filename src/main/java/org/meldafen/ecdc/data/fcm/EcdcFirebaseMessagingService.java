/*
 * Turns incoming Firebase data messages into stored messages and shows them as notifications.
 * onMessageReceived opens a default Realm for the whole handling and looks up the current profile.
 * It then calls buildMessage, which reads the title, message and type keys, personalises the text
 * and creates the message. A non-null result is announced on the EventBus and passed to
 * displayMessage, which filters chat types by the crèche settings and unpacks JSON-formatted types
 * before showing them. Any exception along the way is reported and swallowed, so one bad payload
 * does not stop the service.
 */
package org.meldafen.ecdc.data.fcm;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import crash.CrashReporter;
import app.database.UserProfileDao;
import events.MessageReceivedEvent;
import app.content3.MessageHelper;
import app.prefs.AppPreferences;
import app.replacement.ChildNameReplacer;
import app.replacement.LocalizedTextResolver;
import resources.StringResources;

import io.realm.Realm;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.message.MessageType;
import org.meldafen.ecdc.data.model.user.UserProfile;

import org.greenrobot.eventbus.EventBus;

public class EcdcFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Only data messages are handled
        if (remoteMessage == null || remoteMessage.getData() == null) {
            CrashReporter.logError("Error: we only accept data messages, "
                    + "but message has no data. remoteMessage = " + remoteMessage);
            return;
        }

        // The try-with-resources closes the Realm after display, so the profile and message read
        // from it are only valid inside this block.
        try (Realm realm = Realm.getDefaultInstance()) {

            UserProfile currentProfile = UserProfileDao.getCurrentProfile(realm);

            // Create the message based on the Firebase message received
            Message message = buildMessage(realm, remoteMessage, currentProfile);
            if (message != null) {
                // The event is posted before display, so subscribers hear of the new message even
                // when the crèche settings later suppress its notification.
                EventBus.getDefault().post(new MessageReceivedEvent());
                displayMessage(realm, message, currentProfile);
            }
        } catch (Exception e) {
            // This catch covers type parsing, personalisation, creation and display alike.
            CrashReporter.reportError("Error parsing notification message", e);
        }
    }

    public final Message buildMessage(final Realm realm, final RemoteMessage remoteMessage,
                                      final UserProfile currentProfile) {

        Map<String, String> data = remoteMessage.getData();

        String title = data.get("title");
        String text = data.get("message");
        String typeIntString = data.get("type");
        // A missing or non-numeric type throws NumberFormatException here, which onMessageReceived
        // catches and reports.
        int type = Integer.valueOf(typeIntString);

        // Personalise the text for the current profile
        if (text != null) {
            // The replacer uses the profile's current language, so currentProfile must be non-null
            // whenever the payload carries text.
            ChildNameReplacer childNameReplacer =
                    new ChildNameReplacer(new LocalizedTextResolver(EcdcFirebaseMessagingService.this),
                            currentProfile.getCurrentLanguage());
            text = childNameReplacer.replaceAll(text, currentProfile);
        }

        // A type of 0 is stored as 14, and every other value passes through unchanged.
        if (type == 0) {
            type = 14;
        }
        if (TextUtils.isEmpty(title)) {
            title = getString(StringResources.push_message_fcm_title_default);
        }
        // The check runs after personalisation, so text that becomes empty after replacement is
        // rejected too; the null return makes onMessageReceived post no event and show nothing.
        if (TextUtils.isEmpty(text)) {
            CrashReporter.logError("Error: Message data does not contain or has an empty 'message' param. "
                    + "Data keys " + data.size() + ", data " + data);
            return null;
        }

        // The sixth argument is false only for type 11, and the date is the moment of receipt.
        return MessageHelper.createMessage(realm, currentProfile, type, title, text, (type != 11), new Date());
    }

    /**
     * Display the message that was created
     *
     * @param realm   the open Realm instance
     * @param message the message to display
     * @param user    the user currently logged in
     */
    public final void displayMessage(final Realm realm, final Message message, final UserProfile user) {
        boolean shouldDisplay = true;

        // If it is a chat message and crèche notifications or messages have been disabled, ignore it
        if (Arrays.asList(MessageType.CHAT_MESSAGES).contains(message.getType())) {

            boolean isNotificationEnabled = AppPreferences.SettingsPrefs.isCrecheNotifications(this);
            boolean isMessagesEnabled = AppPreferences.SettingsPrefs.isCrecheMessages(this);
            // A chat-type message needs both crèche switches on, while every other type is
            // displayed.
            shouldDisplay = isNotificationEnabled && isMessagesEnabled;
        }

        if (shouldDisplay) {

            Message messageToDisplay = message;
            if (Arrays.asList(MessageType.FANCY_JSON_MESSAGES).contains(message.getType())) {
                // Parsing works on a detached copy, so any changes parseJsonMessage makes to it
                // stay out of the database.
                Message managedMessage = realm.copyFromRealm(message);
                messageToDisplay = MessageHelper.parseJsonMessage(managedMessage, managedMessage.getText());
            }

            MessageHelper.showNotification(realm, this, messageToDisplay, user);
        }

    }
}
