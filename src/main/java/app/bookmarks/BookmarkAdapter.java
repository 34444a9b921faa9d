/*
 * Feeds bookmark view models to a RecyclerView as data-bound cards and reports taps on them to a
 * SelectionListener. The adapter owns one list. It reads that list by position when binding, and
 * the inner holder class reads it by position when a card is clicked, so list edits and notify
 * calls must stay in step. Callers can replace the list with setItems and then call
 * notifyDataChanged, insert with addItem, or remove an entry themselves and then call
 * removeItemAt. A click asks the listener to select the item, and a long press asks it to
 * deselect.
 */
package app.bookmarks;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.bookmark.BookmarkItemViewModel;
import app.bookmark.ViewFader;
import app.radio.Selectable;
import app.radio.SelectionListener;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import app.ui.binding.ItemBaseBinding;

import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter implements BookmarkListView {
    /**
     * Raw list whose entries are cast to BookmarkItemViewModel when bound and to Selectable when
     * clicked, so every entry must pass both casts.
     */
    private List items = new ArrayList<>();
    private LayoutInflater inflater;
    private SelectionListener listener;
    private int textColor;

    public BookmarkAdapter(Context context, SelectionListener listener, int backgroundColor) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        // The color resource is resolved once here and applied to each new card title in
        // onCreateViewHolder, not on every bind.
        this.textColor = ContextCompat.getColor(context, backgroundColor);
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the view itself; the binding's root
        // must be a ViewGroup for the cast below.
        var binding = (ItemBaseBinding) DataBindingUtil.inflate(inflater, LayoutIds.bookmark_item_card, parent, false);
        var holder = new BookmarkViewHolder((ViewGroup) binding.getRoot(), binding, listener);
        holder.titleView.setTextColor(textColor);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BookmarkViewHolder) holder, position);
    }

    public void bindItem(BookmarkViewHolder holder, int position) {
        var item = (BookmarkItemViewModel) items.get(position);
        // Both images fade according to the item's selected flag on every bind, so a recycled card
        // does not keep the previous item's look; the front image gets true and the back image
        // false.
        ViewFader.applyFade(holder.frontImage, item.isSelected(), true);
        ViewFader.applyFade(holder.backImage, item.isSelected(), false);
        holder.bind(item);
    }

    /**
     * Non-static, so its click handlers read the adapter's current items list by position.
     */
    public class BookmarkViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        private ItemBaseBinding binding;
        private ViewGroup itemView;
        private TextView titleView;
        private View frontImage;
        private View backImage;
        private SelectionListener listener;

        public BookmarkViewHolder(ViewGroup itemView, ItemBaseBinding binding, SelectionListener listener) {
            super(itemView);
            this.itemView = itemView;
            this.binding = binding;
            this.frontImage = itemView.findViewById(ResourceIds.image_front);
            this.backImage = itemView.findViewById(ResourceIds.image_back);
            this.titleView = itemView.findViewById(ResourceIds.text_title);
            this.listener = listener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public void bind(BookmarkItemViewModel bookmark) {
            binding.setItem(bookmark);
            // Applies the new item now instead of on the next frame, so a recycled card shows the
            // right data before it is laid out.
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while the holder is being removed or a
            // change is pending, and items.get(-1) would throw.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemSelected((Selectable) items.get(getAdapterPosition()));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemDeselected((Selectable) items.get(getAdapterPosition()));
                // Returning true consumes the press so no click follows; with no listener it
                // returns false and the event carries on.
                return true;
            }
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setItems(List items) {
        // Replaces the reference without notifying; call notifyDataChanged afterwards or the view
        // keeps showing the old rows.
        this.items = items;
    }
    @Override
    public List getItems() {
        // Returns the live list, so changes made through it are seen by the adapter.
        return items;
    }
    @Override
    public void addItem(int position,  BookmarkItemViewModel item) {
        this.items.add(position, item);
        notifyItemInserted(position);
    }

    /** The selection has already taken the item out of the list; this tells the view. */
    @Override
    public void removeItemAt(int position) {
        // The position must be the index the item had before it was removed.
        notifyItemRemoved(position);
    }

    @Override
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
