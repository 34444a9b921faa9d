/*
 * View callbacks a message presenter uses to show an icon and a message's title and text.
 */
package app.message;

import app.ui.base.ScreenView;

public interface MessageView extends ScreenView {
    public void showIcon(int iconId);
    public void showMessage(String title, String text);
}
