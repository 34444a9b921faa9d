/*
 * Implemented by whatever shows a page; it exposes the page's numeric id and type.
 */
package app.navigation;

public interface PageHost {
    int getPageId();
    PageType getPageType();
}
