/*
 * Binds an ItemModel to a layout whose only mapped view is its root LinearLayout. The binding
 * tracks dirty bits but writes nothing to the view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home4.ItemModel;
import app.resources2.BR;

public class DataContainerBinding extends SingleItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // There are no includes and no ID-only views, so mapBindings maps just the single root slot.
    sIncludes = null;
    sViewsWithIds = null;
  }

  public final LinearLayout root;

  /**
   * Bit 0x1 marks a whole-object change on the observed ItemModel, and bit 0x2 marks a full
   * invalidation.
   */
  public long mDirtyFlags = -1L;

  public DataContainerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public DataContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is reserved, matching case 0 in onFieldChange.
    super(bindingComponent, root, 1);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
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
      mDirtyFlags = 0x2L;
    }
    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      case 0 :
        return onChangeData((ItemModel) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeData(ItemModel Data, int fieldId) {
    // Only a whole-object change counts. Any other property id returns false.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((ItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(ItemModel Item) {
    // Only stores the model. It registers no listener, sets no dirty bit and requests no rebind.
    this.item = Item;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clears every pending bit. No view depends on the model, so binding is complete once the
      // flags are reset.
      mDirtyFlags = 0;
    }
  }
}
