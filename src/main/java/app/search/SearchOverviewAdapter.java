/*
 * Fills a RecyclerView from a list of search item view models, inflating one data-bound card per
 * row and passing card taps to a listener. setItems swaps the list reference without notifying, so
 * the caller must trigger the redraw. Click handling looks up the tapped row by adapter position
 * in that same list.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.R;
import app.search.model.SearchItemViewModel;
import app.ui.binding.SearchOverviewListItemBinding;

import java.util.ArrayList;
import java.util.List;

public class SearchOverviewAdapter extends RecyclerView.Adapter<SearchOverviewAdapter.ItemViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(SearchItemViewModel item);
    }

    public List<SearchItemViewModel> items = new ArrayList<>();
    public LayoutInflater inflater;
    public OnItemClickListener listener;

    public SearchOverviewAdapter(LayoutInflater inflater, OnItemClickListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The root is cast
        // to ViewGroup, so the layout's root must be one.
        SearchOverviewListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.search_overview_list_item, parent, false);
        return new ItemViewHolder((ViewGroup)binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, possible through setItems, reports zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup container;
        public SearchOverviewListItemBinding binding;

        public ItemViewHolder(ViewGroup parent, SearchOverviewListItemBinding binding) {
            super(parent);
            container = parent;
            this.binding = binding;
        }

        public void bind(SearchItemViewModel item) {
            binding.setItem(item);
            binding.executePendingBindings();
            // The click listener is set again on every bind, so a recycled card reports its
            // current row rather than an earlier one.
            binding.card.setOnClickListener((View v) -> {
                onItemClicked(v);
            });
        }

        private void onItemClicked(View view) {
            int position = getAdapterPosition();
            // A holder that is being removed, or whose data changed before the next layout pass,
            // has no position, so the click is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(items.get(position));
        }
    }

    public void setItems(List<SearchItemViewModel> items) {
        this.items = items;
    }
}
