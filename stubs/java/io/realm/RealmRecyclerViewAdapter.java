// Stand-in for Realm's realm-android-adapters: a RecyclerView adapter over stored objects that redraws after each change when autoUpdate is on.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {

    private final boolean autoUpdate;
    private OrderedRealmCollection<T> data;
    private final RealmChangeListener<RealmResults<T>> listener = results -> notifyDataSetChanged();

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
        // Listening starts here at construction, while Realm's adapter adds its listener only once
        // attached to a RecyclerView.
        updateData(data);
    }

    public OrderedRealmCollection<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int index) {
        return data == null ? null : data.get(index);
    }

    @SuppressWarnings("unchecked")
    public void updateData(OrderedRealmCollection<T> data) {
        if (autoUpdate && this.data instanceof RealmResults) {
            ((RealmResults<T>) this.data).removeChangeListener(listener);
        }
        this.data = data;
        if (autoUpdate && data instanceof RealmResults) {
            ((RealmResults<T>) data).addChangeListener(listener);
        }
        notifyDataSetChanged();
    }
}
