/*
 * Screen listing progress cards in a RecyclerView, backed by ProgressPresenterImpl. onCreateView
 * inflates the binding, copies its views into fields and builds the ProgressAdapter.
 * restoreViewState then creates the presenter with this fragment as its ProgressView. The
 * presenter registers itself as the adapter listener in its constructor, so the adapter must
 * already exist at that point. After that, the presenter pushes items through showItems. It
 * toggles the progress bar and the message view through setRefreshing and setFullScreen.
 */
package app.progress2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.binding.ItemCounter;
import app.main.binding.TitleProvider;
import app.navigation.PageType;
import app.resources2.R;
import app.ui.base.BaseMediaFragment;
import app.ui.base.Player;
import app.ui.binding.ProgressBarBinding;
import app.ui.binding.ProgressFragmentBinding;

import app.host.HostActivity;

import java.util.List;

public final class ProgressFragment extends BaseMediaFragment implements ProgressView, ItemCounter, TitleProvider {

    public RecyclerView recyclerView;
    public TextView messageView;
    public ProgressBar progressBar;

    public ProgressToolbarInfo presenter;
    public ProgressAdapter adapter;

    public ProgressFragmentBinding binding;

    @Override
    public void setRefreshing(boolean refreshing) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    public final void setupRecyclerView() {
        FragmentActivity activity = getActivity();
        // Fixed size lets RecyclerView skip re-measuring itself when item contents change.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is created here and nowhere else, so getItemCount, showItems and setListener
        // need onCreateView to have run first.
        adapter = new ProgressAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void restoreViewState(Bundle savedInstanceState) {
        // The presenter's constructor calls setListener on this fragment, which reaches the
        // adapter, so this must run after setupRecyclerView.
        presenter = new ProgressPresenterImpl((HostActivity) getActivity(), this);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public String getTitle2() {
        // Returns an empty title until restoreViewState has created the presenter.
        return presenter != null ? presenter.getModuleTitle() : "";
    }

    @Override
    public void showItems(List<? extends Object> viewModels) {
        adapter.setItems(viewModels);
    }

    @Override
    public int getItemCount3() {
        // Returns a color resource id, the progress accent color, rather than a count.
        return R.color.colorAppThemeProgressAccent;
    }

    @Override
    public Player getPlayer() {
        // The presenter serves as the Player because ProgressToolbarInfo extends Player.
        return presenter;
    }

    public final void bindViews() {
        ProgressFragmentBinding progressFragmentBinding = binding;

        // Each view is null when there is no binding, so later calls on these fields would throw
        // in that case.
        recyclerView = progressFragmentBinding != null ? progressFragmentBinding.recyclerView : null;
        messageView = progressFragmentBinding != null ? progressFragmentBinding.messageView : null;
        ProgressBarBinding progressBarBinding = progressFragmentBinding != null ? progressFragmentBinding.progressBarBinding : null;
        progressBar = progressBarBinding != null ? progressBarBinding.progressBar : null;
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.progress_overview_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                    ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The binding must exist before bindViews, and bindViews must run before
        // setupRecyclerView, which uses recyclerView.
        binding = ProgressFragmentBinding.inflate(inflater, container, false);
        bindViews();
        setupRecyclerView();
        ProgressFragmentBinding progressFragmentBinding = binding;
        return progressFragmentBinding != null ? progressFragmentBinding.getRoot() : null;
    }

    @Override
    public PageType getPageType() {
        return PageType.PROGRESS;
    }

    @Override
    public int getCurrentIndex() {
        // Returns a color resource id for the progress theme.
        return R.color.colorAppThemeProgress;
    }

    @Override
    public void setListener(ProgressAdapter.Listener listener) {
        adapter.setListener(listener);
    }

    @Override
    public void setFullScreen(boolean full) {
        // The presenter passes true only when there are no items and no sync is running, so the
        // message then fills the empty screen.
        messageView.setVisibility(full ? View.VISIBLE : View.GONE);
    }
}
