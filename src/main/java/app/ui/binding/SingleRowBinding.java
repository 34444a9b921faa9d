/*
 * Binds a single RelativeLayout row whose only variable is an ItemModel, accepted through
 * setVariable under BR.item. Dirty flags track whole-model change reports and full invalidation,
 * but executeBindings only clears them, so the row's views receive no values from the model.
 * hasPendingBindings reports true from construction until that first pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.BR;
import app.home4.ItemModel;

public class SingleRowBinding extends ThemeHeaderBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray SPARSE_INCLUDES = null;
    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    public SingleRowBinding(DataBindingComponent bindingComponent, View root) {
        // Maps one view from the layout, the root at index 0, with no included layouts, then hands
        // the array to the three-argument constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, SPARSE_INCLUDES));
    }

    public SingleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks full invalidation and is kept apart from the 0x1 bit that
            // onChangeModel sets for whole-model changes.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setModel((ItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(ItemModel Model) {
        // Stores the model without setting a dirty bit or requesting a rebind, so this call alone
        // schedules no binding pass.
        this.mModel = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((ItemModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeModel(ItemModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
