/*
 * Page state with an extra scrollable flag that defaults to false; the inherited writeToParcel
 * does not write the flag, so it does not survive parcelling.
 */
package app.navigation;

public class ScrollablePageState extends PageState {
    public boolean scrollable = false;

    public ScrollablePageState(PageType pageType, boolean focused) {
        super(pageType, focused);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() { return this.scrollable; }
}
