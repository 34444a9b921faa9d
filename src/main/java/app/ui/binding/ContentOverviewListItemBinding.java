/*
 * Data binding for one row of the content overview list, built from a PageItem. setItem registers
 * the item as observable field 0, marks it dirty and schedules a rebind. executeBindings writes
 * the title, tools and group label into the three text views and draws the duration on the pie
 * graph. Bit 0x1 marks a changed item and 0x2 marks invalidateAll; any nonzero value refreshes
 * everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources2.BR;
import app.resources2.ResourceIds;
import app.ui.bindings.PieGraphs;

/** Binds content_overview_list_item: a page's title, tools and group, with its duration (minutes, up to 100) as a pie. */
public class ContentOverviewListItemBinding extends PieGraphBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views are found by id, in slots 1, 3, 5 and 6 of the eight-entry bindings array. Slot 0
     * is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.image_location, 1);
        sViewsWithIds.put(ResourceIds.pie_duration, 3);
        sViewsWithIds.put(ResourceIds.text_target_group, 6);
        sViewsWithIds.put(ResourceIds.text_tools, 5);
    }
    public final android.widget.LinearLayout rootLayout;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x2 before the first bind.
     */
    public long dirtyFlags = -1;

    public ContentOverviewListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ContentOverviewListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 covers the single observable PageItem that setItem registers.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[1], (android.widget.RelativeLayout) bindings[2], (org.meldafen.ecdc.ui.common.view.PieGraph) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[7]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag of each mapped view before setRootTag puts this binding on the root.
        for (Object view : bindings) {
            if (view instanceof View) ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 instead of ORing it. Any nonzero value already makes executeBindings
            // refresh every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // The only registered field is 0, so item changes set bit 0x1. Returning true requests
            // a rebind.
            dirtyFlags |= 0x1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BR.item; other ids return false.
        if (BR.item == variableId) {
            setItem((app.content5.PageItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(app.content5.PageItem value) {
        // Swaps the observer from the previous item to this one, so the old item's changes stop
        // reaching onFieldChange.
        updateRegistration(0, value);
        this.item = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets changes made during binding
            // schedule another pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        if (dirty != 0) {
            TextViewBindingAdapter.setText(label, item != null ? item.getTitle() : null);
            TextViewBindingAdapter.setText(subLabel, item != null ? item.getTools() : null);
            TextViewBindingAdapter.setText(valueLabel, item != null ? item.getGroupLabel() : null);
            // The duration is capped at 100 for the pie, so 135 shows as 100 and 40 stays 40. A
            // null item shows 0. Negative durations pass through unchanged.
            PieGraphs.setPercent(graph, item != null ? Math.min(100, item.getDuration()) : 0);
        }
    }
}
