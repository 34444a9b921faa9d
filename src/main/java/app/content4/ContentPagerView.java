/*
 * Pager screen contract: a refresh flag, scrolling to a position, a header renderer, and whether
 * to scroll to the current item.
 */
package app.content4;

import app.content5.PageHeader;
import app.ui.base.ScreenView;

public interface ContentPagerView extends ScreenView {
    void setRefreshing2(boolean value);
    void scrollToPosition(int position);
    void setPageRenderer(PageHeader pageRenderer);
    boolean shouldScrollToCurrent();
}
