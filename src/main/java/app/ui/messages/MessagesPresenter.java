/*
 * Presenter for the messages screen; it keeps its view, and setActive does nothing.
 */
package app.ui.messages;

import app.ui.base.BasePresenter;

import app.host.HostActivity;

public class MessagesPresenter extends BasePresenter {

    public MessagesView view;

    public MessagesPresenter(final HostActivity hostActivity, final MessagesView view) {
        super(hostActivity, view);
        this.view = view;
    }

    @Override
    public void setActive(boolean active) {
    }
}
