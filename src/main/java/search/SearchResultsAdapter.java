/*
 * Binds article models to search result rows and reports taps through a listener with the tapped
 * article. setItems replaces the list wholesale without notifying, so the caller must refresh the
 * adapter afterwards.
 */
package search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import articles.ArticleModel;

import app.ui.binding.BaseItemBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources2.LayoutIds;

/**
 * Adapter for binding a list of {@link ArticleModel} objects to the search details screen
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ViewHolder> {

    public LayoutInflater inflater;
    /**
     * Starts empty so the list can be laid out before any results arrive.
     */
    public List<ArticleModel> items = new ArrayList<>();
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ArticleModel article);
    }

    public SearchResultsAdapter(LayoutInflater inflater, OnItemClickListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup container;
        public BaseItemBinding binding;

        public ViewHolder(ViewGroup container, BaseItemBinding itemBinding) {
            super(container);

            this.container = container;
            this.binding = itemBinding;
        }

        public void bind(ArticleModel item) {
            binding.setItem(item);
            // Applies the binding immediately so a recycled row does not briefly show the previous
            // article.
            binding.executePendingBindings();

            // The listener is attached again on every bind and reads the holder's current position
            // when tapped.
            binding.itemLayout.setOnClickListener(this::handleClick);
        }

        private void handleClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer tied to an item, for example during
            // removal, so the tap is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(items.get(position));
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemBinding itemBinding = DataBindingUtil.inflate(
                inflater, LayoutIds.search_details_list_item, parent, false);
        return new ViewHolder((ViewGroup) itemBinding.getRoot(), itemBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // setItems accepts any list reference, including null, which counts as zero rows.
        return items != null ? items.size() : 0;
    }

    public void setItems(List<ArticleModel> items) {
        this.items = items;
    }

}
