/*
 * Shows a home list that merges scheduled content pages and messages for the user's current module
 * and language. refreshData recomputes currentWeek and currentDayNumber, detaches listeners from
 * the old Realm results, reruns both queries, attaches new listeners and fills the adapter at
 * once. Later Realm changes reach populateAdapter through those listeners. populateAdapter sorts
 * the merged items, builds view models, scrolls on the first load and sets the sync indicator. A
 * click on an item becomes a PageState that is posted to MainNavigator, and stop removes the
 * listeners.
 */
package app.home2;

import android.view.View;

import app.host.HostActivity;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.ui.base.BasePresenter;

import app.database.ContentPageQueries;
import app.database.MessageDao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.ContentItem;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.creche.ContentProviderType;
import org.meldafen.ecdc.data.model.message.MessageType;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;

import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;

import app.resources2.R;

import app.prefs.AppPreferences;

import app.content3.ContentStartDateSync;

import app.home.items.HomeItemViewModel;
import app.home.items.HomeListBuilder;
import app.home.items.ListItemViewModel;
import app.home.items.TodayHeaderViewModel;

import app.listener.StatusListener;

import app.status.SyncFinishedEvent;

import app.model.FlagHolder;

import app.logging.AppLogger;

public class HomeScreenPresenter extends BasePresenter implements HomeListContract.OnItemClickListener {

    public HomeListContract listAdapter;
    public StatusListener headerView;
    public HomeView homeView;
    /**
     * Live Realm query results that loadData replaces on each refresh and whose change listeners
     * rebuild the list.
     */
    public RealmResults contentResults;
    public RealmResults messageResults;
    public HomeListBuilder itemBuilder;
    /**
     * Read once from resources, and when false loadMessages is never called, so messageResults
     * stays null until some other path sets it.
     */
    public boolean showMessages;

    /**
     * Set in refreshData from ContentStartDateSync.availableDayCount and passed as the day limit
     * to both queries.
     */
    public int currentWeek;
    /**
     * Days since the content start date, which findCurrentDayPosition matches against each item's
     * day number.
     */
    public int currentDayNumber;

    public HomeScreenPresenter(HostActivity hostActivity,
                               HomeListContract listAdapter,
                               HomeView homeView,
                               StatusListener statusListener) {
        super(hostActivity, homeView);
        this.listAdapter = listAdapter;
        this.homeView = homeView;
        this.headerView = statusListener;
        showMessages = hostActivity.getResources().getBoolean(R.bool.config_home_screen_show_messages);
        itemBuilder = new HomeListBuilder(hostActivity);

        // Registers this presenter so that list taps arrive at onItemClick.
        this.listAdapter.setOnItemClickListener(this);
    }

    /**
     * The argument is ignored and both fields are rebuilt, so a change in either result set
     * redraws the whole merged list.
     */
    private void onMessagesChanged(RealmResults results) {
        populateAdapter(contentResults, messageResults);
    }

    private void onContentChanged(RealmResults results) {
        populateAdapter(contentResults, messageResults);
    }

    public Comparator<ContentItem> ascendingComparator = (ContentItem h1, ContentItem h2) -> {
        return compareAscending(h1,h2);
    };

    public Comparator<ContentItem> descendingComparator = (ContentItem h1, ContentItem h2) -> {
        return compareDescending(h1,h2);
    };

    /**
     * Orders by day number ascending, then by time ascending within a day, with null times after
     * timed ones; for example day 3 comes before day 5, and on one day 09:00, 10:00, then an
     * untimed item.
     */
    public static int compareAscending(ContentItem h1, ContentItem h2) {
        if(h1.getDayNumber() == h2.getDayNumber()) {
            if(h1.getTime() == null ) {
                return h2.getTime() == null ? 0 : 1;
            } else if(h2.getTime() == null) {
                return -1;
            }
            // Equal times give 0, so items with the same day and time keep no defined relative
            // order beyond what the sort preserves.
            return h1.getTime().after(h2.getTime()) ? 1 : (h1.getTime().before(h2.getTime()) ? -1 : 0);
        }
        return h1.getDayNumber() <= h2.getDayNumber() ? -1 : 1;
    }

    /**
     * Mirror of compareAscending for days and times: day 5 precedes day 3 and later times come
     * first, but null times still sort last within a day.
     */
    public static int compareDescending(ContentItem h1, ContentItem h2) {
        if(h1.getDayNumber() == h2.getDayNumber()) {
            if(h1.getTime() == null ) {
                return h2.getTime() == null ? 0 : 1;
            } else if(h2.getTime() == null) {
                return -1;
            }
            return h1.getTime().before(h2.getTime()) ? 1 : (h1.getTime().after(h2.getTime()) ? -1 : 0);
        }
        return h1.getDayNumber() >= h2.getDayNumber() ? -1 : 1;
    }

    /**
     * content must not be null because it is copied and tested with isEmpty, while messages may be
     * null and is then skipped.
     */
    public void populateAdapter(List<? extends ContentItem> content,
                                List<? extends ContentItem> messages) {
        AppLogger.tag("testing").e("doPopulateAdapter");
        // Once disposed, the presenter touches neither view nor adapter, which matters because
        // Realm listeners can still fire late.
        if(isDisposed()) return;

        // Sorting a fresh copy leaves the query results themselves in their own order.
        List<ContentItem> sortedContent = new ArrayList<>();
        sortedContent.addAll(content);
        if(messages != null)
            sortedContent.addAll(messages);

        boolean ascending = getContext().getResources().getBoolean(R.bool.config_home_screen_list_sort_ascending);
        // A boolean resource picks the direction, so the order given in the queries does not
        // decide the displayed order.
        Collections.sort(sortedContent,  ascending ? ascendingComparator : descendingComparator);

        List<ListItemViewModel> items = itemBuilder.buildList(sortedContent, getUserProfile().getContentStartDate());
        listAdapter.setItems(items);
        refreshAdapter();
        // Auto-scroll happens only on the first load that has content, and clearing the flag keeps
        // later rebuilds from moving the user's position.
        if (!content.isEmpty() && homeView.isFirstLoad()) {
            scrollToCurrentDay();
            homeView.setFirstLoad(false);
        }

        // Runs after setItems so the item count it checks reflects the new list.
        updateSyncState();
    }

    /**
     * Returns the index of the first TodayHeaderViewModel, or -1 when there is none, for example 2
     * for a list of item, item, header.
     */
    public final int findHeaderPosition(List items) {
        int position = 0;
        for(ListItemViewModel item : (List<ListItemViewModel>) items) {
            if(item instanceof TodayHeaderViewModel) {
                return position;
            }
            position++;
        }
        return -1;
    }

    /**
     * Returns the index of the first item whose day number equals currentDayNumber, else -1, so
     * refreshData must have set that field first.
     */
    public final int findCurrentDayPosition(List items) {
        int position = 0;
        for(ListItemViewModel item : (List<ListItemViewModel>) items) {
            if(item.getDayNumber() == currentDayNumber) {
                return position;
            }
            position++;
        }
        return -1;
    }

    /**
     * Copies the configured int array into boxed Integers for the query methods.
     */
    public final Integer[] getPageTypes() {
        int[] typesArray = getContext().getResources().getIntArray(R.array.config_home_screen_list_page_types);
        Integer[] values = new Integer[typesArray.length];
        for(int i=0; i< typesArray.length; i++) {
            values[i] = typesArray[i];
        }
        return values;
    }

    public int getDefaultPosition() {
        return -1;
    }

    /**
     * Must follow loadData, and refreshData removes earlier listeners first so each result set
     * carries one listener from this path.
     */
    public final void observeResults() {
        if(contentResults != null) {
            contentResults.addChangeListener(changed -> onMessagesChanged((RealmResults) changed));
        }
        if(messageResults != null) {
            messageResults.addChangeListener(changed -> onContentChanged((RealmResults) changed));
        }
    }

    /**
     * With providers shown and the profile on the DEFAULT provider, only pages of the TLI provider
     * are queried; otherwise all pages up to the day limit for the module are queried.
     */
    public final void loadContentResults(boolean showProviders, int profileProviderId) {
        if(showProviders && profileProviderId == ContentProviderType.DEFAULT.getId()) {
            contentResults =  ContentPageQueries.findScheduledPagesByModuleProvider(getRealm(),
                    getPageTypes(),
                    currentWeek,
                    getUserProfile().getCurrentLanguage(),
                    "dayNumber",
                    Sort.DESCENDING,
                    getUserProfile().getCurrentModule(),
                    ContentProviderType.TLI.getId());
        } else {
            contentResults = ContentPageQueries.getPagesUpToDay(getRealm(),
                    getPageTypes(),
                    currentWeek,
                    getUserProfile().getCurrentLanguage(),
                    "dayNumber",
                    Sort.DESCENDING,
                    getUserProfile().getCurrentModule());
        }
    }

    /**
     * Without a crèche the provider id stays DEFAULT, so such a user takes the provider-filtered
     * queries whenever config_show_providers is true.
     */
    public final void loadData() {
        boolean showProviders = getContext().getResources().getBoolean(R.bool.config_show_providers);
        int profileProviderId = ContentProviderType.DEFAULT.getId();
        if (getUserProfile().getCreche() != null) {
            profileProviderId = getUserProfile().getCreche().getProvider();
        }
        loadContentResults(showProviders,profileProviderId);

        if (showMessages) {
            loadMessages(showProviders, profileProviderId);
        }
    }

    /**
     * Uses the same provider branching as loadContentResults, so pages and messages are always
     * filtered alike.
     */
    public final void loadMessages(boolean showProviders, int profileProviderId) {
        if(showProviders && profileProviderId == ContentProviderType.DEFAULT.getId()) {
            messageResults = MessageDao.queryMessagesForProvider(getRealm(),
                    MessageType.ALL_TO_DISPLAY,
                    Boolean.TRUE,
                    currentWeek,
                    getUserProfile().getCurrentLanguage(),
                    getUserProfile().getCurrentModule(),
                    ContentProviderType.TLI.getId());
        } else {
            messageResults = MessageDao.queryMessagesForModule(getRealm(),
                    MessageType.ALL_TO_DISPLAY,
                    Boolean.TRUE,
                    currentWeek,
                    getUserProfile().getCurrentLanguage(),
                    getUserProfile().getCurrentModule());
        }
    }

    /**
     * openTodayPageIfNeeded sets the back-arrow preference to true after opening a page, so the
     * automatic open runs once until that preference is cleared elsewhere.
     */
    public void refreshAdapter() {
        listAdapter.dismiss();

        if(!AppPreferences.AppStartPrefs.isBackArrowAnimationEnabled(getContext()))
            openTodayPageIfNeeded();
    }

    @Override
    public void setActive(boolean active) {
        // Whatever value is passed, a presenter that is not disposed reloads everything.
        if(isDisposed()) return;

        refreshData();
    }

    public void updateGreeting() {
        String firstName = getUserProfile().getFirstNameOrDisplayName();
        headerView.onMessages(firstName);

    }

    public void refreshScroll() {
        scrollToCurrentDay();
    }

    /**
     * Opens the first HomeItemViewModel whose day label equals the localized "today" string, as if
     * it were tapped with no anchor view. It then records the preference, posts FlagHolder(false)
     * and stops searching.
     */
    public final void openTodayPageIfNeeded(){
        if(!getContext().getResources().getBoolean(R.bool.config_go_to_activity_on_app_start)) return;
        // A missing or empty adapter leaves nothing to open.
        if(listAdapter == null || listAdapter.getItems().size()<=0) return;

        for(ListItemViewModel item : (List<ListItemViewModel>) listAdapter.getItems()) {
            if (item instanceof HomeItemViewModel) {

                HomeItemViewModel homeItem = (HomeItemViewModel) item;
                if(homeItem.getDayLabel().equals(getContext().getString(R.string.today))){
                    onItemClick(homeItem,0, null);
                    AppPreferences.AppStartPrefs.setBackArrowAnimation(getContext(),true);
                    EventBus.getDefault().post(new FlagHolder(false));
                    break;
                }
            }
        }
    }

    /**
     * Order matters: the week and day must be set before the queries that use them, and old
     * listeners must be removed before the results are replaced so stale sets stop triggering
     * rebuilds.
     */
    public final void refreshData() {
        if(listAdapter == null) return;
        // The spinner shown here is settled by updateSyncState at the end of populateAdapter.
        homeView.setRefreshing(true);

        currentWeek = ContentStartDateSync.availableDayCount(getContext(), getUserProfile());
        currentDayNumber = ContentStartDateSync.daysSinceStart(getUserProfile().getContentStartDate());
        if(contentResults != null) {
            contentResults.removeAllChangeListeners();
        }
        if(messageResults != null) {
            messageResults.removeAllChangeListeners();
        }
        loadData();
        observeResults();
        // Fills the list right away rather than waiting for a Realm change notification.
        populateAdapter(contentResults, messageResults);
    }

    /**
     * With a sync running and no items the spinner shows; with neither a sync nor items the
     * full-screen state shows; once items exist both are off.
     */
    public final void updateSyncState() {
        boolean hasItems = listAdapter != null && listAdapter.getItemCount() > 0;
        homeView.setRefreshing(SyncJobIntentService.isSyncInProgress() &&!hasItems);
        homeView.setFullScreen(!(SyncJobIntentService.isSyncInProgress() || hasItems));
    }

    /**
     * When the target is not found, -1 is passed to scrollToPosition.
     */
    public final void scrollToCurrentDay() {
        if(listAdapter != null && listAdapter.getItemCount() > 0) {

            if(getContext().getResources().getBoolean(R.bool.config_home_screen_list_show_today_header)) {
                int todayHeaderPosition = findHeaderPosition(listAdapter.getItems());
                homeView.scrollToPosition(todayHeaderPosition);
            } else {
                int homeItemPosition = findCurrentDayPosition(listAdapter.getItems());
                homeView.scrollToPosition(homeItemPosition);
            }
        }
    }

    /**
     * Delivered on the main thread, and it refreshes the indicator and the auto-open step without
     * rerunning the queries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinished(SyncFinishedEvent event) {
        updateSyncState();
        refreshAdapter();
    }

    @Override
    public void onItemClick(HomeItemViewModel homeItemVM, int dayOfCourse, View anchorView) {
        headerView.onStatusChanged();
        // view type 2 is a content page, anything else a message
        PageState pageState = new PageState((homeItemVM.getViewType() == 2 ?
                PageType.CONTENT_PAGE_SINGLE :
                PageType.MESSAGE_SINGLE), true);
        // The page is looked up by the item id and used directly, so it must exist in Realm.
        if( homeItemVM.getViewType() == 2){
            ContentPage contentPage =ContentPageQueries.findPageById(getRealm(),homeItemVM.getItemId());
            pageState.setSpan(contentPage.getGroupId());
            pageState.setIndex(contentPage.getType());
        }else {
            pageState.setSelectedId(homeItemVM.getItemId());
            pageState.setOffset(homeItemVM.getDayNumber());
        }
        // The anchor is null when the click comes from openTodayPageIfNeeded.
        pageState.setView(anchorView);
        MainNavigator.postNavigationRequest(pageState);
    }

    @Override
    public void stop() {
        // The listeners are removed after the base stop, so Realm changes no longer rebuild the
        // list.
        super.stop();

        if(contentResults != null) {
            contentResults.removeAllChangeListeners();
        }
        if(messageResults != null) {
            messageResults.removeAllChangeListeners();
        }
    }
}
