/*
 * Hosts the Home list screen. i3 inflates the list binding, caches its views and gives a vertical
 * RecyclerView a HomeListAdapter. restoreViewState then creates the HomeScreenPresenter around
 * that adapter, so it needs i3 to have run first or the presenter receives a null adapter. The
 * presenter drives the screen back through the HomeView methods: the refresh spinner, scrolling,
 * the empty-list text and the first-load flag. Menu items and sync-finished events are forwarded
 * to it. onMessages builds a coaching showcase, and onStatusChanged refreshes it.
 */
package app.home2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.host.HostActivity;
import app.events.EventPublisher;
import app.events.OnEvent;
import app.homeshowcase.HomeShowcaseFactory;
import app.listener.StatusListener;
import app.logging.AppLogger;
import app.main.binding.ItemCounter;
import app.navigation.PageType;
import app.resources2.BooleanResources;
import app.resources2.ColorIds;
import app.resources2.ResourceIds;
import app.resources2.StringResources2;
import app.showcaseview.ShowcaseSequence;
import app.status.StatusInfo;
import app.status.SyncFinishedEvent;
import app.ui.base.BaseMediaFragment;
import app.ui.base.ScreenPresenter;
import app.ui.binding.HomeListBinding;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that presents the Home screen list.
 */
public final class HomeFragment extends BaseMediaFragment
        implements HomeView, StatusListener, ItemCounter {

    public HomeListAdapter adapter;
    public TextView emptyListText;
    public HomeListBinding binding;
    public HomeScreenPresenter presenter;
    public ShowcaseSequence showcase;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Starts true; i3 clears it whenever saved state is passed in, and the presenter can change it
     * through setFirstLoad.
     */
    public boolean firstLoad = true;

    /**
     * Each reference falls back to null when the binding, or its nested progress-bar binding, is
     * missing, instead of throwing.
     */
    public final void bindViews() {
        recyclerView = (binding != null) ? binding.recyclerView : null;
        emptyListText = (binding != null) ? binding.emptyListText : null;
        progressBar = (binding != null && binding.progressBar != null)
                ? binding.progressBar.progressBar
                : null;
    }

    @Override
    public View i3(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.i3(inflater, container, savedInstanceState);

        AppLogger.logger.tag("testing").e("onCreateView");

        // Stays a first load only while no saved state has been restored.
        firstLoad = firstLoad && (savedInstanceState == null);

        p4(true);

        // The binding must exist before bindViews and setupRecyclerView, which read views from it.
        binding = HomeListBinding.inflate(inflater, container, false);

        bindViews();
        // setupRecyclerView uses recyclerView directly, so it has to follow bindViews.
        setupRecyclerView();

        return (binding != null) ? binding.getRoot() : null;
    }

    public final void setupRecyclerView() {
        FragmentActivity activity = this.f2();

        // Tells RecyclerView that adapter changes do not alter the list's own size, which lets it
        // skip re-measuring itself.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.L2(false);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new HomeListAdapter(this.f4());

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void restoreViewState(Bundle savedViewState) {
        // The adapter passed here is the one setupRecyclerView created, so the presenter and the
        // list share one adapter.
        presenter = new HomeScreenPresenter((HostActivity) f2(), adapter, this, this);
    }

    @Override
    public ScreenPresenter getPresenter() {
        return presenter;
    }

    @Override
    public String getToolbarTitle() {
        return A2().getBoolean(BooleanResources.config_show_app_title_on_home_screen_toolbar)
                ? G2(StringResources2.app_long_name)
                : G2(StringResources2.custom_home_list_toolbar_title);
    }

    @Override
    public int getAccentColor() {
        return ColorIds.colorAppThemeHomeListAccent;
    }

    @Override
    public int getToolbarColor() {
        // Before the presenter exists this falls back to colorAppThemeHomeList. With an activity
        // attached and the transparent-toolbar flag set, it returns transparent whatever the
        // presenter says.
        int index = (presenter != null) ? presenter.getToolbarColor() : ColorIds.colorAppThemeHomeList;
        FragmentActivity activity = f2();

        if (activity == null) {
            return index;
        } else {
            return A2().getBoolean(BooleanResources.config_home_screen_transparent_toolbar) ? ColorIds.transparent : index;
        }
    }

    @Override
    public PageType getPageType() {
        return PageType.HOME;
    }

    @OnEvent(threadMode = ThreadMode.MAIN)
    public final void onSyncFinishedEvent(SyncFinishedEvent event) {
        // Runs on the main thread and expects the presenter created in restoreViewState to exist
        // already.
        presenter.refreshAdapter();
    }

    @Override
    public boolean s3(MenuItem item) {
        // Help tips and jump-to-today are consumed here and return true; every other item is
        // passed to the superclass.
        if (item.getItemId() == ResourceIds.action_help_tips) {
            presenter.onHelpTipsSelected();
            return true;
        } else if (item.getItemId() == ResourceIds.action_jump_to_today) {
            presenter.scrollToToday();
            return true;
        }

        return super.s3(item);
    }

    @Override
    public void setRefreshing(boolean value) {
        // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
        progressBar.setVisibility((value) ? View.VISIBLE : View.GONE);
    }

    /**
     * Scroll list to the specified position.
     * @param position target position
     */
    @Override
    public void scrollToPosition(int position) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        linearLayoutManager.I2(position, 0 - recyclerView.getPaddingTop());
    }

    @Override
    public boolean isFirstLoad() {
        return firstLoad;
    }

    @Override
    public void setFirstLoad(boolean value) {
        firstLoad = value;
    }

    @Override
    public void onMessages(String... replacementStrings) {
        // Only the first replacement string is used, so callers must pass at least one. The
        // factory may return null, which the next check handles.
        showcase = HomeShowcaseFactory.createHomeShowcase(
                this, d4().findViewById(ResourceIds.action_help_tips),
                d4().findViewById(ResourceIds.bottom_navigation),
                d4().findViewById(ResourceIds.action_translate),
                replacementStrings[0]
        );

        if (showcase != null) {
            showcase.show();
        }
    }

    @Override
    public void onStatusChanged() {
        // Does nothing until onMessages has built a showcase.
        if (showcase != null) {
            showcase.refresh();
        }
    }

    @Override
    public void setEmptyListTextVisible(boolean value) {
        emptyListText.setVisibility((value) ? View.VISIBLE : View.GONE);

        // A visible empty text becomes clickable, while a hidden one has its listener removed so
        // it keeps no stale handler.
        if (value) {
            // Posts an event asking for the content download dialog.
            emptyListText.setOnClickListener((view) -> {
                // The user profile is read through the presenter at click time, and the app name
                // fills both the title and the message.
                EventPublisher.getInstance().publish(new StatusInfo(
                        false,
                        false,
                        H2(StringResources2.push_message_download_content_title_default, G2(StringResources2.app_long_name)),
                        H2(StringResources2.sync_dialog_warning_first_app_start_message,
                                getPresenter().getUserProfile().getFirstNameOrDisplayName(),
                                G2(StringResources2.app_long_name))));
            });
        } else {
            emptyListText.setOnClickListener(null);
        }
    }
}
