/*
 * Shows the search overview list: it inflates the binding, wires the RecyclerView to a
 * SearchOverviewAdapter, and opens a details page when a card is tapped. A
 * SearchOverviewPresenter, created in restoreViewState, pushes rows and empty-state flags back
 * through the SearchOverviewView methods. Visibility changes are forwarded to that presenter.
 * While the fragment is started, sync-finished events redraw the list.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.binding.ItemCounter;
import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;
import app.resources2.R;
import app.search.model.SearchItemViewModel;
import app.status.SyncFinishedEvent;
import app.ui.base.BaseMediaFragment;
import app.ui.base.Player;
import app.ui.binding.SearchOverviewListBinding;
import app.util2.DimensionUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SearchOverviewFragment extends BaseMediaFragment implements SearchOverviewView, ItemCounter {

    public RecyclerView recyclerView;
    public TextView emptyView;
    public TextView loadingView;
    public SearchOverviewAdapter adapter;
    public SearchOverviewPresenter presenter;
    public SearchOverviewListBinding viewBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews and setupRecyclerView both read viewBinding, so it must be assigned first.
        // setupRecyclerView also uses recyclerView without a null check.
        viewBinding = SearchOverviewListBinding.inflate(inflater, container,false);
        bindViews();
        setupRecyclerView();
        return viewBinding != null ? viewBinding.getRoot() : null;
    }

    @Override
    public void markNotVisible() {
        super.markNotVisible();
        // presenter is assigned only in restoreViewState, so that must have run before either
        // visibility callback reaches here.
        presenter.startSync();
    }

    @Override
    public void markVisible() {
        super.markVisible();
        presenter.onVisible();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This registration is paired with the unregister in onStop, so onSyncFinishedEvent is
        // delivered only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void restoreViewState(Bundle savedInstanceState) {
        presenter = new SearchOverviewPresenter(getContext(), this);
    }

    public final void bindViews() {
        recyclerView = viewBinding != null ? viewBinding.recyclerView : null;
        emptyView = viewBinding != null ? viewBinding.emptyText : null;
        loadingView = viewBinding != null ? viewBinding.hintText : null;
    }

    public final void setupRecyclerView() {
        // Each card tap reaches openDetails with the tapped row's view model.
        adapter = new SearchOverviewAdapter(getLayoutInflater(),(SearchItemViewModel item) -> openDetails(item));
        // Adds 10 dp of padding on the left and right, converted to pixels, and none at the top or
        // bottom.
        recyclerView.setPadding(DimensionUtils.dpToPx(10),0, DimensionUtils.dpToPx(10),0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void openDetails(SearchItemViewModel itemViewModel) {
        PageState pageState = new PageState(PageType.SEARCH_DETAILS,true);
        // The details page state carries the tapped item's id through setLevel before it is posted
        // to the navigator.
        pageState.setLevel(itemViewModel.getItemId());
        MainNavigator.Companion.post(pageState);
    }

    @Override
    public void showItems(List<SearchItemViewModel> viewModels) {
        adapter.setItems(viewModels);
        // setItems does not notify, so this full refresh is what redraws the rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        // Full-screen mode shows the empty text; otherwise the text is removed from layout.
        emptyView.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        // INVISIBLE, unlike GONE above, keeps the hint's space in the layout while hidden.
        loadingView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public PageType getPageType() {
        return PageType.SEARCH_OVERVIEW;
    }

    @Override
    public Player getPlayer() {
        return presenter;
    }

    /**
     * Both ItemCounter methods return fixed color resource ids: the dark blue theme color here and
     * transparent below.
     */
    @Override
    public int getItemCount3() {
        return R.color.colorAppThemeBlueDark;
    }

    @Override
    public int getCurrentIndex() {
        return R.color.transparent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSyncFinishedEvent(SyncFinishedEvent event) {
        // Delivered on the main thread, so the adapter can be touched directly. Only the rows are
        // redrawn; no query is reloaded.
        adapter.notifyDataSetChanged();
    }
}
