/*
 * Contract for a list screen that shows mapped page items, reports its item count, hides progress,
 * and forwards per-item actions by position to a registered listener.
 */
package app.content4;

import app.content5.PageItem;

import java.util.List;

public interface ContentListView {

    void showItems(List<PageItem> items);

    int getItemCount();

    void hideProgress();

    void setListener(ItemActionListener listener);

    interface ItemActionListener {
        void showLocation(int relativePosition);
        void onItemClick(PageItem item, int relativePosition);
        void showPreparationTime(int relativePosition);
        void showGroupSize(int relativePosition);
    }
}
