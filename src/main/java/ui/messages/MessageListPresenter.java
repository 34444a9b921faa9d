/*
 * Loads and watches the messages of one type for the current profile and keeps the screen in step.
 * The constructor sets the empty text and the create button's visibility; setView then supplies
 * the adapter, and each setActive call runs a fresh Realm query, passes the results to the adapter
 * and listens for changes to hide the spinner and show the empty text. Compose clicks either open
 * the composer or, for teachers without permission, offer an email to support. Font-size events
 * from EventBus redraw all rows, and stop detaches the Realm listeners.
 */
package ui.messages;

import android.content.Intent;
import android.net.Uri;

import app.host.HostActivity;

import io.realm.RealmResults;

import app.content3.ContentStartDateSync;

import app.database.MessageDao;
import app.database.UserDao;
import app.database.UserProfileDao;

import app.model.IntHolder;

import app.prefs.AppPreferences;

import app.resources2.StringResources2;

import app.ui.base.BasePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;

import app.dialog.AlertDialogBuilder;

public class MessageListPresenter extends BasePresenter {

    public int messageType;
    public MessageListView listView;
    /**
     * Null until setView; loadMessages does nothing while it is null.
     */
    public MessageListContract view;
    /**
     * Current query result; listeners are removed before it is replaced or when the presenter
     * stops.
     */
    public RealmResults<Message> messages;


    public MessageListPresenter(HostActivity context, MessageListView messagesView, int type) {
        super(context, messagesView);
        this.messageType = type;
        listView = messagesView;
        updateEmptyMessage();
        // The create button's container shows for teachers and for profiles allowed to send
        // messages.
        listView.setEmptyVisible(getUserProfile().isTeacher() || getUserProfile().maySendMessages());
    }

    // List of action ids
    public final Integer[] visibleActionIds() {
        // showCreche is true when the creche-messages setting is off. Type 1 gets {12} with the
        // setting on and nothing with it off; other types get {8, 9, 13, 12, 2} or {8, 9, 13, 2},
        // so 12 is included only with the setting on.
        boolean showCreche = !AppPreferences.SettingsPrefs.isCrecheMessages(getContext2());
        if (messageType == 1) {
            return showCreche ? new Integer[0] : new Integer[]{12};
        }
        else {
            if (showCreche) {
                return new Integer[]{8, 9, 13, 2};
            }
            else {
                return new Integer[] {8, 9, 13, 12, 2};
            }
        }
    }

    public final void updateEmptyMessage() {
        // Type 0 picks the plain text and any other type the creche one; with the setting off, the
        // disabled text replaces both.
        int msgId = messageType == 0 ? StringResources2.message_no_messages : StringResources2.message_no_messages_creche;
        if (!AppPreferences.SettingsPrefs.isCrecheMessages(getContext2())) {
            msgId = StringResources2.message_no_messages_creche_disabled;
        }
        listView.setHeaderText(msgId);
    }

    public void onComposeClicked() {
        // Permission to send is checked first; a teacher without it gets the dialog, and anyone
        // else gets nothing.
        if (getUserProfile().maySendMessages()) {
            listView.openComposer();
        }
        else if (getUserProfile().isTeacher()) {
            // Show explanation message
            String notConfigured = getFormattedString(StringResources2.message_compose_not_permitted, getString2(StringResources2.app_long_name));
            new AlertDialogBuilder(getContext2(), notConfigured)
                    .setTitle(StringResources2.message_compose_not_permitted_title)
                    .setCancelable(true)
                    .setPositiveText(StringResources2.message_compose_not_permitted_okay)
                    .setOnPositive(() -> sendPermissionEmail())
                    .show();
        }
    }

    public final void sendPermissionEmail() {
        User user = UserDao.getCurrentUser(getRealm3());
        String emailAddress = getString2(StringResources2.support_email);
        // A mailto URI with ACTION_SENDTO limits the choices to email apps; the address is also
        // put in EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {emailAddress});
        // The subject carries the profile's display name and the user's server id; the body adds
        // the creche name and the app name.
        String emailTitle = getFormattedString(StringResources2.message_compose_permission_email_title, getUserProfile().getDisplayName(), user.getServerUserId());
        intent.putExtra(Intent.EXTRA_SUBJECT, emailTitle);
        String emailMessage = getFormattedString(StringResources2.message_compose_permission_email_body,
                getUserProfile().getCreche().getName(),
                getUserProfile().getDisplayName(),
                user.getServerUserId(),
                getString2(StringResources2.app_long_name));
        intent.putExtra(Intent.EXTRA_TEXT, emailMessage);
        getContext2().startActivity(Intent.createChooser(intent, getString2(StringResources2.send_email)));
    }

    public final void loadMessages() {
        if (view == null) {
            return;
        }

        UserProfile profile = UserProfileDao.getCurrentProfile(getRealm3());
        if (profile == null) {
            // No current profile, nothing to load
            return;
        }

        Integer[] actionIds = visibleActionIds();

        // An empty id list, as for type 1 with creche messages off, skips the query and just shows
        // the empty text.
        if (actionIds.length > 0) {
            listView.setRefreshing(true);
            Boolean isSent = Boolean.TRUE;
            // The query is narrowed to sent messages with the given action ids, available day
            // count, current language as feed id and current module.
            int availableDays = ContentStartDateSync.availableDayCount(getContext2(), profile);
            String feedId = profile.getCurrentLanguage();
            int moduleId = profile.getCurrentModule();
            if (messages != null) {
                // Without this, the replaced result would keep calling onMessagesChanged.
                messages.removeAllChangeListeners();
            }
            messages = MessageDao.queryMessagesForModule(getRealm3(), actionIds, isSent, availableDays, feedId, moduleId);
            view.updateData(messages);
            // The listener hides the spinner and shows the header only when the list is empty, now
            // for what the query found and again on each change Realm reports.
            messages.addChangeListener(result -> {
                onMessagesChanged(result);
            });
            onMessagesChanged(messages);
        }
        else {
            listView.setFullScreen(true);
        }
    }

    private void onMessagesChanged(RealmResults<Message> result) {
        listView.setRefreshing(false);
        // The adapter's count is used; updateData has already given it this result, so both agree.
        listView.setFullScreen(view.getItemCount() == 0);
    }

    public void setView(MessageListContract contract) {
        view = contract;
    }

    /**
     * The size is stored first, then every row is rebound, because the adapter reads the size only
     * while binding.
     */
    public final void applyFontSize(int size) {
       view.setFontSize(size);
       view.notifyDataSetChanged();

    }

    /**
     * EventBus delivers on the main thread, and any posted IntHolder is taken as a new font size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangedEvent(IntHolder event) {
        applyFontSize(event.getValue());
    }

    @Override
    public void stop() {
        super.stop();
        if (messages != null) {
            // Once stopped, Realm changes no longer update the spinner or the empty text.
            messages.removeAllChangeListeners();
        }
    }

    @Override
    public void setActive(boolean active) {
        // A disposed presenter never reloads; otherwise each call runs a new query.
        if (isDisposed()) {
            return;
        }
        loadMessages();
    }
}
