/*
 * Shows the bookmark list screen. It builds a themed layout with a RecyclerView and a
 * BookmarkAdapter, forwards card taps to a BookmarkPresenter, and carries out the presenter's
 * requests for action mode, titles, a deletion snackbar, the sort checkmark and the empty-list
 * view. onCreateView must run before restoreViewState, because the presenter is built there with
 * the adapter that setupRecyclerView creates; until then presenter is null. Sort choices go from
 * the options menu to the presenter as codes 1 to 4 and come back through setSortOption, which
 * rebuilds the menu so the matching item is checked.
 */
package app.bookmarks;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import app.main.binding.ItemCounter;
import app.navigation.PageType;
import app.radio.Selectable;
import app.radio.SelectionListener;
import app.resources2.Animations;
import app.resources2.ColorIds;
import app.resources2.ResourceIds;
import app.resources2.StringResources2;
import app.ui.base.BaseMediaFragment;
import app.ui.base.Player;
import app.ui.binding.BookmarkFragmentBinding;

import app.host.HostActivity;

import androidx.appcompat.view.ActionMode;

import ui.selection.SelectionActionCallback;
import ui.selection.SelectionPresenter;
import ui.selection.SelectionView;

public final class BookmarksFragment extends BaseMediaFragment
        implements
        SortOptionListener,
        SelectionView,
        SelectionListener,
        ItemCounter {
    public static final Companion Companion = new Companion();
    private BookmarkAdapter adapter;
    private ImageView placeholderImage;
    private TextView titleView;
    private RecyclerView recyclerView;
    private BookmarkPresenter presenter;
    private ActionMode actionMode;
    private SelectionActionCallback selectionCallback;
    private BookmarkFragmentBinding binding;
    private int sortOption;

    // Maps a sort menu item id to the presenter's sort order code, or -1 if it is not a sort item.
    public final int toSortOrder(int itemId) {
        return itemId == ResourceIds.sort_bookmark_date_newest ? 1
                : itemId == ResourceIds.sort_bookmark_date_oldest ? 2
                : itemId == ResourceIds.sort_a_z ? 3
                : itemId == ResourceIds.sort_z_a ? 4
                : -1;
    }

    /**
     * Checks the item only when the stored sortOption equals its code; for example, sortOption 3
     * checks sort_a_z alone. It never unchecks anything. An exception, such as the one raised when
     * findItem returns null because the menu lacks that id, is logged and swallowed.
     */
    public final void checkSortMenuItem(Menu menu, int id, int order) {
        try {
            if (sortOption == order) menu.findItem(id).setChecked(true);
        } catch (Exception exception) {
            timber.log.Timber.tag("error").e("error::%s", exception.getMessage());
        }
    }

    public final void bindViews() {
        titleView = binding.textEmptyList;
        placeholderImage = binding.imageHeart;
        recyclerView = binding.recyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflater is cloned onto a context wrapped with Animations.AppThemeBlue, so the
        // layout's views take that theme instead of the activity's.
        var headerLayoutInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), Animations.AppThemeBlue));
        binding = BookmarkFragmentBinding.inflate(headerLayoutInflater, container, false);
        // Without this call, onPrepareOptionsMenu and onOptionsItemSelected below would not be
        // called for this fragment.
        setHasOptionsMenu(true);
        // Must come before setupRecyclerView, which uses the recyclerView field set here.
        bindViews();
        setupRecyclerView();
        return binding.getRoot();
    }

    public final void setupRecyclerView() {
        var activity = getActivity();
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes skip re-laying out the list view itself.
        recyclerView.setHasFixedSize(true);
        var layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The fragment is the adapter's SelectionListener, so card taps go through onItemSelected
        // and onItemDeselected below to the presenter.
        adapter = new BookmarkAdapter(getActivity(), this, ColorIds.colorAppThemeBlue);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(Selectable selectable) {
        presenter.onItemSelected(selectable);
    }

    @Override
    public void onItemDeselected(Selectable selectable) {
        presenter.onItemDeselected(selectable);
    }

    @Override
    public void startActionMode() {
        // The callback holds the presenter, so action-mode events reach it directly.
        selectionCallback = new SelectionActionCallback(presenter);
        // The host activity must be an HostActivity, or this cast throws ClassCastException.
        actionMode = ((HostActivity) getActivity()).startSupportActionMode(selectionCallback);
    }

    @Override
    public boolean isActionModeActive() {
        // Tracks the callback rather than actionMode, so the mode counts as active from
        // startActionMode until finishActionMode clears it.
        return selectionCallback != null;
    }

    @Override
    public void setTitle(String title) {
        if (actionMode != null) {
            actionMode.setTitle(title);
        }
    }

    @Override
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
        // Cleared even when no mode was started, so isActionModeActive turns false in every case.
        selectionCallback = null;
    }

    @Override
    public void showSelectedCount(int count) {
        // count fills the format argument of the items_deleted string.
        var delete = getString(StringResources2.items_deleted, count);
        Snackbar.make(binding.getRoot(), delete, Snackbar.LENGTH_LONG)
                .addCallback(new UndoCallback())
                .setAction(StringResources2.action_undo,  v -> {
                    // Removing the listener stops a second tap from calling confirmDelete again.
                    v.setOnClickListener(null);
                    presenter.confirmDelete();
                }).show();
    }


    @Override
    public void restoreViewState(Bundle savedInstanceState) {
        // The adapter from setupRecyclerView must already exist, or null is passed; getContext
        // must be a HostActivity, or the cast throws ClassCastException.
        presenter = new BookmarkPresenter((HostActivity) getContext(), this, this, adapter);
    }

    @Override
    public PageType getPageType() {
        return PageType.BOOKMARKS;
    }

    @Override
    public Player getPlayer() {
        // Null until restoreViewState has built the presenter.
        return presenter;
    }

    @Override
    public void setSortOption(int option) {
        sortOption = option;
        // Rebuilding the menu reruns onPrepareOptionsMenu so the checkmark moves to the new
        // option; requireActivity throws if the fragment is detached.
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public String getSubtitle() {
        var subtitle = getString(StringResources2.main_title_bookmarks);
        return subtitle;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // These codes must match the ones toSortOrder returns.
        checkSortMenuItem(menu, ResourceIds.sort_bookmark_date_newest, 1);
        checkSortMenuItem(menu, ResourceIds.sort_bookmark_date_oldest, 2);
        checkSortMenuItem(menu, ResourceIds.sort_a_z, 3);
        checkSortMenuItem(menu, ResourceIds.sort_z_a, 4);
    }

    @Override
    public void setRefreshing(boolean value) {
    }

    @Override
    public void setFullScreen(boolean shouldRemove) {
        // true shows both the empty-list text and the placeholder image; false hides both.
        titleView.setVisibility(shouldRemove ? View.VISIBLE : View.GONE);
        placeholderImage.setVisibility(!shouldRemove ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        var itemId = item.getItemId();
        if (itemId == ResourceIds.sort_bookmark_date_newest
                || itemId == ResourceIds.sort_bookmark_date_oldest
                || itemId == ResourceIds.sort_a_z
                || itemId == ResourceIds.sort_z_a) {
            // The id check above means toSortOrder never returns -1 here.
            presenter.updateGroupSelection(toSortOrder(itemId));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getCurrentIndex() {
        // Returns a color resource id for the ItemCounter interface.
        return ColorIds.colorAppThemeBookmarks;
    }

    @Override
    public int getItemCount3() {
        return ColorIds.colorAppThemeBookmarksAccent;
    }

    private static final class UndoCallback extends Snackbar.Callback {
        @Override
        public void onDismissed(Snackbar snackbar, int event) {
        }

        @Override
        public void onShown(Snackbar snackbar) {
        }
    }


    public static final class Companion {
        private Companion() {
        }
    }
}
