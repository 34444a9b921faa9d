/*
 * Adds list scrolling and a first-load flag to the screen view contract.
 */
package app.home2;

import app.ui.base.ScreenView;

public interface HomeView extends ScreenView {
    void scrollToPosition(int position);
    boolean isFirstLoad();
    void setFirstLoad(boolean value);
}
