/*
 * Binds a RelativeLayout row holding a SwitchCompat and a TextView label to three variables: a
 * title, a subtitle and a checked state. Each setter stores its value, sets its own dirty bit (0x1
 * title, 0x2 subtitle, 0x4 checked), notifies the property id and requests a rebind, while
 * invalidateAll sets 0x8. executeBindings then copies only the dirty values onto the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources2.BR;

public class SwitchRowBinding extends SwitchTextBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray SPARSE_INCLUDES = null;
    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    public SwitchRowBinding(DataBindingComponent bindingComponent, View root) {
        // Maps three views: index 0 is the root layout, 1 the label and 2 the switch, matching the
        // casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_INCLUDES));
    }

    public SwitchRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable objects are registered and onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
                , (SwitchCompat) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tags left by mapping on each bound view; setRootTag then tags the root with
        // this binding.
        this.mboundView0.setTag(null);
        this.switchView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The subtitle is accepted under BR.text, and setChecked takes a primitive, so the Boolean
        // passed here is unboxed.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.text == variableId) {
            setSubtitle((String) variable);
        } else if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so setter calls arriving during binding mark bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        String subtitle = mSubtitle;
        boolean checked = mChecked;
        // Mask 0x9 is the title bit plus the invalidate-all bit; after invalidateAll the flags are
        // 0x8, which passes the 0x9, 0xa and 0xc masks, so title, subtitle and checked are all
        // rebound.
        long titleDirty = dirtyFlags & 0x9L;
        // 0 is View.VISIBLE, the value kept when the title is non-null.
        int labelViewVisibility = 0;
        if (titleDirty != 0L) {
            boolean titleNull = title == null;
            if (titleDirty != 0L) {
                if (titleNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // the label is hidden when there is no title
            if (titleNull) {
                labelViewVisibility = View.GONE;
            }
        }
        long subtitleDirty = dirtyFlags & 0xaL;
        // 0xc covers the checked bit and invalidate-all.
        if ((dirtyFlags & 0xcL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, checked);
        }
        if (subtitleDirty != 0L) {
            // The subtitle is written as the switch's own text, while the title goes to the
            // separate label view.
            TextViewBindingAdapter.setText(this.switchView, subtitle);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, title);
            this.labelView.setVisibility(labelViewVisibility);
        }
    }
}
