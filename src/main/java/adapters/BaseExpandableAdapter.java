package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.resources2.BR;
import groups.ExpandableItem;

/**
 * A list whose group rows open to show their children below them. Each row is bound through the
 * data-binding layout that its view type names; a group opens and closes when its expanded
 * property changes.
 */
public abstract class BaseExpandableAdapter extends RecyclerView.Adapter<BaseExpandableAdapter.BindingHolder> {

    public final LayoutInflater inflater;
    public List data;
    /** The rows shown: the items, each open group followed by its children. */
    public final List rows = new ArrayList();

    private final Observable.OnPropertyChangedCallback toggle = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId != BR.expanded) return;
            ExpandableItem group = (ExpandableItem) sender;
            if (group.isExpanded()) {
                bindItem(group);
            } else {
                collapseItem(group);
            }
        }
    };

    public BaseExpandableAdapter(Context context, List items) {
        inflater = LayoutInflater.from(context);
        setData(items);
    }

    /** The layout of rows of the given view type, or -1 when it has none. */
    public abstract int getItemLabelRes(int viewType);

    /** The layout of a row whose view type has no layout of its own. */
    public int getGroupHeaderRes(Object groupItem, int label) {
        return getItemLabelRes(label);
    }

    public int getItemViewType(Object item) {
        return 0;
    }

    public void setData(List items) {
        if (data != null) {
            for (Object item : data) {
                if (item instanceof Observable) ((Observable) item).removeOnPropertyChangedCallback(toggle);
            }
        }
        data = items;
        rows.clear();
        if (items != null) {
            for (Object item : items) {
                rows.add(item);
                if (item instanceof ExpandableItem && ((ExpandableItem) item).isExpanded()
                        && ((ExpandableItem) item).getChildren() != null) {
                    rows.addAll(((ExpandableItem) item).getChildren());
                }
                if (item instanceof Observable) ((Observable) item).addOnPropertyChangedCallback(toggle);
            }
        }
        notifyDataSetChanged();
    }

    public List getItems() {
        return data;
    }

    public void clear() {
        setData(new ArrayList());
    }

    /** The items' text sizes changed. */
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    /** Opens a group: its children are shown below it. */
    public void bindItem(ExpandableItem group) {
        int at = rows.indexOf(group);
        List children = group.getChildren();
        if (at < 0 || children == null) return;
        rows.addAll(at + 1, children);
        notifyItemRangeInserted(at + 1, children.size());
    }

    public void collapseItem(ExpandableItem group) {
        int at = rows.indexOf(group);
        List children = group.getChildren();
        if (at < 0 || children == null) return;
        rows.subList(at + 1, at + 1 + children.size()).clear();
        notifyItemRangeRemoved(at + 1, children.size());
    }

    /** The view type of a row is its layout. */
    @Override
    public int getItemViewType(int position) {
        Object item = rows.get(position);
        int type = getItemViewType(item);
        int layout = getItemLabelRes(type);
        return layout != -1 ? layout : getGroupHeaderRes(item, type);
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int layout) {
        return new BindingHolder(DataBindingUtil.inflate(inflater, layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        Object item = rows.get(position);
        if (!holder.binding.setVariable(BR.item, item)) holder.binding.setVariable(BR.viewModel, item);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
