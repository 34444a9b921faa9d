/*
 * The fluent setters only store options. create builds a fresh MessageDialog and applies them in a
 * fixed order. show first dismisses a previous dialog that is still showing, then creates and
 * shows a new one. Setters that take a resource id resolve the string at once through the context.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.alert.MessageDialog;
import app.resources2.StringResources2;

/**
 * Builds the app's message dialogs: a message, an optional title, an "Okay" button with an optional
 * action and an optional cancel button, optionally a progress bar instead of buttons.
 */
public class AlertDialogBuilder {

    private final Context context;
    private final String message;
    private String title;
    private String positiveText;
    private String negativeText;
    private PositiveCallback onPositive;
    private NegativeCallback onNegative;
    /**
     * Boxed, so null means the caller never chose. create then decides from negativeText and
     * onNegative.
     */
    private Boolean showCancelButton;
    private boolean showButtons = true;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean backButtonEnabled = true;
    private boolean htmlMessage;
    private boolean progressVisible;
    private boolean indeterminate;
    private MessageDialog previous;

    public AlertDialogBuilder(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public AlertDialogBuilder(Context context, int message) {
        // The string resource is resolved here at construction, not when the dialog is built.
        this(context, context.getString(message));
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setTitle(int title) {
        return setTitle(context.getString(title));
    }

    public AlertDialogBuilder setPositiveText(String text) {
        this.positiveText = text;
        return this;
    }

    public AlertDialogBuilder setPositiveText(int text) {
        return setPositiveText(context.getString(text));
    }

    public AlertDialogBuilder setNegativeText(String text) {
        this.negativeText = text;
        return this;
    }

    public AlertDialogBuilder setNegativeText(int text) {
        return setNegativeText(context.getString(text));
    }

    public AlertDialogBuilder setOnPositive(PositiveCallback onPositive) {
        this.onPositive = onPositive;
        return this;
    }

    public AlertDialogBuilder setOnNegative(NegativeCallback onNegative) {
        this.onNegative = onNegative;
        return this;
    }

    /** Shows or hides the cancel button; by default it shows once a cancel text or action is set. */
    public AlertDialogBuilder setShowCancelButton(boolean show) {
        this.showCancelButton = show;
        return this;
    }

    public AlertDialogBuilder setShowButtons(boolean show) {
        this.showButtons = show;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setCanceledOnTouchOutside(boolean canceled) {
        this.canceledOnTouchOutside = canceled;
        return this;
    }

    /** With false, the back key leaves the dialog open. */
    public AlertDialogBuilder setBackButtonEnabled(boolean enabled) {
        this.backButtonEnabled = enabled;
        return this;
    }

    public AlertDialogBuilder setHtmlMessage(boolean html) {
        this.htmlMessage = html;
        return this;
    }

    public AlertDialogBuilder setProgressVisible(boolean visible) {
        this.progressVisible = visible;
        return this;
    }

    public AlertDialogBuilder setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        return this;
    }

    /** A dialog this one replaces: it is dismissed when this one shows. */
    public AlertDialogBuilder setPrevious(MessageDialog previous) {
        this.previous = previous;
        return this;
    }

    public MessageDialog create() {
        // The anonymous subclass checks backButtonEnabled on each back press. With it false the
        // back key does nothing, even on a cancelable dialog.
        MessageDialog dialog = new MessageDialog(context) {
            @Override
            public void onBackPressed() {
                if (backButtonEnabled) {
                    super.onBackPressed();
                }
            }
        };
        dialog.setTitle(title);
        // This must come before setMessage, because MessageDialog reads htmlMessage when the text
        // is set.
        dialog.htmlMessage = htmlMessage;
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Touch-outside cancelling needs cancelable too. A non-cancelable dialog never closes on
        // an outside touch, even with canceledOnTouchOutside true.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        dialog.setProgressVisible(progressVisible);
        // Passing true here also makes the bar visible, even when progressVisible is false.
        dialog.setIndeterminate(indeterminate);
        dialog.setButtonVisible(showButtons);
        // The positive button is always shown while the row is visible. Without a text it reads
        // the okay string.
        dialog.positiveButton.setText(positiveText != null ? positiveText : context.getString(StringResources2.okay));
        // The dialog is dismissed before the callback runs. A null callback just closes it.
        dialog.positiveButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (onPositive != null) {
                onPositive.onPositive();
            }
        });
        // For example, with no setShowCancelButton call, setOnNegative alone shows the cancel
        // button. setShowCancelButton(false) hides it even when a negative text is set.
        boolean cancelShown = showCancelButton != null ? showCancelButton : (negativeText != null || onNegative != null);
        dialog.negativeButton.setVisibility(cancelShown ? View.VISIBLE : View.GONE);
        dialog.negativeButton.setText(negativeText != null ? negativeText : context.getString(StringResources2.cancel));
        dialog.negativeButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (onNegative != null) {
                onNegative.onNegative();
            }
        });
        return dialog;
    }

    public MessageDialog show() {
        // Only a previous dialog that is still showing gets dismissed. One that has already closed
        // is left alone.
        if (previous != null && previous.isShowing()) {
            previous.dismiss();
        }
        // Each call builds a new dialog, so one builder can show several, each using the options
        // as they stand at that call.
        MessageDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
