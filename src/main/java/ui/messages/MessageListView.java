/*
 * Screen callbacks the message list presenter uses beyond those of ScreenView.
 */
package ui.messages;

import app.ui.base.ScreenView;

public interface MessageListView extends ScreenView {

    void setHeaderText(int resource);

    void openComposer();

    void setEmptyVisible(boolean visible);
}
