/*
 * Keeps the units list in step with a live Realm query of content pages. setActive runs loadPages,
 * which builds the query for the current profile and registers a change listener. Each change runs
 * populateAdapter, which turns the pages into theme list items, pushes them into the adapter,
 * notifies it and then updates the refreshing and full-screen state. The results stay in a field
 * so that onItemClicked can map a clicked row back to the first and last day of its theme. A
 * finished sync refreshes the view state, and stop detaches the listener.
 */
package app.home3;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.content3.ContentStartDateSync;
import crash.CrashReporter;
import app.database.ContentPageQueries;
import app.database.ContentPageThemeQueries;
import app.home4.ThemeItem;
import app.home4.ThemeListBuilder;
import app.home4.ThemeListItem;
import app.logging.AppLogger;
import app.model.ProfileChangedEvent;
import app.resources2.BooleanResources;
import app.status.SyncFinishedEvent;
import app.ui.base.BasePresenter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.meldafen.ecdc.data.model.content.ContentPageType;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;

/**
 * Fills the units list from content pages. Ixriza modules show unscheduled pages for one
 * category; other modules show pages up to the available day.
 */
public final class UnitsPresenter extends BasePresenter {
    public static final Companion companion = new Companion(null);

    public Context context;
    public ThemeListBuilder pageLoader;
    /**
     * Read once from a boolean resource in the constructor. It selects the query, the item
     * builder, and whether items are deduplicated and reordered.
     */
    public final boolean isIxriza;
    public UnitsView unitsView;
    public UnitsListView adapter;
    public Integer categoryId;
    /**
     * The live query from the latest loadPages call, read by both populateAdapter and
     * onItemClicked. Its listeners are removed before it is replaced and on stop.
     */
    public RealmResults<ContentPage> results;

    public UnitsPresenter(Context context, UnitsView mvpView, UnitsListView adapter, Integer categoryId) {
        super(context, mvpView);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mvpView, "mvpView");
        this.context = context;
        this.unitsView = mvpView;
        this.adapter = adapter;
        this.categoryId = categoryId;
        this.pageLoader = new ThemeListBuilder();
        this.isIxriza = this.context.getResources().getBoolean(BooleanResources.is_current_module_bird_seed);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishedEvent(SyncFinishedEvent syncFinishedEvent) {
        // Delivered on the main thread. It refreshes the view state and repaints the adapter
        // without reloading the query, and the adapter must be non-null here.
        Intrinsics.checkNotNullParameter(syncFinishedEvent, "event");
        updateViewState();
        UnitsListView unitsListView = this.adapter;
        Intrinsics.checkNotNull(unitsListView);
        unitsListView.notifyChanged();
    }

    @Override
    public void onProfileChanged(UserProfile userProfile) {
        Intrinsics.checkNotNullParameter(userProfile, "userProfile");
        // Posts the new current module on the event bus before the base class handles the profile
        // change.
        EventBus.getDefault().post(new ProfileChangedEvent(userProfile.getCurrentModule()));
        super.onProfileChanged(userProfile);
    }

    /**
     * Runs on every change to the results, including the first load. In ixriza mode categoryId
     * must be non-null whenever results exist, or checkNotNull throws.
     */
    public final void populateAdapter() {
        List list;
        AppLogger.logger.tag("units").log("doPopulateAdapter::running");

        // A disposed presenter leaves the adapter untouched.
        if (isDisposed()) {
            return;
        }

        if (isIxriza) {
            if(results != null){
                ThemeListBuilder themeListBuilder = pageLoader;
                Realm realmFromUI = getRealm3();
                Intrinsics.checkNotNullExpressionValue(realmFromUI, "getRealm(...)");
                Integer currentCategoryId = categoryId;
                Intrinsics.checkNotNull(currentCategoryId);
                list = themeListBuilder.createThemeItemsForCategory(realmFromUI, context, results, currentCategoryId);
            } else {
                list = null;
            }
        } else {
            // Other modules build items straight from the pages with no category argument, and
            // null results give a null list.
            list = results != null ? pageLoader.createThemeItems(context, results) : null;
        }

        if(isIxriza){
            if(results != null){
                for (ContentPage page : results){
                    AppLogger.logger.tag("units").log(" page::category::"+page.getCategory());
                }
            }

            // orderByTheme turns a null list into an empty one, so the ixriza adapter never gets
            // null. The other branch passes null through when results is null.
            final List orderedListItems = orderByTheme(list);

            AppLogger.logger.tag("units").log(" categoryId::"+categoryId);

            AppLogger.logger.tag("units").log("orderedContentPagesByTheme::orderedListSize::" + orderedListItems.size());
            AppLogger.logger.tag("units").log("orderedContentPagesByTheme::blockListSize::" + ((list != null) ? Integer.valueOf(list.size()) : null));

            UnitsListView unitsListView = this.adapter;
            Intrinsics.checkNotNull(unitsListView);
            unitsListView.setItems(orderedListItems);
        } else {
            UnitsListView unitsListView = this.adapter;
            Intrinsics.checkNotNull(unitsListView);
            unitsListView.setItems(list);
        }

        UnitsListView unitsListView = this.adapter;
        Intrinsics.checkNotNull(unitsListView);
        unitsListView.notifyChanged();

        // View state is updated last because updateViewState reads the adapter count of the items
        // just set.
        updateViewState();
    }

    public final void onItemClicked(int position, int timeOfDayIndex) {
        UnitsListView unitsListView = this.adapter;
        Intrinsics.checkNotNull(unitsListView);
        ThemeListItem themeListItem = (ThemeListItem) unitsListView.getItem(position);
        if (themeListItem == null) {
            CrashReporter.logError("Strange, clicked a non-existing viewmodel?");
            return;
        }
        // The row position minus one is the theme index, so row 3 asks for the run of same-theme
        // pages at index 2. results must be non-null, or getDisplayPeriod throws.
        Pair<Integer, Integer> displayPeriod = companion.getDisplayPeriod(this.results, position - 1);
        if (displayPeriod == null) {
            CrashReporter.logError("Strange, no display period found for the given theme?");
        } else {
            // The clicked item must be a ThemeItem for the cast. Its theme id, the time-of-day
            // index and the day range go to the view.
            this.unitsView.onDisplayPeriodSelected(((ThemeItem) themeListItem).getThemeId(), timeOfDayIndex, displayPeriod);
        }
    }

    // Drops items with duplicate titles and orders the rest by the stored theme order.
    public final List orderByTheme(List<ThemeListItem> unorderedList) {
        final ArrayList<ThemeListItem> differentListItems;
        Object mItem;
        if(unorderedList != null){
            differentListItems = new ArrayList<>();
            List<ContentPageTheme> orderedListTheme = new ArrayList();
            List orderedListThemeItem = new ArrayList();

            // The first item with each title is kept, and later items with an equal title are
            // skipped.
            for (ThemeListItem page : unorderedList) {
                AppLogger.logger.tag("units").log("title::"+page.getTitle());

                if(differentListItems.isEmpty()){
                    differentListItems.add(page);
                } else {
                    boolean themeListItemExists = false;
                    for (ThemeListItem listItem : differentListItems){
                        if((Intrinsics.areEqual(listItem.getTitle(), page.getTitle()))){
                            themeListItemExists = true;
                            break;
                        }
                    }

                    if(!themeListItemExists){
                        differentListItems.add(page);
                    }

                }
            }

            final List<ContentPageTheme> allThemes = ContentPageThemeQueries.getAllPageThemes(getRealm3());
            Intrinsics.checkNotNull(allThemes);

            // The output follows the stored theme order and keeps only items whose title matches a
            // theme. For example, items titled A, B, A, C with themes stored as C, A give C then
            // A, and B is dropped.
            for (ContentPageTheme contentPageTheme : allThemes){

                boolean themeListExists = false;
                for (ThemeListItem listItem2 : differentListItems){
                    if(Intrinsics.areEqual(listItem2.getTitle(), contentPageTheme.getTitle())){
                        themeListExists = true;
                        break;
                    }
                }

                if(themeListExists){
                    Intrinsics.checkNotNull(contentPageTheme);
                    orderedListTheme.add(contentPageTheme);

                    // Scans again for the kept item with this theme's title; the search above only
                    // showed that one exists.
                    Iterator it = differentListItems.iterator();
                    while (true){
                        if(!it.hasNext()){
                            mItem = null;
                            break;
                        } else {
                            mItem = it.next();
                            if(Intrinsics.areEqual(((ThemeListItem)mItem).getTitle(), contentPageTheme.getTitle())){
                                break;
                            }
                        }
                    }
                    ThemeListItem itemFilterd = (ThemeListItem)mItem;
                    if(itemFilterd != null){
                        orderedListThemeItem.add(itemFilterd);
                    }
                }

            }

            return orderedListThemeItem;
        }

        // A null input yields an immutable empty list instead of null.
        return CollectionsKt.emptyList();
    }

    public final void loadPages() {
        RealmResults<ContentPage> query;
        // Refreshing is switched on before querying. updateViewState, which runs after items
        // arrive, turns it off unless a sync is still running and there is no content.
        this.unitsView.setRefreshing(true);
        // Only the non-ixriza query uses the available day count.
        int availableDays = ContentStartDateSync.availableDayCount(this.context, getUserProfile());

        if(!isIxriza){
            // Pages come in ascending dayNumber order, and getDisplayPeriod relies on pages of one
            // theme sitting next to each other. Ixriza pages are sorted by sortOrder,
            // descending.
            query = ContentPageQueries.getPagesUpToDay(getRealm3(), ContentPageType.ALL_PAGE_TYPES, availableDays, getUserProfile().getCurrentLanguage(), "dayNumber", Sort.ASCENDING, getUserProfile().getCurrentModule());
        } else {
            query = ContentPageQueries.getUnscheduledPagesByModule(getRealm3(), ContentPageType.ALL_IXRIZA_PAGE_TYPES, getUserProfile().getCurrentLanguage(), "sortOrder", Sort.DESCENDING, getUserProfile().getCurrentModule());
        }

        // Listeners on the old results are removed first, so a superseded query no longer
        // repopulates the adapter.
        if (this.results != null) {
            this.results.removeAllChangeListeners();
        }
        this.results = query;
        if (query != null) {
            // With a null query no listener is set, so this call never leads to a repopulation.
            query.addChangeListener(changedResults -> populateAdapter());
        }
    }

    public final void updateViewState() {
        Integer valueOf;
        boolean hasItems = false;
        UnitsListView unitsListView = this.adapter;
        if (unitsListView != null) {
            Intrinsics.checkNotNull(unitsListView);
            valueOf = Integer.valueOf(unitsListView.getCount());
        } else {
            valueOf = null;
        }
        // Only more than one item counts as content; a null adapter, or a count of 0 or 1, does
        // not.
        if (valueOf != null && valueOf.intValue() > 1) {
            hasItems = true;
        }
        // Refreshing is on only while a sync runs and there is no content. Full-screen, written as
        // true XOR, is the negation of "sync running or content present". For example, no sync and
        // a count of 1 give refreshing false and full-screen true, while a running sync and a
        // count of 5 give both false.
        this.unitsView.setRefreshing(SyncJobIntentService.isSyncInProgress() && !hasItems);
        this.unitsView.setFullScreen(true ^ (SyncJobIntentService.isSyncInProgress() || hasItems));
    }

    @Override
    public void stop() {
        super.stop();
        RealmResults<ContentPage> realmResults = this.results;
        if (realmResults != null) {
            Intrinsics.checkNotNull(realmResults);
            // Detaching here stops Realm changes from calling populateAdapter after the presenter
            // stops.
            realmResults.removeAllChangeListeners();
        }
    }

    @Override
    public void setActive(boolean active) {
        // Ignores the flag and rebuilds the query on each call, replacing any earlier results.
        loadPages();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Returns the first and last day number of the pages belonging to the theme at the given index.
        public final Pair<Integer, Integer> getDisplayPeriod(List<ContentPage> list, int i) {
            Intrinsics.checkNotNull(list);
            Iterator it = list.iterator();
            ContentPage contentPage = null;
            int i2 = -1;
            int i3 = -1;
            // Walks the pages once, counting runs of consecutive pages that share a theme id. i4
            // is the current run index, i2 the first day number of run i, and i3 its last day,
            // taken from the previous page when run i+1 begins.
            int i4 = 0;
            while (true) {
                if (it.hasNext()) {
                    ContentPage next = (ContentPage) it.next();
                    if (contentPage != null && !TextUtils.equals(next.getTheme().getId(), contentPage.getTheme().getId())) {
                        i4++;
                        if (i2 != -1) {
                            i3 = contentPage.getDayNumber();
                            break;
                        }
                    }
                    // Only the first page of run i sets i2.
                    if (i == i4 && i2 == -1) {
                        i2 = next.getDayNumber();
                    }
                    contentPage = next;
                } else {
                    i3 = -1;
                    break;
                }
            }
            // If run i lasts to the end of the list, its last day is that of the final page.
            if (contentPage != null && i3 == -1) {
                i3 = contentPage.getDayNumber();
            }
            // Returns null when run i is never reached, for a negative index, or for an empty
            // list. With pages X1, X2, Y3, Y4, Z5 given as theme and day, index 0 gives (1, 2), 1
            // gives (3, 4), 2 gives (5, 5) and 3 gives null.
            if (i2 == -1 || i3 == -1) {
                return null;
            }
            return new Pair<>(Integer.valueOf(i2), Integer.valueOf(i3));
        }
    }
}
