/*
 * Supplies three ViewPager2 pages for rating a content page: two star-rating pages, each with its
 * own background color and message, and a comment page. The constructor finds or creates the saved
 * state for the page's id in the given Realm and keeps a detached copy of it as the Ratable that
 * comment pages save to. The separately passed SavedState supplies the comment shown initially.
 * The rating listener goes to every page, the cancel listener only to comment pages.
 */
package app.rating;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.realm.Realm;

import app.content3.SavedStateRepo;
import app.listener.OnRatingClickedListener;
import app.listener.OnRatingFinishedListener;
import app.resources2.ColorIds;
import app.resources2.StringResources2;
import app.util2.RatingDialogType;

import org.jetbrains.annotations.NotNull;

import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;

public final class RatingPagerAdapter extends FragmentStateAdapter {

    @NotNull
    public final Fragment host;

    @NotNull
    public final ContentPage page;

    @NotNull
    public final SavedState savedState;

    @NotNull
    public final Ratable ratable;

    @NotNull
    public final OnRatingClickedListener ratingListener;

    @NotNull
    public final OnRatingFinishedListener cancelListener;

    public RatingPagerAdapter(
            @NotNull final Fragment fragment,
            @NotNull final Realm realm,
            @NotNull final ContentPage page,
            @NotNull final SavedState savedState,
            @NotNull final OnRatingClickedListener onRatingClickedListener,
            @NotNull final OnRatingFinishedListener onCancelListener) {
        super(fragment);
        this.host = fragment;
        this.page = page;
        this.savedState = savedState;
        this.ratingListener = onRatingClickedListener;
        this.cancelListener = onCancelListener;
        // The lookup uses the page's id. copyFromRealm returns an unmanaged copy, so the Ratable
        // remains usable after this Realm instance is closed. The cast requires the stored
        // SavedState to be a Ratable.
        final SavedState ratableSavedState = SavedStateRepo.findOrCreateSavedState(realm, page.getId());
        this.ratable = (Ratable) realm.copyFromRealm(ratableSavedState);
    }

    @Override
    public int getItemCount() {
        // Fixed page count, so ViewPager2 asks only for positions 0 to 2.
        return 3;
    }

    @Override
    @NotNull
    public Fragment createFragment(int position) {
        Fragment f;
        // Positions are matched against RatingDialogType values rather than literal numbers.
        if (position == RatingDialogType.FIRST_RATING_DIALOG.getPosition()) {
            int first_rating_dialog_background = ColorIds.first_rating_dialog_background;
            // Message strings are resolved through the host fragment's context each time a page is
            // created.
            final String string = host.requireContext().getString(StringResources2.rating_one_message);
            f = new RatingDialogFragment(first_rating_dialog_background, string, this.ratingListener);
        } else if (position == RatingDialogType.SECOND_RATING_DIALOG.getPosition()) {
            int second_rating_dialog_background = ColorIds.second_rating_dialog_background;
            final String string = host.requireContext().getString(StringResources2.rating_two_message);
            f = new RatingDialogFragment(second_rating_dialog_background, string, this.ratingListener);
        } else if (position == RatingDialogType.COMMENT_DIALOG.getPosition()) {
            f = new CommentFragment(savedState.getUserComment(), this.ratable, this.ratingListener, this.cancelListener);
        } else {
            // Any position matching no dialog type also gets a comment page.
            f = new CommentFragment(savedState.getUserComment(), this.ratable, this.ratingListener, this.cancelListener);
        }
        return f;
    }
}
