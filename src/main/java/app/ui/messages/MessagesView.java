package app.ui.messages;

import app.ui.base.ScreenView;

/**
 * The communication protocol between {@link MessagesFragment} (the View),
 * and {@link MessagesPresenter} (the Presenter).
 */
public interface MessagesView extends ScreenView {
}
