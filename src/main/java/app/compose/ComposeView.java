/*
 * Declares what ComposePresenter may do to the compose screen: show a target label by string
 * resource id, show the sender name, and close it.
 */
package app.compose;

import app.ui.base.ScreenView;

public interface ComposeView extends ScreenView {
    void setTargetLabel(int i);

    void setSenderName(String str);

    void close();
}
