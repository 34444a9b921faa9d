/*
 * Binds a CardModel to a card whose visible content is an included layout. The model stored by
 * setModel is passed to the included ProgressOverviewContentBinding in executeBindings, and the
 * child's own pass runs right after. dirtyFlags records a model change (0x1) or a full refresh
 * (0x2). invalidateAll and hasPendingBindings also reach into the child, so the pair behaves as
 * one binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.progress.CardModel;
import app.resources2.BR;
import app.resources2.R;

public class ProgressOverviewItemBinding extends CardModelBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    
    static {
        // The include sits under slot 0, the card root, and its binding is stored in slot 1, which
        // matches the 2 slots requested from mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(
            0, new String[]{"progress_overview_item_content"}, new int[]{1}, new int[]{R.layout.progress_overview_item_content});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final ProgressOverviewContentBinding contentItem;
    
    // dirty flag
    public  long dirtyFlags = -1;

    public ProgressOverviewItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ProgressOverviewItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1
            , (CardView) bindings[0]
        );
        this.cardRoot.setTag(null);
        this.contentItem = (ProgressOverviewContentBinding) bindings[1];
        // Marks the included binding as contained in this one, so its rebinding is driven from
        // here.
        setContainedBinding(this.contentItem);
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
                // Starting from 0x2 alone is enough, because the 0x3 mask in executeBindings
                // treats the full-refresh bit like a model change.
                dirtyFlags = 0x2L;
        }
        contentItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((CardModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(CardModel item, int fieldId) {
        // Only a whole-object notification marks the model dirty; other property ids return false
        // without touching the flags.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable final CardModel model) {
        // Moves observation to the new model, or stops it for null, so that model's notifications
        // reach onFieldChange with local id 0.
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
            setModel((CardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives after the copy
        // sets a new bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardModel home = this.model;

        // A setModel call leaves 0x1 and construction leaves 0x2. Either one passes 0x3, and the
        // model, possibly null, is handed to the child.
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentItem.setItem(home);
        }
        // The child runs its pending work on every pass, even when no model was pushed.
        ViewDataBinding.executeBindingsOn(this.contentItem);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
