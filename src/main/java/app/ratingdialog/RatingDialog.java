/*
 * Shows a dialog that lets the user rate one item of a Ratable as good or bad, plus a secondary
 * button that either withdraws the vote or opens RatingFeedbackDialog, depending on the button
 * type. Companion.newInstance packs every input into the arguments Bundle. onCreateView reads the
 * arguments back, binds the inflated views, styles them and wires the click handlers, in that
 * order, because each step reads fields the previous one set. A choice is stored through Realm by
 * saveRating, announced on the default EventBus as a RatingEntry, and then the dialog is
 * dismissed.
 */
package app.ratingdialog;

import androidx.core.content.ContextCompat;
import app.database.SavedStateDao;
import app.ui.binding.DialogUserRatingBinding;
import androidx.core.graphics.drawable.DrawableCompat;
import org.greenrobot.eventbus.EventBus;
import app.logging.AppLogger;
import app.model.RatingEntry;
import app.content3.SavedStateRepo;
import resources.R;
import app.util2.AppSchemaFlags;
import app.util2.DimensionUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import io.realm.Realm;

import java.util.Objects;

import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserRating;

public final class RatingDialog extends DialogFragment {
    public static final Companion Companion = new Companion();
    public String title;
    public String message;
    public int ratingItemPosition;
    /**
     * A value of 1 makes the secondary button a don't-vote action; any other value makes it open
     * the feedback dialog.
     */
    public int ratingButtonType;
    /**
     * -1 means no custom colour: every place that reads this falls back to the colorAccent
     * resource.
     */
    public int dialogColour;
    /**
     * Only a value above 1 makes the position label visible.
     */
    public int totalItems;
    public Ratable ratable;
    public TextView titleView;
    public TextView messageView;
    public TextView positionView;
    public ImageView goodIcon;
    public ImageView badIcon;
    public Button dontVoteButton;
    /**
     * Created in onCreateView; the non-click branch of getRatingButtonBackground requires it and
     * throws NullPointerException if it is still null.
     */
    public AppSchemaFlags appModuleUtils;
    public DialogUserRatingBinding binding;

    // Tints the oval button background according to the current rating and the button it is for
    public final Drawable getRatingButtonBackground(final UserRating userRating, final boolean onClick, final Context context) {
        AppLogger.INSTANCE.tag("UserRating").e("getRatingButtonBackgroundDrawable::rating::" + userRating + "::buttonType::" + onClick);
        final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.button_activity_accent_oval);
        // A missing resource yields null, so the caller sets a null background; otherwise the tint
        // is applied to the DrawableCompat.wrap result, and that result is returned.
        if (drawable == null) {
            return null;
        }
        final Drawable wrapped = DrawableCompat.wrap(drawable);
        // The flag picks the button: updateViews passes true for the good icon and false for the
        // bad one. For the good icon, TWO_STAR gives the dark activities accent, NONE gives the
        // dialog colour, and any other rating greys it out.
        if (onClick) {
            switch (userRating) {
                case TWO_STAR: {
                    DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, R.color.colorActivitiesAccentDark));
                    break;
                }
                case NONE: {
                    final int dialogColour = this.dialogColour;
                    DrawableCompat.setTint(wrapped, (dialogColour == -1) ? ContextCompat.getColor(context, R.color.colorAccent) : dialogColour);
                    break;
                }
                default: {
                    DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, R.color.colorButtonDisabled));
                    break;
                }
            }
        }
        else if (userRating == UserRating.ONE_STAR || userRating == UserRating.NONE) {
            final AppSchemaFlags appModuleUtils = this.appModuleUtils;
            Objects.requireNonNull(appModuleUtils, "appModuleUtils");
            if (appModuleUtils.useActivitiesAccent()) {
                DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, R.color.colorActivitiesAccentDark));
            }
            else {
                final int dialogColour = this.dialogColour;
                DrawableCompat.setTint(wrapped, (dialogColour == -1) ? ContextCompat.getColor(context, R.color.colorAccent) : dialogColour);
            }
        }
        else {
            DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, R.color.colorButtonDisabled));
        }
        return wrapped;
    }

    /**
     * Must run before bindViews and updateViews, which read these fields. Bundle.getInt returns 0
     * for a missing key, so an absent colour reads as 0, not -1. requireArguments throws if the
     * dialog was created without arguments.
     */
    public final void readArguments() {
        this.title = this.requireArguments().getString("PARAM_TITLE");
        this.message = this.requireArguments().getString("PARAM_MESSAGE");
        this.ratingItemPosition = this.requireArguments().getInt("PARAM_RATING_ITEM_POSITION");
        this.ratingButtonType = this.requireArguments().getInt("PARAM_RATING_BUTTON_TYPE");
        this.ratable = (Ratable)this.requireArguments().getParcelable("PARAM_OBJECT_TO_RATE");
        this.dialogColour = this.requireArguments().getInt("PARAM_DIALOG_COLOUR");
        this.totalItems = this.requireArguments().getInt("PARAM_NUM_OF_RATING_ITEMS");
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        // Runs once the dialog exists. It sets the slide animation and a colour-0, fully
        // transparent window background, so only the layout's own shapes are drawn.
        super.onActivityCreated(bundle);
        final Dialog dialog = this.getDialog();
        Objects.requireNonNull(dialog);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.slideInRightSlideOutLeftDialogAnimation;
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * Needs readArguments to have set ratable and bindViews to have set the button and icons;
     * otherwise requireNonNull throws.
     */
    public final void updateViews() {
        // For type 1, the label depends on whether this position already has a rating, so the same
        // button reads differently once a vote exists.
        if (this.ratingButtonType == 1) {
            final Ratable ratable = this.ratable;
            Objects.requireNonNull(ratable);
            if (ratable.getUserRating(this.ratingItemPosition) == UserRating.NONE) {
                final Button button = this.dontVoteButton;
                Objects.requireNonNull(button);
                button.setText(R.string.rating_dont_vote);
            } else {
                final Button button2 = this.dontVoteButton;
                Objects.requireNonNull(button2);
                button2.setText(R.string.rating_dont_vote_already_voted);
            }
        }
        else {
            final Button button3 = this.dontVoteButton;
            Objects.requireNonNull(button3);
            button3.setText(R.string.rating_button_open_feedback_message_dialog);
        }
        // Colouring needs an attached Context, so a detached fragment stops here with only the
        // button text updated.
        if (!this.isAdded()) {
            return;
        }
        final View buttonView = this.dontVoteButton;
        Objects.requireNonNull(buttonView);
        buttonView.setBackgroundColor((this.dialogColour == -1) ? ContextCompat.getColor(this.requireContext(), R.color.colorAccent) : this.dialogColour);
        final ImageView badIcon = this.badIcon;
        final Ratable ratable2 = this.ratable;
        Objects.requireNonNull(ratable2);
        final UserRating userRating = ratable2.getUserRating(this.ratingItemPosition);
        final Context context = this.requireContext();
        // Both icons read the same current rating; the boolean selects the bad-icon rules (false)
        // or the good-icon rules (true).
        DimensionUtils.setBackground(badIcon, this.getRatingButtonBackground(userRating, false, context));
        final ImageView goodIcon = this.goodIcon;
        final Ratable ratable3 = this.ratable;
        Objects.requireNonNull(ratable3);
        final UserRating userRating2 = ratable3.getUserRating(this.ratingItemPosition);
        final Context context2 = this.requireContext();
        DimensionUtils.setBackground(goodIcon, this.getRatingButtonBackground(userRating2, true, context2));
    }

    /**
     * Null checks let this run without throwing when bindViews found no binding.
     */
    public final void bindClickListeners() {
        final View goodIcon = this.goodIcon;
        if (goodIcon != null) {
            goodIcon.setOnClickListener(view -> onGoodRating());
        }
        final View badIcon = this.badIcon;
        if (badIcon != null) {
            badIcon.setOnClickListener(view -> onBadRating());
        }
        final View dontVoteButton = this.dontVoteButton;
        if (dontVoteButton != null) {
            dontVoteButton.setOnClickListener(view -> onDontVote());
        }
    }

    /**
     * Copies the view references out of binding, or sets them all to null when nothing was
     * inflated. The text setup that follows requires titleView, messageView and positionView, so
     * it throws in the null case.
     */
    public final void bindViews() {
        final DialogUserRatingBinding binding = this.binding;
        ImageView goodIcon;
        if (binding != null) {
            goodIcon = binding.ratingGood;
        }
        else {
            goodIcon = null;
        }
        this.goodIcon = goodIcon;
        ImageView badIcon;
        if (binding != null) {
            badIcon = binding.ratingBad;
        }
        else {
            badIcon = null;
        }
        this.badIcon = badIcon;
        TextView titleView;
        if (binding != null) {
            titleView = binding.title;
        }
        else {
            titleView = null;
        }
        this.titleView = titleView;
        TextView messageView;
        if (binding != null) {
            messageView = binding.message;
        }
        else {
            messageView = null;
        }
        this.messageView = messageView;
        TextView positionView;
        if (binding != null) {
            positionView = binding.textRatingPosition;
        }
        else {
            positionView = null;
        }
        this.positionView = positionView;
        Button dontVoteButton;
        if (binding != null) {
            dontVoteButton = binding.button;
        }
        else {
            dontVoteButton = null;
        }
        this.dontVoteButton = dontVoteButton;
        final TextView title = this.titleView;
        Objects.requireNonNull(title);
        title.setText(this.title);
        final TextView title2 = this.titleView;
        Objects.requireNonNull(title2);
        title2.setTextColor((this.dialogColour == -1) ? ContextCompat.getColor(this.requireContext(), R.color.colorAccent) : this.dialogColour);
        final TextView messageText = this.messageView;
        Objects.requireNonNull(messageText);
        messageText.setText(this.message);
        if (this.totalItems > 1) {
            final TextView position = this.positionView;
            Objects.requireNonNull(position);
            position.setVisibility(View.VISIBLE);
            final TextView position2 = this.positionView;
            Objects.requireNonNull(position2);
            // The stored position is zero-based and is shown one-based: position 0 of 3 items is
            // formatted with 1 and 3.
            position2.setText(this.requireContext().getString(R.string.activity_rating_dialog_position, new Object[] { this.ratingItemPosition + 1, this.totalItems }));
            final TextView position3 = this.positionView;
            Objects.requireNonNull(position3);
            position3.setTextColor((this.dialogColour == -1) ? ContextCompat.getColor(this.requireContext(), R.color.colorAccent) : this.dialogColour);
        }
        else {
            final View position4 = this.positionView;
            Objects.requireNonNull(position4);
            position4.setVisibility(View.GONE);
        }
        // This resource flag hides the secondary button, so neither the don't-vote action nor the
        // feedback path can be reached from this dialog.
        if (this.getResources().getBoolean(R.bool.config_show_last_rating_as_feedback_dialog)) {
            final View button = this.dontVoteButton;
            Objects.requireNonNull(button);
            button.setVisibility(View.GONE);
        }
    }

    /**
     * With type 1, it stores NONE and posts a RatingEntry only if the position's rating, read back
     * after the save, is not NONE. Any other type opens the feedback dialog and leaves this one
     * open.
     */
    public final void onDontVote() {
        if (this.ratingButtonType == 1) {
            final UserRating none = UserRating.NONE;
            this.saveRating(none);
            final Ratable ratable = this.ratable;
            Objects.requireNonNull(ratable);
            if (ratable.getUserRating(this.ratingItemPosition) != none) {
                EventBus.getDefault().post(new RatingEntry(this.ratable, none, this.ratingItemPosition));
            }
            this.dismiss();
        }
        else {
            this.openFeedbackDialog();
        }
    }

    /**
     * Persists first, then notifies listeners, then dismisses; the entry carries the ratable and
     * the position so receivers can tell which item changed.
     */
    public final void onBadRating() {
        final UserRating bad = UserRating.BAD;
        this.saveRating(bad);
        EventBus.getDefault().post(new RatingEntry(this.ratable, bad, this.ratingItemPosition));
        this.dismiss();
    }

    public final void onGoodRating() {
        final UserRating good = UserRating.GOOD;
        this.saveRating(good);
        EventBus.getDefault().post(new RatingEntry(this.ratable, good, this.ratingItemPosition));
        this.dismiss();
    }

    public final void openFeedbackDialog() {
        // The transaction goes on the child fragment manager's back stack before show commits it.
        final FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        String userComment;
        // Try-with-resources closes the Realm instance. The comment is copied into a String before
        // closing and stays null when no SavedState exists for the ratable's id.
        try (Realm realm = Realm.getDefaultInstance()) {
            final Ratable ratable = this.ratable;
            Objects.requireNonNull(ratable);
            final org.meldafen.ecdc.data.model.content.SavedState savedStateByPageId = SavedStateDao.getSavedStateByPageId(realm, ratable.getId());
            String s;
            if (savedStateByPageId != null) {
                s = savedStateByPageId.getUserComment();
            }
            else {
                s = null;
            }
            userComment = s;
        }
        RatingFeedbackDialog.Companion.newInstance(this.getString(R.string.rating_feedback_dialog_title), userComment, this.ratable).show(transaction, "RatingDialogFragment");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        final Dialog dialog = this.getDialog();
        Objects.requireNonNull(dialog);
        final Window window = dialog.getWindow();
        if (window != null) {
            // Feature 1 removes the title bar; window features must be requested before content is
            // set, so this comes before inflation.
            window.requestFeature(1);
        }
        this.binding = DialogUserRatingBinding.inflate(inflater, viewGroup, false);
        // A detached fragment gets the bare inflated layout, with no arguments read, views bound
        // or listeners set.
        if (this.getActivity() == null || !this.isAdded()) {
            final DialogUserRatingBinding binding = this.binding;
            Objects.requireNonNull(binding);
            final RelativeLayout root = binding.getRoot();
            return root;
        }
        // appModuleUtils and the arguments must exist before bindViews and updateViews use them;
        // listeners are attached last.
        final Context context = this.requireContext();
        this.appModuleUtils = new AppSchemaFlags(context);
        this.readArguments();
        this.bindViews();
        this.updateViews();
        this.bindClickListeners();
        final DialogUserRatingBinding binding2 = this.binding;
        Objects.requireNonNull(binding2);
        final RelativeLayout root2 = binding2.getRoot();
        return root2;
    }

    /**
     * Each call opens and closes its own Realm instance; getContext is passed through as is and
     * may be null if the fragment is detached.
     */
    public final void saveRating(final UserRating userRating) {
        try (Realm realm = Realm.getDefaultInstance()) {
            final Ratable ratable = this.ratable;
            Objects.requireNonNull(ratable);
            SavedStateRepo.saveUserRatingForPage(realm, ratable, userRating, this.ratingItemPosition, this.getContext());
        }
    }

    public static final class Companion
    {
        public Companion() {
        }

        /**
         * ratingDialogType is stored as the button type. objectToRate is cast to Parcelable, so a
         * Ratable that is not Parcelable throws ClassCastException here.
         */
        public final RatingDialog newInstance(final String title, final String message, final Ratable objectToRate, final int ratingItemPosition, final int totalItems, final int ratingDialogType, final int dialogColour) {
            final RatingDialog dialog = new RatingDialog();
            final Bundle arguments = new Bundle();
            arguments.putString("PARAM_TITLE", title);
            arguments.putString("PARAM_MESSAGE", message);
            arguments.putInt("PARAM_RATING_ITEM_POSITION", ratingItemPosition);
            arguments.putInt("PARAM_RATING_BUTTON_TYPE", ratingDialogType);
            arguments.putParcelable("PARAM_OBJECT_TO_RATE", (android.os.Parcelable) objectToRate);
            arguments.putInt("PARAM_DIALOG_COLOUR", dialogColour);
            arguments.putInt("PARAM_NUM_OF_RATING_ITEMS", totalItems);
            dialog.setArguments(arguments);
            return dialog;
        }
    }
}
