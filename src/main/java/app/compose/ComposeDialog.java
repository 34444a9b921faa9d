/*
 * Presents a message-compose form as a dialog fragment and forwards each user action to a
 * ComposePresenter, which decides what happens and calls back through the ComposeView methods. The
 * presenter is created in restoreViewState. onCreateView inflates the layout binding, copies its
 * views into fields and attaches listeners. Both steps must have run before any click, key or
 * callback that reads the presenter or the input fields. The send icon and the send row hand the
 * subject and body text to the presenter to send, while the back icon and a released back key hand
 * the same text to its close logic.
 */
package app.compose;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.host.HostActivity;
import app.navigation.PageType;
import app.resources2.Animations;
import app.ui.base.BaseMediaFragment;
import app.ui.base.Player;
import app.ui.binding.MessageComposeBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeDialog extends BaseMediaFragment implements ComposeView, DialogInterface.OnKeyListener {
    public static final Companion companion = new Companion(null);

    public EditText bodyInput;
    public ImageView cancelButton;
    public MessageComposeBinding binding;
    public LinearLayout sendLayout;
    public ImageView sendButton;
    public LinearLayout targetLayout;
    public EditText subjectInput;
    public Toolbar toolbar;
    public TextView titleView;
    public TextView statusView;
    /**
     * Created by restoreViewState. Every method that reads it goes through checkNotNull, which
     * throws NullPointerException while it is still null.
     */
    public ComposePresenter presenter;

    /**
     * The refreshing and full-screen callbacks of the view contract have no effect on this dialog.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
    }

    /**
     * Shows the target label the presenter chose, given as a string resource id, in the view bound
     * from textToValue. That view must already be bound by onCreateView.
     */
    @Override
    public void setTargetLabel(int resId) {
        TextView textView = this.statusView;
        Intrinsics.checkNotNull(textView);
        textView.setText(resId);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "onCreateDialog(...)");
        // The window animation is set only when the dialog already has a window; otherwise the
        // dialog is returned as the base class built it.
        if (onCreateDialog.getWindow() != null) {
            Window window = onCreateDialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.getAttributes().windowAnimations = Animations.slideInBottomDialogAnimation;
        }
        return onCreateDialog;
    }

    @Override
    public void markNotVisible() {
        super.markNotVisible();
        toggleKeyboard();
    }

    @Override
    public void restoreViewState(Bundle bundle) {
        // A new presenter is built on each call. The hosting activity must be a HostActivity, or
        // the cast throws ClassCastException.
        this.presenter = new ComposePresenter((HostActivity) requireActivity(), this);
    }

    @Override

    public void setSenderName(String senderName) {
        Intrinsics.checkNotNullParameter(senderName, "text");
        TextView textView = this.titleView;
        Intrinsics.checkNotNull(textView);
        textView.setText(senderName);
    }

    @Override
    public Player getPlayer() {
        ComposePresenter composePresenter = this.presenter;
        Intrinsics.checkNotNull(composePresenter);
        return composePresenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle is called in onCreate so that it takes effect before onCreateDialog builds the
        // dialog.
        setStyle(0, 16973831);
    }

    @Override
    public void setFullScreen(boolean z) {
    }

    @Override
    
    public void close() {
        // The keyboard is hidden first and the dialog dismissed after. The presenter calls this
        // both after a confirmed discard and after a successful send.
        hideKeyboard2();
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, bundle);
        this.binding = MessageComposeBinding.inflate(inflater, container, false);
        // bindViews must follow inflate, and bindClickListeners must follow bindViews. Each
        // listener is attached only when its field is non-null, so binding out of order would
        // leave the buttons with no handlers and no error.
        bindViews();
        bindClickListeners();
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        // getDialog must be non-null here or checkNotNull throws. Registering the key listener
        // lets onKey intercept the back key.
        dialog.setOnKeyListener(this);
        // The body field takes focus only when there is no saved state, not when the fragment is
        // recreated.
        if (bundle == null) {
            EditText editText = this.bodyInput;
            Intrinsics.checkNotNull(editText);
            editText.requestFocus();
        }
        MessageComposeBinding messageComposeBinding = this.binding;
        return messageComposeBinding != null ? messageComposeBinding.getRoot() : null;
    }

    /**
     * The send icon and the send row both lead to sendMessage, the back icon leads to
     * onCloseRequested, and the target row opens the target picker. A view missing from the
     * binding gets no listener.
     */
    public final void bindClickListeners() {
        ImageView imageView = this.sendButton;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ComposeDialog.onSendButtonClicked(ComposeDialog.this, view);
                }
            });
        }
        ImageView imageView2 = this.cancelButton;
        if (imageView2 != null) {
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ComposeDialog.onCancelButtonClicked(ComposeDialog.this, view);
                }
            });
        }
        LinearLayout linearLayout = this.sendLayout;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ComposeDialog.onSendLayoutClicked(ComposeDialog.this, view);
                }
            });
        }
        LinearLayout linearLayout2 = this.targetLayout;
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ComposeDialog.onTargetLayoutClicked(ComposeDialog.this, view);
                }
            });
        }
    }

    public static final void onSendButtonClicked(ComposeDialog composeDialog, View view) {
        Intrinsics.checkNotNullParameter(composeDialog, "this$0");
        composeDialog.sendMessage();
    }

    public static final void onCancelButtonClicked(ComposeDialog composeDialog, View view) {
        Intrinsics.checkNotNullParameter(composeDialog, "this$0");
        composeDialog.onCloseRequested();
    }

    public static final void onSendLayoutClicked(ComposeDialog composeDialog, View view) {
        Intrinsics.checkNotNullParameter(composeDialog, "this$0");
        composeDialog.sendMessage();
    }

    public static final void onTargetLayoutClicked(ComposeDialog composeDialog, View view) {
        Intrinsics.checkNotNullParameter(composeDialog, "this$0");
        composeDialog.showTargetPicker();
    }

    /**
     * With a null binding every field becomes null. titleView takes textFromValue, which
     * setSenderName fills, and statusView takes textToValue, which setTargetLabel fills.
     */
    public final void bindViews() {
        MessageComposeBinding messageComposeBinding = this.binding;
        this.toolbar = messageComposeBinding != null ? messageComposeBinding.toolbar : null;
        this.titleView = messageComposeBinding != null ? messageComposeBinding.textFromValue : null;
        this.statusView = messageComposeBinding != null ? messageComposeBinding.textToValue : null;
        this.targetLayout = messageComposeBinding != null ? messageComposeBinding.containerTo : null;
        this.subjectInput = messageComposeBinding != null ? messageComposeBinding.editSubject : null;
        this.bodyInput = messageComposeBinding != null ? messageComposeBinding.editMessage : null;
        this.sendLayout = messageComposeBinding != null ? messageComposeBinding.buttonSendAction : null;
        this.sendButton = messageComposeBinding != null ? messageComposeBinding.toolbarSend : null;
        this.cancelButton = messageComposeBinding != null ? messageComposeBinding.toolbarBack : null;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        Intrinsics.checkNotNullParameter(keyEvent, "keyEvent");
        // back key released
        if (keyEvent.getAction() != 1 || keyEvent.getKeyCode() != 4) {
            return false;
        }
        onCloseRequested();
        return true;
    }

    /**
     * Reads the current subject and body text and lets the presenter choose between closing at
     * once and asking to discard. The presenter and both inputs must be set.
     */
    public final void onCloseRequested() {
        ComposePresenter composePresenter = this.presenter;
        Intrinsics.checkNotNull(composePresenter);
        EditText editText = this.subjectInput;
        Intrinsics.checkNotNull(editText);
        String obj = editText.getText().toString();
        EditText editText2 = this.bodyInput;
        Intrinsics.checkNotNull(editText2);
        composePresenter.onCloseRequested(obj, editText2.getText().toString());
    }

    /**
     * Passes the raw text of both inputs. The empty-body check and the default subject are handled
     * by the presenter.
     */
    public final void sendMessage() {
        ComposePresenter composePresenter = this.presenter;
        Intrinsics.checkNotNull(composePresenter);
        EditText editText = this.subjectInput;
        Intrinsics.checkNotNull(editText);
        String obj = editText.getText().toString();
        EditText editText2 = this.bodyInput;
        Intrinsics.checkNotNull(editText2);
        composePresenter.onSendRequested(obj, editText2.getText().toString());
    }

    public final void showTargetPicker() {
        ComposePresenter composePresenter = this.presenter;
        Intrinsics.checkNotNull(composePresenter);
        composePresenter.onTargetClicked();
    }

    @Override
    public PageType getPageType() {
        return PageType.MESSAGES;
    }

    /**
     * Holds no members; its marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
