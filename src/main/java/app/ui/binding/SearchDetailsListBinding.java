/*
 * Data binding for the search details page: it maps the layout's views by id and, on each rebind,
 * copies the bound search result's title into the included toolbar and its colour onto the
 * toolbar's background. setItem stores the model, sets a dirty bit under the instance lock and
 * requests a rebind. executeBindings clears the bits and applies the item, and leaves the toolbar
 * as it was while the item is null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.BR;
import app.resources2.ResourceIds;
import search.SearchResultItemViewModel;

/**
 * Binds the searched theme into the toolbar of the search details page: its title, on its colour.
 */
public class SearchDetailsListBinding extends SearchResultsBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is taken by the view the
     * constructor untags, so the four ids fill slots 1 to 4, matching the casts in the
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.toolbar, 1);
        sViewsWithIds.put(ResourceIds.edittext_search, 2);
        sViewsWithIds.put(ResourceIds.text_search_results_empty_message, 3);
        sViewsWithIds.put(ResourceIds.recyclerView, 4);
    }

    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidation. The starting value of -1 means every
     * bit is pending until the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1;

    public SearchDetailsListBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public SearchDetailsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the included toolbar's root, which ToolbarBinding.bind wraps to reach its
        // title.
        super(bindingComponent, root, 0, ToolbarBinding.bind((View) bindings[1]), (EditText) bindings[2],
                (TextView) bindings[3], (RecyclerView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than ORing them, so a pending item bit is dropped.
            // executeBindings reads no bits, though, so the next pass still applies whatever item
            // is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the item variable is accepted; any other id returns false. A value of the wrong
        // type throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((SearchResultItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(SearchResultItemViewModel item) {
        // Only the flags are guarded by the lock; the item reference is written before it.
        mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared first; a setItem that arrives later sets them again and asks
            // for its own rebind.
            mDirtyFlags = 0;
        }
        if (mItem != null) {
            toolbar.title.setText(mItem.getTitle());
            toolbar.getRoot().setBackgroundColor(mItem.getColor());
        }
    }
}
