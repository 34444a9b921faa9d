/*
 * Collects a free-text comment about a Ratable and stores it through SavedStateRepo. onCreateView
 * reads the title, the stored comment and the ratable from the arguments, inflates and binds the
 * views with the input prefilled, then attaches the send and cancel handlers. On send,
 * validateAndSave either rejects an empty first comment, saves with thanks, or asks before saving
 * an empty comment as null. A resource flag swaps the plain thank-you for a FireworksDialog and
 * also shows it when the user skips.
 */
package app.ratingdialog;

import app.dialog.AlertDialogBuilder;
import app.ui.binding.DialogUserRatingCommentsBinding;
import app.fireworks.FireworksDialog;
import app.content3.SavedStateRepo;
import resources.R;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import io.realm.Realm;

import java.util.Objects;

import org.meldafen.ecdc.data.model.Ratable;

public final class RatingFeedbackDialog extends DialogFragment {
    public static final Companion Companion = new Companion();
    public TextView titleView;
    public EditText feedbackInput;
    public Button submitButton;
    public Button cancelButton;
    /**
     * The comment stored before this dialog opened. When it is empty, sending empty input is
     * rejected rather than treated as a removal.
     */
    public String defaultComments;
    public Ratable ratable;
    public DialogUserRatingCommentsBinding binding;

    public final void validateAndSave() {
        // Case one: no stored comment and empty input shows a toast and keeps the dialog open,
        // with nothing saved.
        if (TextUtils.isEmpty(this.defaultComments)) {
            final EditText input = this.feedbackInput;
            Objects.requireNonNull(input);
            if (TextUtils.isEmpty(input.getText().toString())) {
                Toast.makeText(this.requireActivity().getApplicationContext(), R.string.message_rating_feedback_empty, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        final EditText input2 = this.feedbackInput;
        Objects.requireNonNull(input2);
        // Case two: non-empty input with the flag on shows the fireworks thanks, saves and
        // dismisses.
        if (!TextUtils.isEmpty(input2.getText().toString()) && this.getResources().getBoolean(R.bool.config_show_last_rating_as_feedback_dialog)) {
            this.showThankYouToast();
            this.saveFeedback();
            this.dismiss();
            return;
        }
        final EditText input3 = this.feedbackInput;
        Objects.requireNonNull(input3);
        // Because case two already took non-empty input with the flag on, this branch is reached
        // only for empty input, whichever way the flag is set.
        if (TextUtils.isEmpty(input3.getText().toString()) || this.getResources().getBoolean(R.bool.config_show_last_rating_as_feedback_dialog)) {
            // An empty comment asks before the stored feedback is removed
            new AlertDialogBuilder(this.requireContext(), R.string.message_rating_feedback_remove_ask).setPositiveText(R.string.yes).setNegativeText(R.string.no).setOnPositive(() -> {
                // Saving and dismissing happen only on yes; choosing no leaves the dialog open for
                // editing.
                Toast.makeText(this.requireActivity(), R.string.message_rating_feedback_removed, Toast.LENGTH_SHORT).show();
                this.saveFeedback();
                this.dismiss();
            }).show();
            return;
        }
        // Remaining case: non-empty input with the flag off gets a plain thank-you toast before
        // saving.
        Toast.makeText(this.requireActivity().getApplicationContext(), R.string.message_rating_feedback_thank_you, Toast.LENGTH_SHORT).show();
        this.saveFeedback();
        this.dismiss();
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        final Dialog dialog = this.getDialog();
        Objects.requireNonNull(dialog);
        final Window window = dialog.getWindow();
        if (window != null) {
            // Fade animation and a transparent, colour-0 window background, set once the dialog
            // exists.
            window.getAttributes().windowAnimations = R.style.fadeDialogAnimation;
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * Null checks let this run without throwing when bindViews found no binding.
     */
    public final void bindClickListeners() {
        final Button submitButton = this.submitButton;
        if (submitButton != null) {
            submitButton.setOnClickListener(view -> submitFeedback());
        }
        final Button cancelButton = this.cancelButton;
        if (cancelButton != null) {
            cancelButton.setOnClickListener(view -> onSkipFeedback());
        }
    }

    /**
     * The title is read straight from the arguments; the input is prefilled from defaultComments,
     * so onCreateView must read that value before calling this.
     */
    public final void bindViews() {
        final DialogUserRatingCommentsBinding binding = this.binding;
        TextView titleView;
        if (binding != null) {
            titleView = binding.titleText;
        } else {
            titleView = null;
        }
        this.titleView = titleView;
        EditText feedbackInput;
        if (binding != null) {
            feedbackInput = binding.messageInput;
        } else {
            feedbackInput = null;
        }
        this.feedbackInput = feedbackInput;
        Button submitButton;
        if (binding != null) {
            submitButton = binding.sendButton;
        } else {
            submitButton = null;
        }
        this.submitButton = submitButton;
        Button cancelButton;
        if (binding != null) {
            cancelButton = binding.cancelButton;
        } else {
            cancelButton = null;
        }
        this.cancelButton = cancelButton;
        if (titleView != null) {
            titleView.setText(this.requireArguments().getString("PARAM_TITLE"));
        }
        final EditText feedbackInput2 = this.feedbackInput;
        if (feedbackInput2 != null) {
            feedbackInput2.setText(this.defaultComments);
        }
    }

    /**
     * Skipping saves nothing; with the flag on, the fireworks thanks is still shown.
     */
    public final void onSkipFeedback() {
        this.dismiss();
        if (this.getResources().getBoolean(R.bool.config_show_last_rating_as_feedback_dialog)) {
            this.showThankYouToast();
        }
    }

    public final void submitFeedback() {
        this.validateAndSave();
    }

    /**
     * Empty input is passed to saveUserComment as null rather than as an empty string.
     */
    public final void saveFeedback() {
        try (Realm realm = Realm.getDefaultInstance()) {
            final Ratable ratable = this.ratable;
            Objects.requireNonNull(ratable);
            final EditText feedbackInput = this.feedbackInput;
            Objects.requireNonNull(feedbackInput);
            String s;
            if (TextUtils.isEmpty(feedbackInput.getText().toString())) {
                s = null;
            } else {
                final EditText feedbackInput2 = this.feedbackInput;
                Objects.requireNonNull(feedbackInput2);
                s = feedbackInput2.getText().toString();
            }
            SavedStateRepo.saveUserComment(realm, ratable, s);
        }
    }

    public final void showThankYouToast() {
        // Builds a FireworksDialog with an emoticon icon and the thank-you title.
        new FireworksDialog(this.requireContext()).setIconRes(R.drawable.ic_insert_emoticon_white_24dp).setTitleRes(R.string.activity_message_rating_thank_you).build();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        final Dialog dialog = this.getDialog();
        Objects.requireNonNull(dialog);
        final Window window = dialog.getWindow();
        if (window != null) {
            // Feature 1 removes the title bar and must be requested before the content is
            // inflated.
            window.requestFeature(1);
        }
        // Read before bindViews, which prefills the input with this value.
        this.defaultComments = this.requireArguments().getString("PARAM_DEFAULT_COMMENTS");
        this.ratable = (Ratable) this.requireArguments().getParcelable("PARAM_OBJECT_TO_RATE");
        this.binding = DialogUserRatingCommentsBinding.inflate(inflater, viewGroup, false);
        bindViews();
        bindClickListeners();
        final DialogUserRatingCommentsBinding binding = this.binding;
        Objects.requireNonNull(binding);
        final RelativeLayout root = binding.getRoot();
        return root;
    }

    public static final class Companion
    {
        public Companion() {
        }

        /**
         * defaultInput may be null when there is no stored comment; objectToRate is cast to
         * Parcelable, so a non-Parcelable Ratable throws here.
         */
        public final RatingFeedbackDialog newInstance(final String title, final String defaultInput, final Ratable objectToRate) {
            final RatingFeedbackDialog dialog = new RatingFeedbackDialog();
            final Bundle arguments = new Bundle();
            arguments.putString("PARAM_TITLE", title);
            arguments.putString("PARAM_DEFAULT_COMMENTS", defaultInput);
            arguments.putParcelable("PARAM_OBJECT_TO_RATE", (android.os.Parcelable) objectToRate);
            dialog.setArguments(arguments);
            return dialog;
        }
    }
}
