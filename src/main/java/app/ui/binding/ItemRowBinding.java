/*
 * Binds a row made of a container, an icon and a label to two variables, text and count, using a
 * dirty-flag bitmask. Each setter marks its bit and asks for a rebind. executeBindings snapshots
 * and clears the mask under the lock, then refreshes only the views whose bits are set. The
 * constructor resolves the three views from the root, clears their tags and calls invalidateAll,
 * so the first pass sets up every view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources2.BR;

public class ItemRowBinding extends FormFieldBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView label;

    // bit 0: text, bit 1: count, bit 2: initial binding
    public long mDirtyFlags = -1L;


    public ItemRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of three views: 0 is the container, 1
        // the icon and 2 the label. The second constructor unpacks that array.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.label = (android.widget.TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type for a known id throws ClassCastException.
        if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else if (BR.count == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and then zeroed under the lock. A setter that runs while the
            // views are being updated sets a fresh bit and schedules another pass, so its change
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Text = this.text;
        java.lang.Integer Count = this.count;
        int OCount = 0;

        // Mask 0x6 means count or initial binding. After only setCount, the mask is 0x2: 0x2 & 0x6
        // is nonzero, so the icon reloads, while 0x2 & 0x5 is zero, so the label is left alone. A
        // null count unboxes to 0.
        if ((dirtyFlags & 0x6L) != 0) {
                OCount = androidx.databinding.ViewDataBinding.safeUnbox(Count);
        }
        // Touch scaling is applied only on the initial pass, bit 0x4, because it depends on
        // neither variable.
        if ((dirtyFlags & 0x4L) != 0) {
            app.ui.bindings.TouchFeedback.addTouchScale(this.container, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.ui.bindings.ImageViews.loadImageWithFallback(this.icon, OCount, null, null, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, Text);
        }
    }
}
