package app.dialog2;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import app.radio.RadioItem;
import app.radio.RadioListAdapter;

import app.scroll.ScrollEventListener;
import app.scroll.ScrollThresholdTracker;

import me.DataCallback;
import me.DataLoader;

/*
 * Manages the state of what to do when loading data, and handles switching between loading, empty, and error states.
 *
 * This manages state -- what to show in which view.
 */
public class ListDialogPresenter implements ScrollThresholdTracker.ThresholdCallback
{
    public DialogView view;
    public DataLoader loader;
    public RadioListAdapter adapter;

    public boolean loadWhenEmpty;
    public String query;
    public String initialQuery;
    public String emptyText;
    public String suffix;
    public boolean hasMore;
    public int maxResults;
    public boolean showProgress;
    public boolean scrollToTop;

    public ScrollEventListener scrollListener;

    /**
     * Client to start with setting the view, loader, and first result set.
     *
     * @param searchDialog      The dialog containing the views.
     * @param initialQuery      The text shown while the query is not empty.
     * @param emptyText         The text to show if the query is empty.
     * @param hasMore           Passed to the view's loading state when results arrive.
     * @param suffix            The text shown as the title when loading fails.
     * @param selectedId        The selected ID to set initially.
     * @param addScrollListener Whether to add a scroll listener to the dialog.
     * @param showBackButton    Whether the adapter's progress is toggled while loading.
     * @param showClose         Whether to load items while the query is empty.
     * @param threshold         The threshold for the scroll tracker.
     * @param dialogLoader      The loader that will load data on scroll, search, etc.
     * @param shouldScroll      Flag returned by {@link #hasMorePages()}.
     */
    public void start(Context context,
                      SearchDialog searchDialog,
                      String initialQuery,
                      String emptyText,
                      boolean hasMore,
                      String suffix,
                      int selectedId,
                      boolean addScrollListener,
                      boolean showBackButton,
                      boolean showClose,
                      int maxResults,
                      int threshold,
                      OnItemSelectedListener listener,
                      DataLoader dialogLoader,
                      boolean shouldScroll)
    {
        this.view = searchDialog;
        this.initialQuery = initialQuery;
        this.emptyText = emptyText;
        this.hasMore = hasMore;
        this.suffix = suffix;
        // These parameters are used differently from their names. showBackButton turns adapter
        // progress on and off, and showClose decides whether an empty query still loads.
        this.showProgress = showBackButton;
        this.loadWhenEmpty = showClose;
        this.scrollToTop = shouldScroll;
        this.maxResults = maxResults;
        this.loader = dialogLoader;

        // A click reports the adapter position, which reaches the listener as its itemId argument,
        // and then closes the dialog.
        adapter = new RadioListAdapter(selectedId, context, position ->
                selectAndDismiss(listener, searchDialog, position), true);
        searchDialog.setAdapter(adapter);
        // Created even when no scroll listener is added, because load, showResults and showError
        // call it. It must exist before the first load below.
        scrollListener = new ScrollThresholdTracker(this, threshold);

        if (addScrollListener)
        {
            searchDialog.addScrollListener();
        }

        if (loadWhenEmpty)
        {
            // Loads with a null query from position 0, clearing the list first.
            load(null, 0, maxResults, true, dialogLoader);
        } else
        {
            searchDialog.setLoadingState(true, false);
        }
    }

    /* Loads the next set of items, starting after the items already in the adapter. */
    private void loadFirstPage()
    {
        // Appends rather than replaces. With 40 items shown and maxResults 40, the request starts
        // at 40 with clearItems false.
        load(query, adapter.getItemCount(), maxResults, false, loader);
    }

    /**
     * @param query The current query.
     */
    public void setQuery(String query)
    {
        this.query = query;
        // A non-empty query always reloads from 0. An empty query reloads only when loadWhenEmpty
        // is set.
        if (!TextUtils.isEmpty(query))
        {
            load(this.query, 0, maxResults, true, loader);
        } else if (loadWhenEmpty)
        {
            load(this.query, 0, maxResults, true, loader);
        } else
        {
            // Otherwise pending work is cancelled and the list emptied, leaving the empty text as
            // the title.
            loader.cancel();
            if (showProgress)
            {
                adapter.setShowProgress(false);
            }
            adapter.reset();
            adapter.notifyDataSetChanged();
            updateViews(true);
        }
    }

    /**
     * @return The radio item in the adapter, given the item id.
     */
    public RadioItem findItemById(int itemId)
    {
        List<RadioItem> items = adapter.getItems();
        for (RadioItem item : items)
        {
            if (item.getId() == itemId)
            {
                return item;
            }
        }
        // Null when no item has this id.
        return null;
    }

    public void onBottomReached()
    {
        // The next page is only requested for a non-empty query.
        if (!TextUtils.isEmpty(query))
        {
            view.loadNextPage();
        }
    }

    @Override
    public void onThreshold()
    {
        // Posted to the list so the load runs after the current scroll callback has returned.
        view.getRecyclerView().post(this::loadFirstPage);
    }

    /**
     * Forwards scroll values to the scroll tracker together with the current item count.
     */
    public void onScrolled(int firstPosition, int visibleCount, int offset)
    {
        scrollListener.onScroll(true, firstPosition, visibleCount, offset, adapter.getItemCount());
    }

    public final void updateViews(boolean isSuccess)
    {
        if (isSuccess)
        {
            if (TextUtils.isEmpty(query))
            {
                view.setTitle(emptyText);
            } else
            {
                view.setTitle(initialQuery);
            }
            if (adapter.getItemCount() == 0)
            {
                view.setLoadMoreVisible(false);
                view.setEmptyVisible(true);
            } else
            {
                view.setLoadMoreVisible(true);
                view.setEmptyVisible(false);
            }
        } else
        {
            // On failure the views change only when suffix is non-empty. showError has already
            // reset the adapter.
            if (!TextUtils.isEmpty(suffix))
            {
                view.setLoadMoreVisible(false);
                view.setTitle(suffix);
                view.setEmptyVisible(true);
            }
        }
    }

    public final void showError()
    {
        scrollListener.onHide();
        if (showProgress)
        {
            adapter.setShowProgress(false);
        }
        adapter.reset();
        updateViews(false);
    }

    public final void showResults(List results)
    {
        // The loading state is only updated for a non-empty page.
        if (!results.isEmpty())
        {
            view.setLoadingState(hasMore, true);
        }

        scrollListener.onHide();
        if (showProgress)
        {
            adapter.setShowProgress(false);
        }
        saveResults(results);
        updateViews(true);
    }

    public final void load(String query, int startPosition, int maxResults, boolean clearItems, DataLoader loader)
    {
        if (showProgress)
        {
            adapter.setShowProgress(true);
        }
        if (clearItems)
        {
            resetState();
        }
        scrollListener.onShow();
        // The callback's startPosition and maxResults are ignored and results are always appended.
        // A fresh search therefore relies on clearItems resetting the adapter first.
        loader.load(query, startPosition, maxResults, new DataCallback()
        {
            @Override
            public void onSuccess(List results, int startPosition, int maxResults)
            {
                handleLoadSuccess(results);
            }

            @Override
            public void onError()
            {
                handleLoadError();
            }
        });
    }

    public final void saveResults(List results)
    {
        adapter.addItems(results);
        adapter.notifyDataSetChanged();
    }

    public final void resetState()
    {
        adapter.reset();
        view.clearItems();
        updateViews(true);
    }

    private void handleLoadSuccess(List results)
    {
        showResults(results);
    }

    private void handleLoadError()
    {
        showError();
    }

    public boolean hasMorePages()
    {
        // Reports the flag passed as shouldScroll to start.
        return scrollToTop;
    }

    /**
     * On item clicked, sends the item selected and dismisses the dialog.
     */
    public static void selectAndDismiss(OnItemSelectedListener listener,
                                        SearchDialog searchDialog,
                                        int position)
    {
        listener.onItemSelected(position);
        searchDialog.closeDialog();
    }
}
