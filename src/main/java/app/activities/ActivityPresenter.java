/*
 * Presenter for the activity pager screen. It sets the view's refreshing and full-screen states
 * from whether an adapter exists and whether a sync is running. When a SyncFinishedEvent arrives
 * on the main thread, it re-renders the adapter. Profile changes are re-posted on the default
 * EventBus before the base handling runs.
 */
package app.activities;

import android.annotation.SuppressLint;
import android.content.Context;

import app.database.ContentPageQueries;
import app.home4.ThemeListBuilder;
import app.model.ProfileChangedEvent;
import app.status.SyncFinishedEvent;
import app.ui.base.BasePresenter;
import app.ui.base.ScreenView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;

import org.greenrobot.eventbus.Subscribe;

public final class ActivityPresenter extends BasePresenter {
    public ContentPage page;
    public ActivityPagerAdapter adapter;
    public ScreenView view2;
    public ThemeListBuilder tracker;

    public ActivityPresenter(Context context, ScreenView view,
                             ActivityPagerAdapter adapter) {
        super(context, view);

        this.view2 = view;
        this.adapter = adapter;
        this.tracker = new ThemeListBuilder();
    }

    @Override
    public void onProfileChanged(UserProfile userProfile) {
        // notify any listeners that the module has changed
        org.greenrobot.eventbus.EventBus.getDefault().post(new ProfileChangedEvent(userProfile.getCurrentModule()));

        super.onProfileChanged(userProfile);
    }

    public final void refreshView() {
        // Once disposed, the view is left untouched.
        if (isDisposed()) {
            return;
        }

        updateLoadingState();
    }

    /**
     * Keeps the order of the ids. Ids with no stored page, or whose page has type 26, 27 or 28,
     * are dropped, and repeated ids give repeated pages.
     */
    public final List<ContentPage> getPagesByIds(List<? extends Number> ids) {
        List pages = new ArrayList();
        // page types that are left out of the list
        List listOfExcludedTypes = java.util.Arrays.asList(new Integer[]{28, 27, 26});

        for(Number id : ids) {
            int pageId = id.intValue();
            timber.log.Timber.tag("ActivityFragment").e("pageId::" + pageId);
            ContentPage page = ContentPageQueries.findPageById(
                    getRealm3(), pageId);
            if (page != null && !listOfExcludedTypes.contains(page.getType())) {
                pages.add(page);
            }
        }

        return pages;
    }

    public final void showLoading() {
        this.view2.setRefreshing(true);
    }

    /**
     * Adapter null with a sync running: spinner on, full screen off. Adapter null with no sync:
     * spinner off, full screen on. Adapter set: both off.
     */
    public final void updateLoadingState() {
        boolean isShowingContent = this.adapter != null;
        this.view2.setRefreshing(SyncJobIntentService.isSyncInProgress() && !isShowingContent);
        this.view2.setFullScreen(!isShowingContent && !SyncJobIntentService.isSyncInProgress());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint({"NotifyDataSetChanged"})
    public void onSyncFinishedEvent(SyncFinishedEvent event) {
        this.updateLoadingState();
        // Only notifies when the adapter is set.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stop() {
        super.stop();
        // page may never have been set, and the null check keeps stop from failing in that case.
        if (this.page != null) {
            this.page.removeAllChangeListeners();
        }

    }

    @Override
    public void setActive(boolean active) {
        this.refreshView();
        // An adapter with no pages forces the spinner on, overriding updateLoadingState, which
        // turns the spinner off whenever an adapter exists.
        if (this.adapter != null && this.adapter.getItemCount() == 0) {
            this.showLoading();
        }
    }
}
