/*
 * Data binding for the splash screen's legal agreement button layout. It fills a two-slot bindings
 * array: slot 0 is the root LinearLayout, and slot 1 is the terms button, found by id and passed
 * to ButtonBaseBinding. It has no variables and no observable fields. setVariable and
 * onFieldChange always return false, and executeBindings only resets the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.resources2.BR;
import app.resources2.ResourceIds;

/** Binds dialog_splash_container_continue_legal_agreement: the splash screen's button that opens the legal agreement. */
public class DialogSplashContainerContinueLegalAgreementBinding extends ButtonBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps button_terms_and_conditions to slot 1, which the constructor casts to a Button.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.button_terms_and_conditions, 1);
    }
    public final android.widget.LinearLayout rootLayout;
    /**
     * Starts at -1, and the constructor's invalidateAll sets it to 0x1 right away.
     */
    public long dirtyFlags = -1;

    public DialogSplashContainerContinueLegalAgreementBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public DialogSplashContainerContinueLegalAgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, since this binding observes no fields.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Resets each mapped view's tag to null, then setRootTag stores this binding on the root.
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
            // Assigns 0x1. Since executeBindings does no view work, this only makes
            // hasPendingBindings report true until the next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so setting any variable on this binding has no effect.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            // The flags are cleared under the lock. The following nonzero branch is empty, so no
            // view is touched.
            dirtyFlags = 0;
        }
        if (dirty != 0) {
        }
    }
}
