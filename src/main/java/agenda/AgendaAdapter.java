/*
 * Backs a RecyclerView of agenda rows: each row is inflated from the agenda list-item layout as a
 * data binding, and binding a position hands the PageViewModel at that index to the row's binding.
 * setItems only swaps the list reference, so a notifyDataSetChanged call must follow before the
 * rows update.
 */
package agenda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LanguageBindingBase;
import app.page.model.PageViewModel;
import app.resources2.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class AgendaAdapter extends RecyclerView.Adapter implements AgendaItems {
    public LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount returns zero before the first setItems. setItems later stores
     * the caller's list itself, not a copy.
     */
    public List<PageViewModel> items = new ArrayList<>();

    public AgendaAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void bindItem(ViewHolder holder, int position) {
        PageViewModel item = items.get(position);
        holder.bind(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        LanguageBindingBase binding = DataBindingUtil.inflate(inflater, LayoutIds.agenda_list_item, parent, false);
        return new ViewHolder((ViewGroup) binding.getRoot(), binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setItems(List items) {
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup root;
        public LanguageBindingBase binding;

        public ViewHolder(ViewGroup root, LanguageBindingBase binding) {
            super(root);
            this.root = root;
            this.binding = binding;
        }

        public void bind(PageViewModel item) {
            binding.setModel(item);
            // Applies the model now rather than on the next frame, so a reused row does not
            // briefly show the previous item's values.
            binding.executePendingBindings();
        }
    }
}
