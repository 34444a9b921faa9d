/*
 * Data binding for the legal agreement dialog row. It passes the label, value, check box, hint and
 * error views from slots 1 to 5 to CheckableRowBinding, and slot 0 is the root LinearLayout. It
 * has no bound variables and no observable fields. setVariable and onFieldChange always return
 * false, and executeBindings only clears the dirty flags without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.resources2.BR;

/** Binds dialog_legal_agreement: the agreement's label, value, consent check box, hint and error. */
public class DialogLegalAgreementBinding extends CheckableRowBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id map, so all six slots are filled without looking up views by id.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public final android.widget.LinearLayout rootLayout;
    /**
     * Starts at -1, and the constructor's invalidateAll then sets it to 0x1.
     */
    public long dirtyFlags = -1;

    public DialogLegalAgreementBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DialogLegalAgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing here is observed.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (androidx.appcompat.widget.AppCompatCheckBox) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag of every mapped view before this binding is stored on the root.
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change can request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, including any the layout might declare.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            // Clearing the flags is all a rebind does; the branch below is empty.
            dirtyFlags = 0;
        }
        if (dirty != 0) {
        }
    }
}
