package app.dialog2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.resources2.StringResources2;

import me.DataLoader;

// A builder for configuring and showing a dialog.
public final class SearchDialogBuilder
{
    public final Context context;
    public final ListDialogPresenter presenter;
    public final DataLoader loader;
    public final OnItemSelectedListener listener;

    public String title;
    public String searchHint;
    public String searchText;
    /**
     * Empty by default. setInitialQuery and setEmptyText pass their argument through
     * String.valueOf, so a null argument is stored as the text "null", not as null.
     */
    public String initialQuery = new String();
    public String emptyText = new String();
    /**
     * No item is preselected unless this field is changed. The value is passed unchanged to the
     * adapter.
     */
    public int selectedId = -1;
    public boolean resultsVisible;
    public String closeText;
    public String resultsHint;
    public boolean addScrollListener = true;
    public boolean backButtonEnabled = true;
    public boolean closeEnabled = true;
    public boolean dismissOnSelect;
    public Drawable icon;
    /**
     * Page size for each load request. scrollThreshold goes to ScrollThresholdTracker.
     */
    public int maxResults = 40;
    public int scrollThreshold = 30;
    public boolean hasMore = true;
    public String suffix;
    public boolean scrollToTop;
    public SearchListener callback;

    public SearchDialogBuilder(Context context, ListDialogPresenter presenter, DataLoader loader,
                               OnItemSelectedListener listener)
    {
        this.context = context;
        this.presenter = presenter;
        this.loader = loader;
        this.listener = listener;

        // The close action shows the localized close string unless setCloseText passes null or
        // empty, which hides it.
        closeText = context.getString(StringResources2.close);
    }

    public SearchDialogBuilder setCloseText(String closeText)
    {
        this.closeText = closeText;
        return this;
    }


    /**
     * @param resultsVisible Passed to the dialog to set whether the results are visible.
     * @return this
     */
    public SearchDialogBuilder setShowProgress(boolean resultsVisible)
    {
        this.resultsVisible = resultsVisible;
        return this;
    }

    /**
     * @param emptyText The text shown while the query is empty.
     * @return this
     */
    public SearchDialogBuilder setEmptyText(String emptyText)
    {
        this.emptyText = String.valueOf(emptyText);
        return this;
    }

    /**
     * @param suffix If not empty, shown as the title when loading fails.
     * @return this
     */
    public SearchDialogBuilder setSuffix(String suffix)
    {
        this.suffix = suffix;
        return this;
    }

    /**
     * @param query The title of the dialog.
     * @return this
     */
    public SearchDialogBuilder setQuery(String query)
    {
        this.title = query;
        return this;
    }

    /**
     * @param query The text shown while the query is not empty.
     * @return this
     */
    public SearchDialogBuilder setInitialQuery(String query)
    {
        this.initialQuery = String.valueOf(query);
        return this;
    }

    /**
     * @param searchText The text set in the search input after the dialog is started, if not empty.
     * @return this
     */
    public SearchDialogBuilder setSearchText(String searchText)
    {
        this.searchText = searchText;
        return this;
    }

    /**
     * @param helperText The search results hint shown in the dialog.
     * @return this
     */
    public SearchDialogBuilder setHelperText(String helperText)
    {
        this.resultsHint = helperText;
        return this;
    }

    /**
     * @param searchHint The hint text to describe what to search for.
     * @return this
     */
    public SearchDialogBuilder setSearchHint(String searchHint)
    {
        this.searchHint = searchHint;
        return this;
    }

    /**
     * @param icon Shown in the dialog as an action icon.
     * @return this
     */
    public SearchDialogBuilder setIcon(Drawable icon)
    {
        this.icon = icon;
        return this;
    }

    /**
     * @return this
     */
    public SearchDialogBuilder disableBackButton()
    {
        backButtonEnabled = false;
        return this;
    }

    /**
     * @param scrollToTop Flag handed on to the presenter.
     * @return this
     */
    public SearchDialogBuilder setScrollToTop(boolean scrollToTop)
    {
        this.scrollToTop = scrollToTop;
        return this;
    }

    /**
     * @return this
     */
    public SearchDialogBuilder disableClose()
    {
        closeEnabled = false;
        return this;
    }

    /**
     * @param callback The callback set on the dialog.
     * @return this
     */
    public SearchDialogBuilder setCallback(SearchListener callback)
    {
        this.callback = callback;
        return this;
    }

    /**
     * @param maxResults The max results per page to show.
     * @return this
     */
    public SearchDialogBuilder setMaxResults(int maxResults)
    {
        this.maxResults = maxResults;
        return this;
    }

    /**
     * @param dismissOnSelect Whether the search input is focused when the dialog is built.
     * @return this
     */
    public SearchDialogBuilder setDismissOnSelect(boolean dismissOnSelect)
    {
        this.dismissOnSelect = dismissOnSelect;
        return this;
    }

    /**
     * @return The built and shown dialog.
     */
    public SearchDialog buildAndShow()
    {
        SearchDialog searchDialog = new SearchDialog(context, presenter);
        searchDialog.setSubtitle(title);
        searchDialog.setTitleVisible(!TextUtils.isEmpty(title));
        // The second title line is always empty, so the next line always hides it. The builder's
        // title is shown through setSubtitle.
        searchDialog.setTitle2("");
        searchDialog.setSubtitleVisible(!TextUtils.isEmpty(""));

        // A null or empty hint falls back to the default hint, which is also written back into the
        // field.
        if (TextUtils.isEmpty(searchHint))
        {
            searchHint = context.getString(StringResources2.search_hint);
        }
        searchDialog.setSearchHint(searchHint);

        if (resultsHint != null)
        {
            searchDialog.setSearchResultsHint(resultsHint);
        }

        if (closeText != null)
        {
            searchDialog.setActionText(closeText);
        }
        searchDialog.setActionTextVisible(!TextUtils.isEmpty(closeText));

        if (icon != null)
        {
            searchDialog.setActionIcon(icon);
        }
        searchDialog.setActionIconVisible(icon != null);
        searchDialog.setListener(callback);
        searchDialog.setResultsVisible(resultsVisible);
        // This flag only focuses the search input. Selection closes the dialog in every case
        // through the presenter.
        if (dismissOnSelect)
        {
            searchDialog.focusSearchInput();
        }
        // Argument order matters here. backButtonEnabled becomes the presenter's progress flag,
        // closeEnabled its load-when-empty flag, and scrollToTop the value returned by
        // hasMorePages. With closeEnabled true, the first load starts here.
        presenter.start(context, searchDialog, initialQuery, emptyText, hasMore, suffix, selectedId,
                addScrollListener, backButtonEnabled, closeEnabled, maxResults, scrollThreshold, listener, loader,
                scrollToTop);

        // Applied only after start, when the presenter already holds its view and adapter.
        if (!TextUtils.isEmpty(searchText))
        {
            searchDialog.setSearchText(searchText);
        }

        searchDialog.show();
        return searchDialog;
    }
}
