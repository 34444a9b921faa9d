/*
 * Presenter that, when made active, shows the encouragement icon and then looks up one message by
 * id through MessageDao and passes its title and text to the view. A messageId of -1 skips both
 * the icon and the lookup.
 */
package app.message;

import app.host.HostActivity;

import app.database.MessageDao;

import app.resources2.DrawableIds;

import app.ui.base.BasePresenter;

import org.meldafen.ecdc.data.model.message.Message;

public class MessageTask extends BasePresenter {
    public MessageView listener;
    public int messageId;

    public MessageTask(HostActivity activity, MessageView listener, int messageId) {
        super(activity, listener);
        this.listener = listener;
        this.messageId = messageId;
    }

    @Override
    public void setActive(boolean active) {
        if (messageId == -1) return;

        listener.showIcon(DrawableIds.ic_encouragement_message);
        Message message = MessageDao.getMessageById(getRealm3(), messageId);
        if (message != null) {
            listener.showMessage(message.getTitle(), message.getText());
        }
        else {
            new StringBuilder().append("Error: cannot find message with id ").append(messageId);
        }
    }
}
