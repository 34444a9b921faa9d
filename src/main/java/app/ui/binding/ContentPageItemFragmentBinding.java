/*
 * Binds a PageState to a scroll-view page whose content comes from one included layout; the model
 * set here is handed to the included HomeActionBinding on each binding pass. Changes are tracked
 * in dirtyFlags, which setModel, invalidateAll and whole-object notifications from the model set,
 * and which executeBindings reads and clears. The included binding is invalidated, checked and
 * executed from here as well, so callers drive only this outer binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.page.state.PageState;
import app.resources2.BR;
import app.resources2.R;

public class ContentPageItemFragmentBinding extends ScrollModelBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // The include sits under slot 0, the root, and its binding is placed in slot 1; that is
        // why mapBindings is asked for 2 entries.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(
            0, new String[]{"content_page_item_fragment_item_basic"}, new int[]{1}, new int[]{R.layout.content_page_item_fragment_item_basic});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final HomeActionBinding contentItem;
    
    // dirty flag
    public  long dirtyFlags = -1;

    public ContentPageItemFragmentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ContentPageItemFragmentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1
            , (ScrollView) bindings[0]
        );
        this.contentItem = (HomeActionBinding) bindings[1];
        // Marks contentItem as contained in this binding, so its rebinding is driven from here.
        setContainedBinding(this.contentItem);
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; executeBindings treats it like a model change
                // and pushes the model again, even when it is null.
                dirtyFlags = 0x2L;
        }
        contentItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((PageState) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks the model dirty; any other property id
     * returns false and leaves the flags untouched.
     */
    public final boolean onChangeItem(PageState item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable final PageState model) {
        // Moves the observer from any earlier model to this one, or drops it for null, so later
        // notifications arrive through onFieldChange as local field 0.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
        
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setModel((PageState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that lands after the copy
        // sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PageState home = this.model;

        // Mask 0x3 covers the model bit and the full-refresh bit. Right after construction the
        // flags are 0x2, so the model, possibly null, is still pushed to contentItem.
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentItem.setItem(home);
        }
        // The included binding runs its pending work in this same pass, whether or not a model was
        // pushed.
        ViewDataBinding.executeBindingsOn(this.contentItem);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
