/*
 * Shows progress cards in a RecyclerView, binding each item as a CardModel through data binding
 * and passing taps to a Listener. setItems replaces the whole list and redraws every row. Both
 * onBindViewHolder and the click handler cast items to CardModel, so the list must hold only
 * CardModel objects or a ClassCastException follows. The click handler reads the adapter's items
 * and listener at the moment of the tap, not when the holder was created.
 */
package app.progress2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.progress.CardModel;
import app.resources2.LayoutIds;
import app.ui.binding.ProgressOverviewItemBinding;

/**
 * Progress cards of the overview; a tap hands the card to the listener.
 */
public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.CardHolder> {

    public interface Listener {
        void onCardClicked(int position, CardModel card);
    }

    public final LayoutInflater inflater;
    /**
     * Starts empty so getItemCount returns 0 before setItems. setItems keeps the caller's list
     * object itself, so later edits to that list reach the screen only after another notify call.
     */
    public List<? extends Object> items = new ArrayList<>();
    public Listener listener;

    public ProgressAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<? extends Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgressOverviewItemBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.progress_overview_item_card, parent, false);
        return new CardHolder(binding);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        holder.binding.setModel((CardModel) items.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CardHolder extends RecyclerView.ViewHolder {
        public final ProgressOverviewItemBinding binding;

        public CardHolder(ProgressOverviewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> {
                // getAdapterPosition is NO_POSITION while a row is being removed or not yet laid
                // out. The check skips such taps instead of indexing items with -1, and also skips
                // taps made before setListener.
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onCardClicked(position, (CardModel) items.get(position));
                }
            });
        }
    }
}
