/*
 * Shows Realm-backed messages in a RecyclerView, one data-bound card per row. Each row is built by
 * asking MessageItemFactory for a display item from the message, the row's context and the
 * adapter's current fontSize, then handing that item to the card's binding. The data arrives later
 * through updateData, and setFontSize only stores the size, so rows already on screen keep the old
 * size until they are bound again.
 */
package ui.messages;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

import app.ui.binding.MessageItemBinding;

import io.realm.RealmRecyclerViewAdapter;

import messageitem.MessageItemFactory;

import org.meldafen.ecdc.data.model.message.Message;

public class MessageListAdapter extends RealmRecyclerViewAdapter<Message, MessageListAdapter.MessageViewHolder> implements MessageListContract {

    public LayoutInflater inflater;
    public MessageItemFactory formatter;
    public int fontSize;

    public MessageListAdapter(Context context, MessageItemFactory formatter, int fontSize) {
        // No collection yet, so the list is empty until updateData supplies one; true turns on
        // Realm auto-update, so the adapter refreshes itself when the collection changes.
        super(null, true);
        inflater = LayoutInflater.from(context);
        this.formatter = formatter;
        this.fontSize = fontSize;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        MessageItemBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.message_list_item_card, viewGroup, false);
        return new MessageViewHolder((ViewGroup) binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        bindMessage(holder, position);
    }

    public void bindMessage(MessageViewHolder holder, int position) {
        Message message = getItem(position);
        // The row's own context is passed so the factory works with the context the card was
        // inflated in.
        holder.bind(holder.itemContainer.getContext(), message);
    }

    @Override
    public void setFontSize(int size) {
        // Only stores the value; the caller must also notify the adapter for visible rows to
        // redraw.
        fontSize = size;
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public MessageItemBinding binding;
        public TextView textView;
        public ViewGroup itemContainer;

        public MessageViewHolder(ViewGroup container, MessageItemBinding b) {
            super(container);
            this.itemContainer = container;
            this.binding = b;
            // The text view is looked up once per holder, not on every bind.
            textView = container.findViewById(ResourceIds.text_message);
            // Allow links in message text to be clickable
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public void bind(Context context, Message message) {
            // fontSize is read from the outer adapter at bind time, so a rebind picks up the
            // latest value set through setFontSize.
            binding.setMessage(formatter.createItem(context, message, fontSize));
            // Applies the binding now rather than on the next frame, so the recycled row is
            // measured with the new content.
            binding.executePendingBindings();
        }
    }
}
