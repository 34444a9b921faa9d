/*
 * View contract the list presenter drives to set title, empty, loading and load-more states and
 * clear items.
 */
package app.dialog2;

import androidx.recyclerview.widget.RecyclerView;

public interface DialogView
{
    void setLoadMoreVisible(boolean isVisible);

    void setTitle(String title);

    void setEmptyVisible(boolean show);

    void setLoadingState(boolean isLoading, boolean showLoadingMore);

    void loadNextPage();

    RecyclerView getRecyclerView();

    void clearItems();
}
