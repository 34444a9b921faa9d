/*
 * Presents one module section's content pages for a day range, linking a list view and a pager
 * view. setActive calls reload, which drops old Realm listeners, queries the pages, registers a
 * change listener and renders once; every later Realm change runs updateItems again. updateItems
 * maps pages into list items, refreshes the header and theme dialogs, may scroll to the page for
 * today's day offset, and sets the refresh and full-screen states from sync progress and item
 * count. List actions look pages up by position in the query results to show tracked info dialogs,
 * while clicks and openPage post navigation requests.
 */
package app.content4;

import app.host.HostActivity;
import app.dialog.AlertDialogBuilder;
import app.range.DayRange;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import analytics2.ContentAnalytics;
import app.content.mapping.ContentResourceMapper;
import app.content3.ContentPageThemeUtils;
import app.content3.ContentPageUtils;
import app.content3.ContentStartDateSync;
import app.content5.PageHeader;
import app.content5.PageHeaderBinder;
import app.content5.PageItem;
import app.content5.PageMapper;
import app.database.ContentPageQueries;
import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;
import app.resources2.StringResources2;
import app.ui.base.BasePresenter;
import app.util2.CollectionUtils;
import org.meldafen.ecdc.data.model.ContentItem;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;

public class ContentPresenter extends BasePresenter implements ContentListView.ItemActionListener {

    public ContentListView view20;
    public ContentPagerView pagerView;
    public RealmResults pages;
    /**
     * Built from compareItems, so it uses the same day and time order.
     */
    public Comparator<ContentItem> comparator = (o1, o2) -> compareItems(o1, o2);

    public PageHeader pageRenderer;
    public PageHeaderBinder pageDialogs;
    public PageMapper itemGrouper;

    public int sectionId, moduleId;
    public DayRange pageRange;

    /**
     * Builds the header once with no page and no theme, hands it to the pager view, then registers
     * itself for list actions; pages stays null until the first reload.
     */
    public ContentPresenter(HostActivity context, ContentListView view20, ContentPagerView pagerView, int moduleId, int sectionId, DayRange pageRange) {
        super(context, pagerView);
        this.view20 = view20;
        this.pagerView = pagerView;
        this.sectionId = sectionId;
        this.moduleId = moduleId;
        this.pageRange = pageRange;

        pageDialogs = new PageHeaderBinder();
        pageRenderer = pageDialogs.bindHeader(context, null, pageRenderer, null);
        pagerView.setPageRenderer(pageRenderer);

        itemGrouper = new PageMapper(context);
        view20.setListener(this);
    }

    /**
     * Realm change callback; it renders the current pages field rather than the callback argument.
     */
    private void onPagesChanged(RealmResults items) {
        updateItems(pages);
    }

    /**
     * Orders by day number descending, then by time descending within a day, with a missing time
     * sorting later. Example: day 5 against day 3 returns -1, so day 5 comes first; on the same
     * day, 10:00 against 09:00 is not before, so -1 puts 10:00 first.
     */
    public static int compareItems(ContentItem o1, ContentItem o2) {
        if(o1.getDayNumber() == o2.getDayNumber()) { // list in descending order (recent items first)
            if(o1.getTime() == null) return 1;
            if(o2.getTime() == null) return -1;
            return o1.getTime().before(o2.getTime()) ? 1 : -1;
        } else return o1.getDayNumber() >= o2.getDayNumber() ? -1 : 1;
    }

    @Override
    public void showLocation(int position) {
        if(pages == null) return;
        final ContentPage page = (ContentPage) pages.get(position);
        if(page != null) {
            ContentAnalytics.trackLocation(page, getContext2());
            String location = getString2(ContentResourceMapper.getLocationName(page.getActivityLocation()));
            new AlertDialogBuilder(getContext2(), getFormattedString(StringResources2.message_activity_location, location)).show();
        }
    }

    @Override
    public void onItemClick(PageItem item, int relativePosition) {
        ContentPage clickedPage = ContentPageQueries.findPageById(getRealm3(), item.getId());
        if(clickedPage == null) return;

        PageState requestData = new PageState(PageType.CONTENT_PAGE_SINGLE, true);
        requestData.setSpan(clickedPage.getGroupId());
        requestData.setIndex(clickedPage.getType());
        requestData.setDisplayType(clickedPage.getDisplayType());
        MainNavigator.postNavigationRequest(requestData);
    }

    /**
     * Builds "selection > theme title > type name" from the first page; null when nothing is
     * loaded or that page is no longer valid in Realm.
     */
    public String getBreadcrumb() {
        if(pages == null) return null;
        ContentPage item = pages.size() > 0 ? (ContentPage) pages.get(0) : null;
        if(item == null || !item.isValid()) return null;
        return getString2(StringResources2.activity_selection) + " > " + item.getTheme().getTitle() + " > " + getString2(ContentResourceMapper.getContentTypeStringAlt(item.getType()));
    }

    @Override
    public void showPreparationTime(int relativePosition) {
        if(pages == null) return;
        final ContentPage page = (ContentPage) pages.get(relativePosition);
        if(page != null) {
            ContentAnalytics.trackPreparationTime(page, getContext2());
            // Seconds are shown as whole minutes by integer division, so 150 seconds reads as 2.
            new AlertDialogBuilder(getContext2(), getFormattedString(StringResources2.message_preparation_time, page.getDurationSeconds()/60)).show();
        }
    }

    @Override
    public void stop() {
        super.stop();
        if(pages != null) {
            pages.removeAllChangeListeners();
        }
    }

    @Override
    public void showGroupSize(int relativePosition) {
        if(pages == null) return;
        final ContentPage page = (ContentPage) pages.get(relativePosition);
        if(page != null) {
            ContentAnalytics.trackGroupSize(page, getContext2());
            new AlertDialogBuilder(getContext2(), ContentResourceMapper.getGroupSizeMessage(page.getGroupSize())).show();
        }
    }

    public void updateItems(List<ContentPage> items) {
        if(isDisposed()) return;
        // Pages are mapped with the user's content start date before they reach the list view.
        List<PageItem> mapped = itemGrouper.mapPages(items, getUserProfile().getContentStartDate());
        view20.showItems(mapped);
        view20.hideProgress();

        if(items.size() > 0) {
            // Only section 14 opens the first page's child header; the theme header is refreshed
            // for every non-empty result.
            if(sectionId == 14) openChildPage();
            openThemeDialog(); // always open current theme
            // The pager decides whether to jump; after jumping, the secondary refresh flag is
            // cleared.
            if(pagerView.shouldScrollToCurrent()) {
                scrollToCurrentItem(items);
                pagerView.setRefreshing2(false);
            }
        }

        // Both flags read the list view's count after showItems. Example: with sync running and 0
        // items, only refreshing is on; with sync finished and 0 items, only full screen is on;
        // with any items, both are off.
        pagerView.setRefreshing(SyncJobIntentService.isSyncInProgress() && view20.getItemCount() == 0);
        pagerView.setFullScreen(!SyncJobIntentService.isSyncInProgress() && view20.getItemCount() == 0);
    }

    /**
     * The theme comes from the first page only; null when there are no pages.
     */
    public final ContentPageTheme getCurrentTheme() {
        ContentPage item = pages != null && pages.size() > 0 ? (ContentPage) pages.get(0) : null;
        if(item == null) return null;
        else return item.getTheme();
    }

    /**
     * Counts the days since the user's content start date and finds the item for that day; the
     * copy keeps the input order, so its index is the pager position. No scroll happens when no
     * item matches.
     */
    public final void scrollToCurrentItem(List<ContentPage> items) {
        ArrayList<ContentPage> sorted = new ArrayList<>(items);

        int daysSinceStart = ContentStartDateSync.daysSinceStart(getUserProfile().getContentStartDate());
        ContentItem currentItem = ContentPageUtils.findItemForDay(new ArrayList<ContentItem>(sorted), daysSinceStart);

        if(currentItem != null) {
            int currentIndex = sorted.indexOf(currentItem);
            pagerView.scrollToPosition(currentIndex);
        }
    }

    /**
     * Queries the first page's child ids restricted to type 3 and returns the first match, or null
     * when there is no page or no match.
     */
    public final ContentPage getChildPage() {
        ContentPage item = pages != null && pages.size() > 0 ? (ContentPage) pages.get(0) : null;
        if(item == null) return null;
        final List<Integer> childIds = item.getChildPageIdsAsList();
        List<ContentPage> childPages = ContentPageQueries.getPagesByIdsAndType(getRealm3(), CollectionUtils.toIntegerArray(childIds), 3);
        if(childPages.size() > 0) return childPages.get(0); else return null;
    }

    public final void openChildPage() {
        ContentPage childPage = getChildPage();
        if(childPage != null) pageDialogs.bindHeader(getContext2(), childPage, pageRenderer, null);
    }

    public final void openThemeDialog() {
        pageDialogs.bindHeader(getContext2(), null, pageRenderer, getCurrentTheme());
    }

    /**
     * Tracks and navigates to the same child page that getChildPage finds; nothing happens without
     * one.
     */
    public void openPage() {
        ContentPage childPage = getChildPage();
        if(childPage != null) {
            ContentAnalytics.trackOpenPage(childPage, getContext2());
            PageState requestData = new PageState(PageType.CONTENT_PAGE_SINGLE, true, childPage.getType(), childPage.getId());
            requestData.setSpan(childPage.getGroupId());
            MainNavigator.postNavigationRequest(requestData);
        }
    }

    /**
     * Order matters: listeners on the old results are removed before pages is replaced, the new
     * results get one listener, and updateItems renders once immediately instead of waiting for a
     * change.
     */
    public final void reload() {
        if(view20 == null) return;
        pagerView.setRefreshing(true);
        if(pages != null) pages.removeAllChangeListeners();
        loadPages();
        registerListener();
        updateItems(pages);
    }

    public final void registerListener() {
        if(pages != null) {
            // The lambda reads the pages field when it fires, not the results it was added to.
            pages.addChangeListener((item) -> onPagesChanged(pages));
        }
    }

    public final void loadPages() {
        // Uses the profile's current module for the module filter and moduleId only for the theme
        // key, together with the section, the day range bounds and the current language.
        pages = ContentPageQueries.getPagesByModuleThemeDayRange(getRealm3(), getUserProfile().getCurrentModule(),
                ContentPageThemeUtils.themeKey(moduleId, getUserProfile().getCurrentLanguage()), sectionId, (Integer) pageRange.startDay, (Integer) pageRange.endDay, getUserProfile().getCurrentLanguage());
    }

    @Override
    public void setActive(boolean showsContent) {
        reload();
    }
}
