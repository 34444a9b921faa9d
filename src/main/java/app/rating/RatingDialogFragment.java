/*
 * Inflates a rating card, writes the message into it, tints the card's background with the given
 * color resource and wires five star buttons. A star click stores that star's StarRating value in
 * rating. updateStars then redraws the buttons so that the first rating stars are filled and the
 * rest are unfilled, and reports the value to the OnRatingClickedListener. rootView and the star
 * buttons are assigned in onCreateView, so the click handlers and updateStars depend on that
 * having run.
 */
package app.rating;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.core.content.ContextCompat;
import app.listener.OnRatingClickedListener;
import java.util.Arrays;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import app.util2.StarRating;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fragment showing a message on a tinted card with five star buttons; the chosen rating is passed to the listener.
 */
public final class RatingDialogFragment extends Fragment {

    /**
     * Color resource id, resolved to a color only when the background is applied.
     */
    public final int backgroundRes;

    @NotNull
    public final String message;

    @NotNull
    public final OnRatingClickedListener ratingListener;

    /** Star buttons. */
    public Button oneStar;
    public Button twoStar;
    public Button threeStar;
    public Button fourStar;
    public Button fiveStar;

    /** The rating view. */
    public View rootView;

    /** The current rating, the number of filled stars. */
    public int rating;

    public RatingDialogFragment(
            @ColorRes final int backgroundRes,
            @NotNull final String message,
            @NotNull final OnRatingClickedListener onRatingClickedListener) {
        this.backgroundRes = backgroundRes;
        this.message = message;
        this.ratingListener = onRatingClickedListener;
    }

    @Override
    @NotNull
    public View onCreateView(
            @NotNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        // rootView must be set before applyBackground and bindStarButtons, which both look up
        // views in it.
        rootView = inflater.inflate(LayoutIds.ixriza_rating, container, false);

        TextView textView = rootView.findViewById(ResourceIds.tv_message);
        textView.setText(message);

        applyBackground();
        bindStarButtons();

        return rootView;
    }

    public final void bindStarButtons() {
        oneStar = rootView.findViewById(ResourceIds.btn_one_star);
        twoStar = rootView.findViewById(ResourceIds.btn_two_star);
        threeStar = rootView.findViewById(ResourceIds.btn_three_star);
        fourStar = rootView.findViewById(ResourceIds.btn_four_star);
        fiveStar = rootView.findViewById(ResourceIds.btn_five_star);

        oneStar.setOnClickListener(this::onOneStarClick);
        twoStar.setOnClickListener(this::onTwoStarClick);
        threeStar.setOnClickListener(this::onThreeStarClick);
        fourStar.setOnClickListener(this::onFourStarClick);
        fiveStar.setOnClickListener(this::onFiveStarClick);
    }

    public final void applyBackground() {
        final CardView view = rootView.findViewById(ResourceIds.rating_card);
        // SRC_IN keeps the shape of the card's background drawable and replaces its color with the
        // resolved one. requireContext needs the fragment to be attached.
        final PorterDuffColorFilter filter = new PorterDuffColorFilter(ContextCompat.getColor(requireContext(), backgroundRes), PorterDuff.Mode.SRC_IN);
        view.getBackground().setColorFilter(filter);
    }

    private void onOneStarClick(@NotNull final View v) {
        // Each handler first records the value and then redraws, because updateStars reads the
        // rating field.
        rating = StarRating.ONE_STAR.getValue();
        updateStars();
    }

    private void onTwoStarClick(@NotNull final View v) {
        rating = StarRating.TWO_STARS.getValue();
        updateStars();
    }

    private void onThreeStarClick(@NotNull final View v) {
        rating = StarRating.THREE_STARS.getValue();
        updateStars();
    }

    private void onFourStarClick(@NotNull final View v) {
        rating = StarRating.FOUR_STARS.getValue();
        updateStars();
    }

    private void onFiveStarClick(@NotNull final View v) {
        rating = StarRating.FIVE_STARS.getValue();
        updateStars();
    }

    public final void updateStars() {
        final int starFilledDrawable = DrawableIds.ic_rated_star;
        final int starUnfilledDrawable = DrawableIds.ic_unrated_star;

        // Button order matters: index i is the star for rating i + 1.
        Button[] buttons = {oneStar, twoStar, threeStar, fourStar, fiveStar};
        List<Button> resButtons = Arrays.asList(buttons);

        // Every star is reset first, so lowering the rating empties stars that were filled before.
        for (int i = 0; i < 5; i++) {
            final Button button = resButtons.get(i);
            if (button != null) {
                button.setBackgroundResource(starUnfilledDrawable);
            }
        }

        // Fills stars 0 to rating - 1. For example, rating 3 fills the first three and leaves four
        // and five unfilled. Rating must stay within 0 to 5, because get on the five-element list
        // throws for index 5 or more.
        for (int i = 0; i < rating; i++) {
            final Button button = resButtons.get(i);
            if (button != null) {
                button.setBackgroundResource(starFilledDrawable);
            }
        }

        // Called on every star click, even when the same star is clicked again.
        ratingListener.onRatingClicked(rating);
    }
}
