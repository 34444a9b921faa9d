/*
 * Data binding for a page whose scroll view includes a content-page binding, with a bottom sheet
 * beside it. setItem records the PageState, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings snapshots and clears the flags under the lock and, if any were set, writes the
 * state's title into titleText and passes the state to the included binding; it then always runs
 * that binding's own pending work. Bit 0x2 marks a full invalidation, and the starting value -1
 * means everything is dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources2.BR;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

/** Binds content_page_item_fragment_bottom_sheet: a content page in a scroll view above a bottom sheet with its title. */
public class PageBottomSheetBinding extends PageContentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: slot 5, the scroll view, holds the included content layout, and that
        // layout's binding lands in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(5, new String[]{"content_page_item_fragment_item_basic"}, new int[]{7}, new int[]{LayoutIds.content_page_item_fragment_item_basic});
        sViewsWithIds = new SparseIntArray();
        // Id-to-slot map: bottom sheet 2, peek image 4, scroll view 5, peek text 6. Slot 0 is the
        // root, and slots 1 and 3 have no id entry here.
        sViewsWithIds.put(ResourceIds.bottom_sheet, 2);
        sViewsWithIds.put(ResourceIds.image_peek, 4);
        sViewsWithIds.put(ResourceIds.scrollView, 5);
        sViewsWithIds.put(ResourceIds.text_peek, 6);
    }
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final HomeActionBinding contentItem;
    public long dirtyFlags = -1;

    public PageBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public PageBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 go to the superclass in order, each cast to the view type the layout must
        // have there.
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[2], (android.widget.FrameLayout) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.ScrollView) bindings[5], (android.widget.TextView) bindings[6]);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.contentItem = (HomeActionBinding) bindings[7];
        // Links the included binding so its rebind requests go through this binding.
        setContainedBinding(contentItem);
        // Clears the tags left on mapped views; slot 7 holds a binding, not a View, and is
        // skipped.
        for (Object view : bindings) {
            if (view instanceof View) ((View) view).setTag(null);
        }
        setRootTag(root);
        // Ends construction with everything pending, so the first executeBindings writes the title
        // and sends the state even if setItem is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // Also pending while the included binding has work of its own.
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
            // Slot 0, the PageState, yields bit 0x1, so a change inside the state has the same
            // effect as a setItem call.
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
        // Moves the change listener from the old state to value in slot 0.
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
        if (dirty != 0) {
            // A null item clears the title text instead of leaving the old one.
            TextViewBindingAdapter.setText(titleText, item != null ? item.getTitle() : null);
            contentItem.setItem(item);
        }
        // Runs unconditionally, so changes the included binding registered itself are still
        // applied when this one had none.
        executeBindingsOn(contentItem);
    }
}
