/*
 * Loads the page themes for the user's current language from Realm and keeps the view in step with
 * them. setActive starts the query and attaches a change listener. Each change either shows the
 * empty state or maps the results to view models for the view. stop detaches the listeners, while
 * startSync and onVisible only record page-open analytics.
 */
package app.search;

import android.content.Context;

import analytics2.PageAnalytics3;

import app.database.ContentPageThemeQueries;
import app.search.model.SearchItemMapper;
import app.ui.base.BasePresenter;

import io.realm.RealmResults;

import java.util.List;

public class SearchOverviewPresenter extends BasePresenter {

    public SearchOverviewView view;
    public RealmResults searchResults;

    public SearchOverviewPresenter(Context context2, SearchOverviewView view2) {
        super(context2, view2);
        view = view2;
    }

    public void startSync() {
        PageAnalytics3.trackPageOpen(getContext2(), getUserProfile().getCurrentLanguage());
    }

    public void onVisible() {
        PageAnalytics3.trackPageOpenLocal(getContext2(), getUserProfile().getCurrentLanguage());
    }

    public final void showItems(List pageThemes) {
        view.showItems(SearchItemMapper.toViewModels(getContext2(), pageThemes));
    }

    /**
     * Empty results hide the hint and show the empty text. Otherwise the empty text is removed and
     * all rows are replaced.
     */
    private void onResultsChanged(RealmResults results) {
        if(results.isEmpty()) {
            showEmpty();
        } else {
            view.setFullScreen(false);
            showItems(results);
        }
    }

    public final void showEmpty() {
        view.setEmptyVisible(false);
        view.setFullScreen(true);
    }

    public final void loadResults() {
        // Listeners on the previous results are removed first, so repeated setActive calls do not
        // stack callbacks on old queries.
        if(searchResults != null) {
            searchResults.removeAllChangeListeners();
        }
        searchResults = ContentPageThemeQueries.getPageThemesByLanguageResults(getRealm3(), getUserProfile().getCurrentLanguage());
        searchResults.addChangeListener(results -> onResultsChanged((RealmResults) results));
    }

    /**
     * Lifecycle
     */

    @Override
    public void setActive(boolean active) {
        // The flag is ignored: both true and false reload the results.
        loadResults();
    }

    @Override
    public void stop() {
        super.stop();
        if(searchResults != null) {
            searchResults.removeAllChangeListeners();
        }
    }
}
