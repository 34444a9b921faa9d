/*
 * Hosts the theme search screen: a text field whose every edit is handed to the presenter, a list
 * of matching articles and a message area. The theme id travels through fragment arguments into
 * the presenter, which filters the theme's pages and calls back through the view interface to fill
 * the adapter, toggle the messages and set the header binding. The presenter exists only after
 * restoreViewState, so the text watcher, the field's click handler and the visibility hooks depend
 * on that having run. Tapped results go back to the presenter by article id.
 */
package search;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import articles.ArticleModel;

import app.ui.base.BaseMediaFragment;
import app.ui.base.Player;

import app.ui.binding.SearchResultsBinding;

import java.util.List;

import app.main.binding.ItemCounter;

import app.navigation.PageType;

import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import resources.StringIds;


import app.util2.DimensionUtils;

public class SearchDetailsFragment extends BaseMediaFragment implements SearchDetailsView, ItemCounter {

    /**
     * Argument key shared by newInstance and onCreate; both must use it for the theme id to
     * survive recreation.
     */
    private static final String PARAM_THEME_MODEL_ID = "PARAM_THEME_MODEL_ID";

    public SearchResultsAdapter adapter;
    public SearchDetailsPresenter presenter;
    public SearchResultsBinding binding;
    public int themeModelId;

    public static SearchDetailsPresenter presenterOf(SearchDetailsFragment view) {
        return view.presenter;
    }

    /**
     * Storing the id in arguments rather than in a field lets the framework restore it when it
     * recreates the fragment; onCreate reads it back.
     */
    public static SearchDetailsFragment newInstance(int themeModelId) {
        SearchDetailsFragment fragment = new SearchDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_THEME_MODEL_ID, themeModelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was built through newInstance.
        themeModelId = getArguments().getInt(PARAM_THEME_MODEL_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.search_details_list, container, false);
        addSearchWatcher(binding.searchEditText);
        // mutate gives this field its own background drawable, so the white tint does not spread
        // to other views sharing the same drawable state.
        binding.searchEditText.getBackground().mutate().setColorFilter(
                Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        binding.searchEditText.requestFocus();
        // A click on the search field records a search analytics event with the current query.
        binding.searchEditText.setOnClickListener(this::onClearClicked);
        setupRecyclerView();
        return binding.getRoot();
    }

    @Override
    public void restoreViewState(Bundle savedInstanceState) {
        // The presenter is built here rather than in onCreate; until this runs, presenter is null.
        presenter = new SearchDetailsPresenter(getContext(), this, themeModelId);
    }

    public final void setupRecyclerView() {
        // Row taps come back through onResultClicked with the tapped article.
        adapter = new SearchResultsAdapter(getLayoutInflater(), this::onResultClicked);
        // dpToPx converts 10 dp to pixels for the screen density, giving equal left and right
        // insets.
        binding.resultsList.setPadding(DimensionUtils.dpToPx(10), 0, DimensionUtils.dpToPx(10), 0);
        binding.resultsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.resultsList.setAdapter(adapter);
    }

    private void onClearClicked(View view) {
        presenterOf(this).trackSearch();
    }

    public final void addSearchWatcher(EditText searchEditText) {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // pass the text with each key-press to search
                presenterOf(SearchDetailsFragment.this).onQueryChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onResultClicked(ArticleModel article) {
        // Only the article id is handed on; the presenter looks the page up again before
        // navigating.
        presenter.openPage(article.getId());
    }

    /**
     * setItems only swaps the list reference, so the full-refresh notify is what makes the list
     * redraw.
     */
    @Override
    public void showResults(List<ArticleModel> pages) {
        // Updating the full list
        adapter.setItems(pages);
        // Refresh items
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchChanged() {
        // Called by the presenter once its page list is rebuilt, so the current text is filtered
        // again against the new pages.
        presenter.onQueryChanged(binding.searchEditText.getText().toString());
    }

    @Override
    public String getQuery() {
        return binding.searchEditText.getText().toString();
    }

    @Override
    public void showThemeHeader(SearchResultItemViewModel themeHeader) {
        binding.setItem(themeHeader);
    }

    @Override
    public PageType getPageType() {
        return PageType.SEARCH_DETAILS;
    }

    @Override
    public Player getPlayer() {
        return presenter;
    }

    @Override
    public void showEmptyState(boolean show) {
        if (show) {
            // The message embeds the current query text through the string's format argument.
            binding.emptyMessageText.setText(getResources().getString(StringIds.search_details_search_result_empty, binding.searchEditText.getText().toString()));
            binding.emptyMessageText.setVisibility(View.VISIBLE);
        } else {
            binding.emptyMessageText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            // Used when the theme has no pages at all; unlike the message above, this one carries
            // no query.
            binding.emptyMessageText.setText(getResources().getString(StringIds.search_details_result_empty));
            binding.emptyMessageText.setVisibility(View.VISIBLE);
        } else {
            binding.emptyMessageText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCurrentIndex() {
        return ColorIds.transparent;
    }

    @Override
    public int getItemCount3() {
        return ColorIds.colorAppThemeBlueDark;
    }

    @Override
    public void markVisible() {
        // Each visibility change is reported to the presenter's page analytics after the base
        // class has updated its own state.
        super.markVisible();
        presenter.trackSearchClose();
    }

    @Override
    public void markNotVisible() {
        super.markNotVisible();
        presenter.trackSearchView();
    }


}
