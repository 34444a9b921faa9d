/*
 * Calls the message list presenter makes on the adapter: item count, font size, redraw and new
 * data.
 */
package ui.messages;

import io.realm.OrderedRealmCollection;

import org.meldafen.ecdc.data.model.message.Message;

public interface MessageListContract {

    int getItemCount();

    void setFontSize(int size);

    void notifyDataSetChanged();

    void updateData(OrderedRealmCollection<Message> messages);
}
