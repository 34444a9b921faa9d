/*
 * Data binding for a page that has a menu header above a scroll view, and the scroll view's
 * included content-page binding receives this binding's PageState. setItem records the state, sets
 * dirty bit 0x1 and schedules a rebind. executeBindings then clears the flags under the lock and,
 * if any were set, forwards the state to the included binding before running that binding's own
 * pending work. Bit 0x1 means the state or an observed field in it changed, and 0x2 means a full
 * invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.resources2.BR;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

/** Binds ixriza_content_page_item_fragment_basic: the module's header above a scrolling content page. */
public class IxrizaPageBinding extends ScrollPageBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four binding slots: slot 2, the scroll view, contains the included content layout, and
        // that layout's binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(2, new String[]{"content_page_item_fragment_item_basic"}, new int[]{3}, new int[]{LayoutIds.content_page_item_fragment_item_basic});
        sViewsWithIds = new SparseIntArray();
        // Id-to-slot map, with the header in 1 and the scroll view in 2; slot 0 is the root.
        sViewsWithIds.put(ResourceIds.ixrizaHeader, 1);
        sViewsWithIds.put(ResourceIds.scrollView, 2);
    }
    public final android.widget.LinearLayout rootLayout;
    /**
     * Starts at -1, every bit set, until the constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1;

    public IxrizaPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public IxrizaPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing header gives a null menu binding instead of an exception; the scroll view and
        // included binding are cast as they are.
        super(bindingComponent, root, 1, (bindings[1] != null) ? IxrizaMenuBinding.bind((View) bindings[1]) : null, (android.widget.ScrollView) bindings[2], (HomeActionBinding) bindings[3]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(contentItem);
        // Clears the tags that layout mapping left on the mapped views; the included binding in
        // slot 3 is not a View and is skipped.
        for (Object view : bindings) {
            if (view instanceof View) ((View) view).setTag(null);
        }
        // Stores this binding in the root view's tag so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // Pending if either this binding's flags or the included binding has work.
        return contentItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        contentItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 gives 1 << 0 = 0x1, the same bit setItem sets, so a change inside the state
            // is forwarded just like a new state; the method always returns true.
            dirtyFlags |= 0x1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((app.page.state.PageState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(app.page.state.PageState value) {
        // Moves observation from the previous state to value in slot 0, so the state's later
        // changes arrive in onFieldChange.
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
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Any set bit, including the 0x2 from invalidateAll, re-sends item, which may be null.
        if (dirty != 0) {
            contentItem.setItem(item);
        }
        // Runs even when nothing here was dirty, so the included binding's own pending changes are
        // still applied.
        executeBindingsOn(contentItem);
    }
}
