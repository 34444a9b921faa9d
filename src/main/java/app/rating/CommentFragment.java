/*
 * Shows an editable comment for a Ratable, prefilled with initialComment. The send button decides
 * between rejecting an empty comment, saving it, or asking to remove a previously saved one.
 * Saving writes the current text to Realm through SavedStateRepo. After a non-empty comment is
 * saved, the OnRatingClickedListener is called with 0; the removal path saves without calling it.
 * messageET is set in onCreateView, so submitFeedback and saveRating rely on the view having been
 * created.
 */
package app.rating;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.realm.Realm;

import app.content3.SavedStateRepo;
import app.dialog.AlertDialogBuilder;
import app.listener.OnRatingClickedListener;
import app.listener.OnRatingFinishedListener;
import app.resources2.BooleanResources;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import app.resources2.StringResources2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.meldafen.ecdc.data.model.Ratable;

/**
 * Fragment in which the user enters a comment for a ratable item; the comment is saved to Realm.
 */
public final class CommentFragment extends Fragment {

    @Nullable
    public final String initialComment;

    @NotNull
    public final Ratable ratable;

    @NotNull
    public final OnRatingClickedListener ratingListener;

    @NotNull
    public final OnRatingFinishedListener cancelListener;

    /** EditText message field. */
    public TextView messageET;

    public CommentFragment(
            @Nullable final String initialComment,
            @NotNull final Ratable ratable,
            @NotNull final OnRatingClickedListener onRatingClickedListener,
            @NotNull final OnRatingFinishedListener onCancelListener) {
        this.initialComment = initialComment;
        this.ratable = ratable;
        this.ratingListener = onRatingClickedListener;
        this.cancelListener = onCancelListener;
    }

    @Override
    @NotNull
    public View onCreateView(
            @NotNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        final View root = inflater.inflate(LayoutIds.user_comment, container, false);
        messageET = root.findViewById(ResourceIds.et_comment);
        // A null initial comment shows as an empty field.
        messageET.setText(initialComment != null ? initialComment : "");

        final Button sendButton = root.findViewById(ResourceIds.btn_send);
        sendButton.setOnClickListener(this::onSendButtonClicked);
        return root;
    }

    private void onSendButtonClicked(@NotNull final View view) {
        submitFeedback();
    }

    public final void submitFeedback() {
        // Rejected only when there was no earlier comment and the field is empty too.
        if (TextUtils.isEmpty(initialComment) && TextUtils.isEmpty(messageET.getText().toString())) {
            Toast.makeText(requireActivity().getApplicationContext(), StringResources2.message_rating_feedback_empty, Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(messageET.getText().toString()) && getResources().getBoolean(BooleanResources.config_show_last_rating_as_feedback_dialog)) {
            saveRating();
            ratingListener.onRatingClicked(0);
        } else if (!TextUtils.isEmpty(messageET.getText().toString()) && !getResources().getBoolean(BooleanResources.config_show_last_rating_as_feedback_dialog)) {
            Toast.makeText(requireActivity().getApplicationContext(), StringResources2.message_rating_feedback_thank_you, Toast.LENGTH_SHORT).show();
            saveRating();
            ratingListener.onRatingClicked(0);
        } else {
            // Reached when the field is empty but an initial comment existed; confirming saves the
            // empty field, which removes the stored comment.
            new AlertDialogBuilder(requireContext(), StringResources2.message_rating_feedback_remove_ask)
                    .setPositiveText(StringResources2.yes)
                    .setNegativeText(StringResources2.no)
                    .setOnPositive(() -> {
                        Toast.makeText(requireActivity().getApplicationContext(), StringResources2.message_rating_feedback_removed, Toast.LENGTH_SHORT).show();
                        saveRating();
                    })
                    .show();
        }
    }

    public final void saveRating() {
        // try-with-resources closes the default Realm instance after the write.
        try (Realm realm = Realm.getDefaultInstance()) {
            // An empty field is stored as null, not as an empty string.
            SavedStateRepo.saveUserComment(realm, ratable, TextUtils.isEmpty(messageET.getText().toString()) ? null : messageET.getText().toString());
        }
    }
}
