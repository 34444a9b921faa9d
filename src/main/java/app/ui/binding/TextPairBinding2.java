/*
 * Data binding for a form field that shows a title and a value in two text views inside a linear
 * layout. Three setters store the title, the value and an empty flag; each sets its own dirty bit
 * and requests a rebind. executeBindings writes the title into the first view. Into the second it
 * writes the value, or the title again while the flag is set, and it disables that view while the
 * flag is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.resources2.BR;

/** Binds form_input: a form field's title and value; an empty value shows the title in its place. */
public class TextPairBinding2 extends TextPairBinding {
    /**
     * Neither included layouts nor an id map, so mapBindings fills only the three slots the
     * constructor reads: 0 the layout, 1 and 2 the text views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final android.widget.LinearLayout rootLayout;
    /**
     * Bit 0x1 marks the title, 0x2 the value, 0x4 the empty flag and 0x8 a full invalidation. The
     * starting value of -1 counts every bit as pending.
     */
    public long dirtyFlags = -1;

    public TextPairBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TextPairBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on each mapped view; slots that hold no View, null included, are skipped.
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.title == variableId) {
            // Each value is cast to the type its id implies. A wrong type throws
            // ClassCastException, and a null for the checked id throws NullPointerException when
            // it is unboxed to boolean.
            setTitle((String) variable);
            return true;
        }
        if (BR.text == variableId) {
            setValue((String) variable);
            return true;
        }
        if (BR.checked == variableId) {
            setIsEmpty((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(String value) {
        this.primaryText = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        requestRebind();
    }

    @Override
    public void setValue(String value) {
        this.secondaryText = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        requestRebind();
    }

    @Override
    public void setIsEmpty(boolean value) {
        this.checked = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.checked);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Any set bit rewrites all three view properties; the bits decide only whether to write,
        // not which views. For example, checked true, title "Name" and value "" show "Name" in
        // both views and disable the second.
        if (dirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(primaryView, primaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(secondaryView, checked ? primaryText : secondaryText);
            secondaryView.setEnabled(!checked);
        }
    }
}
