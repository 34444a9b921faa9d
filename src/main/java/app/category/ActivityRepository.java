/*
 * Reads the content categories of the profile's current language from Realm, sorted by serverId,
 * and gives them to the adapter. It then sets the view's loading and empty states. It reloads
 * whenever the screen's active state is set and whenever a sync finishes.
 */
package app.category;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.status.SyncFinishedEvent;
import app.ui.base.BasePresenter;
import app.ui.base.ScreenView;
import io.realm.Sort;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.content.ContentPageCategory;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;

/**
 * Fills the home's block grid with the content categories of the profile's current language and
 * keeps the loading and empty states in step with the content download.
 */
public class ActivityRepository extends BasePresenter {

    public final CategoryDataSource adapter;

    public ActivityRepository(Context context, ScreenView view, CategoryDataSource adapter) {
        super(context, view);
        this.adapter = adapter;
    }

    public void loadCategories() {
        List<ContentPageCategory> categories = getRealm3().where(ContentPageCategory.class)
                .equalTo("language", getUserProfile().getCurrentLanguage())
                .sort("serverId", Sort.ASCENDING)
                .findAll();
        // The adapter must also be a RecyclerView.Adapter, or the cast on the next line throws
        // ClassCastException.
        adapter.setItems(categories);
        ((RecyclerView.Adapter<?>) adapter).notifyDataSetChanged();
        // With no categories, a running sync shows the refresh indicator and otherwise the
        // full-screen state. When categories exist, both are off.
        boolean empty = adapter.getCount() == 0;
        view.setRefreshing(SyncJobIntentService.isSyncInProgress() && empty);
        view.setFullScreen(!SyncJobIntentService.isSyncInProgress() && empty);
    }

    @Override
    public void setActive(boolean active) {
        // The active flag is ignored, so both activating and deactivating reload the grid.
        loadCategories();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishedEvent(SyncFinishedEvent event) {
        // This runs on the main thread, as the subscription asks, so adapter and view updates
        // happen there after a sync that may have added categories.
        loadCategories();
    }
}
