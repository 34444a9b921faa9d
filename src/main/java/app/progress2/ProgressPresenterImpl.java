/*
 * Presenter for the progress screen. It queries the current module's pages and all saved states
 * from Realm, and it reloads the list whenever either result set changes. Each reload maps the
 * pages, with their saved states keyed by id, into card models for the view. It then updates the
 * spinner and empty-message state from the new item count. setActive rebuilds the queries and
 * listeners, and stop detaches the listeners again.
 */
package app.progress2;

import app.progress.CardModel;
import app.cards.ProgressMapper;
import app.content3.IdValueMap;
import app.content3.SavedStateRepo;
import app.database.ContentPageQueries;
import app.database.SavedStateDao;
import app.di.InjectorProvider;
import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;
import app.resources2.R;
import app.ui.base.BasePresenter;

import app.host.HostActivity;

import io.realm.RealmResults;

import java.util.HashMap;

import org.meldafen.ecdc.data.model.creche.ContentProviderType;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;

public class ProgressPresenterImpl extends BasePresenter implements ProgressToolbarInfo, ProgressAdapter.Listener {

    public IdValueMap profileRepo;

    public ProgressView view;

    public ProgressMapper progressMapper;

    public RealmResults moduleResults;
    public RealmResults progressResults;

    public ProgressPresenterImpl(HostActivity activity, ProgressView view) {
        super(activity, view);

        ((InjectorProvider) activity.getApplicationContext()).injector().inject(this);

        this.view = view;

        progressMapper = new ProgressMapper(activity);

        // Registers this presenter for card clicks; view.setListener reaches the fragment's
        // adapter, which must already exist.
        view.setListener(this);
    }

    private void onModuleChanged(RealmResults results) {
        loadItems();
    }

    private void onProgressChanged(RealmResults results) {
        loadItems();
    }

    public final void loadItems() {
        // Change notifications arriving after disposal are ignored so the view is not touched.
        if (isDisposed())
            return;
        HashMap savedStates = SavedStateRepo.mapById(progressResults);

        view.showItems(progressMapper.mapResults(moduleResults, savedStates));

        // This runs after showItems, so the view's item count already reflects the new list.
        updateViewState();
    }

    public final void buildQuery() {
        boolean providers = getContext2().getResources().getBoolean(R.bool.config_show_providers);
        // A profile with no creche counts as the default provider.
        int currentProviderId = ContentProviderType.DEFAULT.getId();
        if (getUserProfile().getCreche() != null)
            currentProviderId = getUserProfile().getCreche().getProvider();


        // Example: with config_show_providers true and the default provider, the list shows
        // unscheduled pages of the TLI provider. Any other provider, or the flag off, gives every
        // module page sorted by theme.
        if (providers && currentProviderId == ContentProviderType.DEFAULT.getId()) {
            moduleResults = ContentPageQueries.findUnscheduledPagesByModuleProvider(getRealm3(),
                    new String[]{
                            getUserProfile().getCurrentLanguage()
                    },
                    getUserProfile().getCurrentModule(),
                    ContentProviderType.TLI.getId()
            );
        } else {
            moduleResults = ContentPageQueries.getPagesByModuleSortedByTheme(getRealm3(),
                    new String[]{
                            getUserProfile().getCurrentLanguage()
                    },
                    getUserProfile().getCurrentModule()
            );
        }

    }

    public final void observeResults() {

        // The spinner stays on until a change listener triggers loadItems and updateViewState.
        view.setRefreshing(true);

        // Old listeners are removed first, so repeated activation does not stack duplicate
        // reloads.
        if (moduleResults != null)
            moduleResults.removeAllChangeListeners();

        if (progressResults != null)
            progressResults.removeAllChangeListeners();

        // buildQuery must run before the listener below is attached, since it replaces
        // moduleResults.
        buildQuery();
        progressResults = SavedStateDao.queryAllSavedStates(getRealm3());

        moduleResults.addChangeListener(results -> onModuleChanged((RealmResults) results));
        progressResults.addChangeListener(results -> onProgressChanged((RealmResults) results));
    }

    public final void updateViewState() {
        // Spinner only while a sync runs and the list is empty; the empty message only when no
        // sync runs and the list is empty; both are hidden once items exist.
        boolean hasItems = view.getItemCount() > 0;
        view.setRefreshing(SyncJobIntentService.isSyncInProgress() && !hasItems);
        boolean emptyState = !SyncJobIntentService.isSyncInProgress() && !hasItems;
        view.setFullScreen(emptyState);
    }

    @Override
    public String getModuleTitle() {
        // Produces the module string, a colon and a space, then the profile label of the current
        // module.
        return getString2(R.string.module) + ": " + profileRepo.getLabel(getUserProfile().getCurrentModule());
    }

    @Override
    public void onCardClicked(int position, CardModel card) {
        // Passes the card's level into the details page request; the click position is not used.
        PageState pageState = new PageState(PageType.PROGRESS_DETAILS, true);
        pageState.setLevel(card.getLevel());
        MainNavigator.postNavigationRequest(pageState);
    }

    @Override
    public void stop() {
        super.stop();
        // Null checks cover a stop that comes before observeResults has ever run.
        if (moduleResults != null)
            moduleResults.removeAllChangeListeners();
        if (progressResults != null)
            progressResults.removeAllChangeListeners();
    }

    @Override
    public void setActive(boolean active) {
        // The flag value is not read; any call on a live presenter rebuilds the queries.
        if (isDisposed()) return;
        observeResults();
    }
}
