/*
 * Manages in-app messages stored in Realm. It creates and stores messages, parses JSON message
 * text, turns the first type-11 message into a survey dialog, and posts a system notification for
 * a message. The dialog buttons record the message as shown through markMessageShownById, which
 * opens its own default Realm and write transaction, so the callbacks do not depend on the Realm
 * passed to showSurvey. createMessage inserts through MessageDao and returns the message it reads
 * back by id.
 */
package app.content3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import io.realm.Realm;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.database.ContentPageQueries;
import app.database.MessageDao;

import crash.CrashReporter;

import app.dialog.AlertDialogBuilder;

import app.notification.NotificationHelper;
import app.notification.NotificationPayload;

import app.navigation.PageState;
import app.navigation.PageType;

import app.replacement.ChildNameReplacer;
import app.replacement.LocalizedTextResolver;

import app.resources2.R;

import app.util2.DateFormatter;
import app.util2.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.message.MessageType;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;

public abstract class MessageHelper {

    public static Dialog showSurvey(Realm realm, Context context, User user, UserProfile profile, String fcmKey) {
        // Only the first message returned is used. The result stays null when there are no
        // messages, when the text is not valid JSON, or when createSurveyDialog returns null.
        List list = MessageDao.queryMessagesByType(realm, 11, false);
        Dialog dialog = null;

        if (list.size() > 0) {
            Message message = (Message) list.get(0);
            try {
                dialog = createSurveyDialog(context, message, user, profile, fcmKey);
            }
            catch (JSONException ex) {
                CrashReporter.logException(ex);
            }
        }

        return dialog;
    }

    public static void setMessageShown(int messageId, Realm realm) {
        // This changes the stored object, so it must run inside a write transaction on the given
        // Realm; markMessageShownById provides one. An unknown id is silently ignored.
        Message msg = MessageDao.getMessageById(realm, messageId);
        if (msg != null) {
            msg.setShown(true);
        }
    }

    public static void openLinkAndDismiss(Message message, Uri link, Context context) {
        // The message is marked shown before the viewer is launched, so it stays marked even if
        // startActivity throws because no app can handle the link.
        markMessageShownById(message.getId());
        Intent i = new Intent(Intent.ACTION_VIEW, link);
        context.startActivity(i);
    }

    public static void dismissMessage(Message message) {
        markMessageShownById(message.getId());
    }

    public static Dialog createSurveyDialog(Context context, Message message, User user, UserProfile profile, String fcmKey) throws JSONException {

        // The text must be a JSON object with optional end, text, url, ok and cancel keys.
        // Malformed text throws JSONException to the caller; showSurvey logs it.
        JSONObject json = new JSONObject(message.getText());
        String end = StringUtils.optNullableString(json, "end");
        Date endDate = DateFormatter.parseDateTime(end);
        // A survey whose end time has already passed gives no dialog. A null end date means the
        // survey has no expiry.
        if (endDate != null && endDate.before(new Date())) {
            return null;
        }
        String text = StringUtils.optNullableString(json, "text");
        String surveyUrl = StringUtils.optNullableString(json, "url");
        String ok = StringUtils.optNullableString(json, "ok");
        String cancel = StringUtils.optNullableString(json, "cancel");

        // The url is the only required key; without it the survey is logged and skipped.
        if (surveyUrl == null) {
            CrashReporter.logError("Error: received survey without survey link!");
            return null;
        }

        AlertDialogBuilder builder = new AlertDialogBuilder(context, text != null ? text : "");
        builder.setTitle(message.getTitle());
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(false);
        // An empty or missing button label leaves the builder's own default text in place.
        if (!TextUtils.isEmpty(ok)) builder.setPositiveText(ok);
        if (!TextUtils.isEmpty(cancel)) builder.setNegativeText(cancel);

        // Placeholders in the URL are replaced, then l and u are appended. For example, a URL
        // ending in ?id=ecdc.user.id, with server user id 42 and key K, ends in ?id=42&l=K&u=42. A
        // null email becomes an empty string.
        Uri uri =
            Uri.parse(
                surveyUrl
                    .replace("ecdc.user.email", profile.getEmail() != null ? profile.getEmail() : "")
                    .replace("ecdc.user.id", "" + user.getServerUserId())
            )
            .buildUpon()
            .appendQueryParameter("l", fcmKey)
            .appendQueryParameter("u", "" + user.getServerUserId())
            .build();
        // Both buttons mark the message shown; only the positive one opens the survey link.
        builder.setOnPositive(() -> openLinkAndDismiss(message, uri, context));
        builder.setOnNegative(() -> dismissMessage(message));

        return builder.create();
    }

    public static Message parseJsonMessage(Message msg, String msgText) {
        // Empty input leaves msg unchanged. Malformed JSON is logged, and msg is returned as it
        // was.
        if (TextUtils.isEmpty(msgText)) {
            return msg;
        }
        try {
            JSONObject obj = new JSONObject(msgText);
            String from = StringUtils.optNullableString(obj, "from");
            String text = StringUtils.optNullableString(obj, "text");
            // Both fields are overwritten with whatever optNullableString yields, including for
            // keys that are absent.
            msg.setFromName(from);
            msg.setText(text);
        }
        catch (JSONException ex) {
            CrashReporter.logException(ex);
        }
        return msg;
    }

    public static void showNotification(Realm realm, Context context, Message message, UserProfile profile) {
        // A managed message is swapped for a detached copy, so the setText below needs no write
        // transaction and does not change the stored message.
        if(message.isManaged()) {
            try (Realm copyRealm = Realm.getDefaultInstance()) {
                message = copyRealm.copyFromRealm(message);
            }
        }

        String title = message.getTitle();
        // An empty title falls back to the default push title resource.
        String chosenTitle = TextUtils.isEmpty(title)
            ? context.getString(R.string.push_message_fcm_title_default)
            : title;
        ChildNameReplacer replacer =
            new ChildNameReplacer(new LocalizedTextResolver(context), profile.getCurrentLanguage());
        // Name placeholders in the text are resolved for the profile's current language before
        // display.
        message.setText(replacer.replaceAll(message.getText(), profile));
        PageState msgPage =
            new PageState(PageType.HOME);
        // A type-11 message opens the messages page only when the message section is enabled in
        // config; otherwise the home page is used.
        if (message.getType() == 11
            && context.getResources().getBoolean(R.bool.config_enable_message_section)) {
            msgPage =
                new PageState(PageType.MESSAGES);
        }
        // When the linked content page exists, its day number becomes the page offset; a missing
        // page keeps offset untouched.
        if (message.getContentPageId() > 0) {
            ContentPage cp = ContentPageQueries.findPageById(realm, message.getContentPageId());
            if (cp != null) {
                msgPage.setOffset(cp.getDayNumber());
            }
        }
        // Action 2 maps to a flag value of 1; any other action maps to 0.
        int isWarningAction = message.getAction() == 2 ? 1 : 0;
        NotificationPayload payload =
            new NotificationPayload(
                -1,
                -1,
                -1,
                chosenTitle,
                message.getText(),
                false,
                message.getType(),
                msgPage,
                profile.getCurrentLanguage(),
                isWarningAction
            );
        NotificationHelper notificationHelper = new NotificationHelper();
        notificationHelper.show(context, payload);
    }

    /**
     * Types listed in SIMPLE_JSON_MESSAGES have their from-name and text parsed from JSON; every
     * other type keeps the raw text. The from argument always becomes the title, and the day
     * number counts days since the profile's content start date. Action is fixed at 4.
     */
    public static Message createMessage(Realm realm, UserProfile profile, int type, String from, String text, boolean isShown, Date date) {

        Message msg = new Message(type);

        // some message types carry their text as JSON
        if (Arrays.asList(MessageType.SIMPLE_JSON_MESSAGES).contains(type)) {
            msg = parseJsonMessage(msg, text);
        }
        else if (Arrays.asList(MessageType.FANCY_JSON_MESSAGES).contains(type)) {
            msg.setText(text);
        }
        else {
            // just set the text
            msg.setText(text);
        }

        msg.setTitle(from);
        msg.setDayNumber(ContentStartDateSync.daysSinceStart(profile.getContentStartDate()));
        msg.setTime(date);
        msg.setSnooze(false);
        msg.setShown(isShown);
        msg.setPersist(true);
        msg.setAction(4);
        MessageDao.insertMessage(realm, msg);
        // The message read back by id is returned in place of the object built here.
        msg = MessageDao.getMessageById(realm, msg.getId());
        return msg;
    }

    public static void markMessageShownById(int id) {
        // A default Realm is opened and closed around one transaction, so this can be called from
        // dialog callbacks that have no Realm at hand.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> setMessageShown(id, r));
        }
    }
}
