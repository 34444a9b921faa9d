/*
 * Binds a labelled registration field: a label, a value text and an image inside a RelativeLayout.
 * Four setters store plain values, and each ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then derives the colors and the image visibility from the stored booleans and
 * writes only the views whose bits are set. Nothing is observed, so onFieldChange never marks
 * anything dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.BR;
import app.resources2.ColorIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import util.Callbacks;

public class RegistrationFieldBinding extends LabelledFieldBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // There are no includes or ID-only views. mapBindings fills four slots, and every one of those
    // views has an expression.
    sIncludes = null;
    sViewsWithIds = null;
  }

  public final RelativeLayout container;

  /**
   * Bits: 0x1 for setTitle, 0x2 for setLoading, 0x4 for setEnabled, 0x8 for setSubtitle, and 0x20
   * for invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public RegistrationFieldBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public RegistrationFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, which matches an onFieldChange that always returns false. Slots 1 to 3
    // are the label, the value and the image.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
    this.image.setTag(null);
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.labelText.setTag(null);
    this.valueText.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;

  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 32 is 0x20, which every mask in executeBindings includes, so one pass rewrites every view
      // property.
      mDirtyFlags = 32L;
    }
    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The setters take primitive parameters, so a null for loading, enabled or displayColor throws
    // NullPointerException when it is unboxed.
    boolean variableSet = true;
    if (BR.title == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (BR.loading == variableId) {
      setLoading((Boolean) variable);
    }
    else if (BR.enabled == variableId) {
      setEnabled((Boolean) variable);
    }
    else if (BR.subtitle == variableId) {
      setSubtitle((java.lang.String) variable);
    }
    else if (BR.displayColor == variableId) {
      setDisplayColor((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(java.lang.String Title) {
    // The title value is stored in subtitle, which executeBindings writes to valueText under mask
    // 0x21.
    this.subtitle = Title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  public void setLoading(boolean Loading) {
    // The loading flag is stored in enabled. Under bit 0x2 it selects the label color and the
    // image visibility, and together with titleSet it selects the value color.
    this.enabled = Loading;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.loading);
    super.requestRebind();
  }

  @Override
  public void setEnabled(boolean Enabled) {
    // The enabled flag is stored in titleSet, which only feeds the value color.
    this.titleSet = Enabled;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.enabled);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(java.lang.String Subtitle) {
    // The subtitle value is stored in title, which executeBindings writes to labelText under mask
    // 0x28.
    this.title = Subtitle;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.subtitle);
    super.requestRebind();
  }

  public void setDisplayColor(int DisplayColor) {
    this.count = DisplayColor;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String subtitle = this.subtitle;
    java.lang.String title = this.title;
    boolean enabled = this.enabled;
    boolean titleSet = this.titleSet;
    int labelTextColor = 0;
    int valueTextColor = 0;
    int imageVisibility = 0;

    // 0x26 covers invalidation plus either boolean setter. Colors are recomputed only when one of
    // these bits is set.
    if ((dirtyFlags & 0x26L) != 0) {
      if((dirtyFlags & 0x22L) != 0) {
        if(enabled) {
          // These extra bits stay in the local copy and only record which branch was taken.
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
        }
        else {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
        }
      }

      if((dirtyFlags & 0x22L) != 0) {
        // When enabled is true, the label uses registrationTextInputHeadingColor and the image is
        // VISIBLE. When it is false, the label uses registrationDisabled and the image is
        // INVISIBLE, which keeps the image's space in the layout.
        labelTextColor = ViewDataBinding.getColorFromResource(labelText, enabled ? ColorIds.registrationTextInputHeadingColor : ColorIds.registrationDisabled);
        imageVisibility = enabled ? View.VISIBLE : View.INVISIBLE;
      }

      // Recomputed on any 0x26 bit, because it depends on both enabled and titleSet. For example,
      // setEnabled alone sets 0x4, so the value color is written but the label color and image
      // visibility are not.
      valueTextColor = Callbacks.getValueTextColor(getRoot().getContext(), enabled, titleSet);
    }
    if ((dirtyFlags & 0x22L) != 0) {
      this.image.setVisibility(imageVisibility);
      this.labelText.setTextColor(labelTextColor);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      TextViewBindingAdapter.setText(this.labelText, title);
    }
    if ((dirtyFlags & 0x21L) != 0) {
      TextViewBindingAdapter.setText(this.valueText, subtitle);
    }
    if ((dirtyFlags & 0x26L) != 0) {
      this.valueText.setTextColor(valueTextColor);
    }
  }
}
