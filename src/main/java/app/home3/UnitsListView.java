/*
 * Adapter contract that UnitsPresenter fills with theme list items, refreshes, and reads back by
 * count and by position.
 */
package app.home3;

import java.util.List;

import app.home4.ThemeListItem;

public interface UnitsListView {
    void setItems(List<ThemeListItem> list);

    void notifyChanged();

    int getCount();

    ThemeListItem getItem(int position);
}
