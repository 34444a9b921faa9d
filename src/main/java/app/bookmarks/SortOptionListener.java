/*
 * Screen view that is told which sort option is now active.
 */
package app.bookmarks;

import app.ui.base.ScreenView;

public interface SortOptionListener extends ScreenView {
    void setSortOption(final int sortOption);
}
