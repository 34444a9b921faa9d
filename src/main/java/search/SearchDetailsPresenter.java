/*
 * Drives the search screen for one theme: it keeps a live Realm query of the theme's pages,
 * converts them to article models on each change and filters them again with whatever text the
 * view currently holds. Filtering, the empty-state choice, publishing to the view and highlighting
 * run in that order in onQueryChanged. setActive opens the query and the header, stop detaches
 * listeners, and openPage turns a tapped article into a navigation request. The theme key built
 * from theme id and user language is shared by the queries and the analytics calls.
 */
package search;

import android.content.Context;
import android.text.TextUtils;

import analytics2.PageAnalytics3;

import articles.ArticleMapper;
import articles.ArticleModel;

import app.ui.base.BasePresenter;

import app.content3.ContentPageThemeUtils;

import app.database.ContentPageQueries;
import app.database.ContentPageThemeQueries;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;

import app.resources2.BooleanResources;


import app.util2.DimensionUtils;

public class SearchDetailsPresenter extends BasePresenter {

    public SearchDetailsView view;
    /**
     * Full unfiltered list for the theme; it starts empty, so filtering before the first load
     * yields nothing and shows the full-screen message.
     */
    public List<ArticleModel> pages = new ArrayList<>();
    public RealmResults<ContentPage> results;
    public int themeId;
    public String cacheKey;

    public SearchDetailsPresenter(Context context, SearchDetailsView view, int themeId) {
        super(context, view);
        this.view = view;
        this.themeId = themeId;
        // The key is computed once here and reused by every query and tracking call of this
        // instance.
        this.cacheKey = ContentPageThemeUtils.themeKey(themeId, getUserProfile().getCurrentLanguage());
    }

    private void onResultsChanged(RealmResults<ContentPage> results) {
        // Rebuilding pages and then asking the view for its query keeps results in step with both
        // data changes and the typed text.
        pages = ArticleMapper.fromContentPages(getContext2(), results);
        view.onSearchChanged();
    }

    public void trackSearch() {
        PageAnalytics3.trackContentEvent(getContext2(), getUserProfile().getCurrentLanguage(), cacheKey, view.getQuery());
    }

    public void trackSearchView() {
        PageAnalytics3.trackPageAction(getContext2(), getUserProfile().getCurrentLanguage(), cacheKey);
    }

    public void trackSearchClose() {
        PageAnalytics3.trackPageActionLocal(getContext2(), getUserProfile().getCurrentLanguage(), cacheKey);
    }

    public void openPage(int pageModelId) {
        // A page that is not found is ignored: no tracking and no navigation.
        ContentPage page = ContentPageQueries.findPageById(getRealm3(), pageModelId);
        if (page != null) {
            PageAnalytics3.trackPageEvent(getContext2(), page, view.getQuery());
            PageState pageState = new PageState(PageType.CONTENT_PAGE_SINGLE, true);
            pageState.setSpan(page.getGroupId());
            pageState.setIndex(page.getType());
            pageState.setCount(page.getId());
            pageState.setDisplayType(page.getDisplayType());
            MainNavigator.postNavigationRequest(pageState);
        }
    }

    public void onQueryChanged(String query) {
        // Example: with pages titled Influenza and Measles and the query FLU, only Influenza
        // passes, so both messages are hidden and one row is pushed and highlighted.
        List<ArticleModel> filtered = SearchFilter.filterByText(pages, query);
        updateEmptyState(filtered);
        pushResults(filtered);
        highlightMatches(filtered, query);
    }

    public final void pushResults(List<ArticleModel> filtered) {
        view.showResults(filtered);
    }

    @Override
    public void setActive(boolean active) {
        // The active flag is not consulted; every call reloads both the page query and the theme
        // header.
        loadPages();
        loadTheme();
    }

    public final void loadPages() {
        if (results != null) {
            // Old listeners are dropped before results is replaced, so a previous query stops
            // calling onResultsChanged.
            results.removeAllChangeListeners();
        }
        if (getContext2().getResources().getBoolean(BooleanResources.config_search_timed_pages_only)) {
            // With the config flag set, only pages in the day range from 1 to Integer.MAX_VALUE
            // are searched.
            results = ContentPageQueries.getPagesByThemeInDayRange(getRealm3(), cacheKey, 1, Integer.MAX_VALUE);
        } else {
            results = ContentPageQueries.getPagesByTheme(getRealm3(), cacheKey);
        }
        results.addChangeListener(changed -> onResultsChanged(changed));
    }

    public final void loadTheme() {
        ContentPageTheme theme = ContentPageThemeQueries.findPageThemeById(getRealm3(), cacheKey);
        if (theme != null) {
            SearchResultItemViewModel themeHeader = new SearchResultItemViewModel();
            themeHeader.setTitle(theme.getTitle());
            themeHeader.setColor(DimensionUtils.parseColor(getContext2(), theme.getColorHex()));
            themeHeader.setThemeId(themeId);
            // The image path is set only for a non-empty URL and otherwise left unset.
            if (!TextUtils.isEmpty(theme.getImageUrl())) {
                themeHeader.setImagePath(ContentPageThemeUtils.themeImageUrl(getContext2().getFilesDir().toString(), theme.getId(), theme.getImageUrl()));
            }
            view.showThemeHeader(themeHeader);
        }
    }

    public final void highlightMatches(List<ArticleModel> pages, String query) {
        for (ArticleModel page : pages) {
            // The models marked here are the same objects just handed to the adapter through
            // pushResults.
            page.setHighlight(query);
        }
    }

    public final void updateEmptyState(List<ArticleModel> filtered) {
        // no pages loaded for this theme, show full-screen message
        if (pages.isEmpty()) {
            view.setFullScreen(true);
        } else {
            view.setFullScreen(false);
            // pages exist, but none matches the query
            if (filtered.isEmpty()) {
                view.showEmptyState(true);
            } else {
                view.showEmptyState(false);
            }
        }
    }

    @Override
    public void stop() {
        super.stop();
        // Listeners are removed on stop so Realm no longer calls back into a stopped screen.
        if (results != null) {
            results.removeAllChangeListeners();
        }
    }
}
