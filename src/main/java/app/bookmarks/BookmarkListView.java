/*
 * List view that can replace its items or insert a bookmark at a position.
 */
package app.bookmarks;

import java.util.List;

import app.bookmark.BookmarkItemViewModel;
import ui.selection.SelectableItems;

public interface BookmarkListView extends SelectableItems {
    void setItems(List items);
    void addItem(int position,  BookmarkItemViewModel item);
}
