/*
 * Pager screen operations: set up the pager, manage tabs, restore the saved page.
 */
package app.content;

import app.ui.base.ScreenView;

public interface ContentPagerView extends ScreenView {

    void setupPager();

    int getTabCount();

    void addTab(String title);

    int getCurrentPosition();

    void scrollToSavedPage();
}
