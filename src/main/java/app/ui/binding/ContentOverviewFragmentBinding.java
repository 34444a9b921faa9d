/*
 * Data binding for the content overview fragment, which shows a PageHeader's title and header
 * image above a list of pages. setItem or setVariable(BR.item, …) registers the header as
 * observable field 0, marks it dirty and schedules a rebind. executeBindings then copies the title
 * into titleText and loads the image URL into iconImage. dirtyFlags uses bit 0x1 for a changed
 * item and 0x2 for invalidateAll. Any nonzero value refreshes both views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.resources2.BR;
import app.resources2.ResourceIds;
import app.ui.bindings.ImageViews;

/** Binds content_overview_fragment: the overview's header (title and image) above its list of pages. */
public class ContentOverviewFragmentBinding extends MainContentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the seven-entry bindings array. Slots 1 to 4 are found by id, and
     * slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.text_story_title, 1);
        sViewsWithIds.put(ResourceIds.image_story, 2);
        sViewsWithIds.put(ResourceIds.progress_bar, 3);
        sViewsWithIds.put(ResourceIds.recyclerView, 4);
    }
    public final android.widget.LinearLayout rootLayout;
    /**
     * Starts at -1, with all bits set, but the constructor's invalidateAll replaces this with 0x2
     * before any binding runs.
     */
    public long dirtyFlags = -1;

    public ContentOverviewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ContentOverviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 covers the single observable item. Slot 3 is wrapped with
        // ProgressBarBinding.bind, not cast to a view.
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[2], ProgressBarBinding.bind((View) bindings[3]), (androidx.recyclerview.widget.RecyclerView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (android.widget.TextView) bindings[6]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag of every mapped view. setRootTag then stores this binding on the root.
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
            // Assigns the flags instead of ORing them. Since executeBindings refreshes on any
            // nonzero value, nothing pending is lost.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Field 0 is the item, so a change to the observed PageHeader sets bit 0x1. Returning
            // true asks for a rebind.
            dirtyFlags |= 0x1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is accepted; any other variable id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((app.content5.PageHeader) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(app.content5.PageHeader value) {
        // Moves the change listener from the old header to the new one, so later changes reach
        // onFieldChange with id 0.
        updateRegistration(0, value);
        this.mItem = value;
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
            // The flags are read and cleared under the lock, so a change made while the views are
            // updated sets fresh bits for the next pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        if (dirty != 0) {
            // With a null item, both title and URL become null and are still passed to the text
            // and image setters.
            String title = mItem != null ? mItem.getTitle() : null;
            String imageUrl = mItem != null ? mItem.getHeaderImageUrl() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, title);
            ImageViews.loadImage(iconImage, imageUrl);
        }
    }
}
