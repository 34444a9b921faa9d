/*
 * Binds a bottom button layout: the root LinearLayout is stored here, and the image and text views
 * are handed to ImageTextBaseBinding. The class has no variables and observes no fields, so its
 * only state is mDirtyFlags. invalidateAll sets the flags to 1 and requests a rebind,
 * executeBindings clears them, and hasPendingBindings reports whether that clear has happened yet.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import resources.R;

/**
 * A class representing the bottom button of the app.
 */
public class BottomButtonBinding extends ImageTextBaseBinding {
  public static final IncludedLayouts sIncludes = null;

  /**
   * Maps the two child view ids to their slots in the bindings array; slot 0, the root, is not in
   * this map.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_bottom_button, 1);
    sViewsWithIds.put(R.id.text_bottom_button, 2);
  }
  // views
  @NonNull
  public final LinearLayout bottomBar;

  public long mDirtyFlags = -1;

  public BottomButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots are allocated: 0 for the root LinearLayout, 1 for the image and 2 for the text,
    // matching the indices cast below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public BottomButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero is the number of observed local fields, which is why onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
    );
    this.bottomBar = (android.widget.LinearLayout) bindings[0];
    this.bottomBar.setTag(null);
    setRootTag(root);
    // invalidate flags
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int fieldId, Object field) {
      return true;
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
