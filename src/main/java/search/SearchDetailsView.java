/*
 * Declares the calls the search presenter makes into its screen: publishing results, reading the
 * query again, showing the theme header and the empty message.
 */
package search;

import articles.ArticleModel;

import app.ui.base.ScreenView;

import java.util.List;


public interface SearchDetailsView extends ScreenView {

    void showResults(List<ArticleModel> pages);

    void onSearchChanged();

    String getQuery();

    void showThemeHeader(SearchResultItemViewModel themeHeader);

    void showEmptyState(boolean show);

}
