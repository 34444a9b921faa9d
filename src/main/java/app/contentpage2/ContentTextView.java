/*
 * Screen view that displays a content page's text as one string.
 */
package app.contentpage2;

import app.ui.base.ScreenView;

public interface ContentTextView extends ScreenView {
    void showText(String text);
}
