/*
 * Callback that is told which page type has become current.
 */
package app.navigation;

public interface PageChangeListener {
    void onPageChanged(PageType pageType);
}
