/*
 * Binds a PageState to a content page by forwarding it to one included item layout inside the
 * scroll view. setItem stores the state, marks bit 0x1 and requests a rebind. executeBindings then
 * passes the state to the included HomeActionBinding and runs that binding. invalidateAll,
 * hasPendingBindings and executeBindings all reach the included binding too, so pending work in
 * the child keeps this binding pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.page.state.PageState;
import app.resources2.BR;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public class ContentPageFragmentBinding extends ContentPageBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // The single include sits inside view slot 2 and fills slot 4 of a 10-slot array.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(2, new String[]{"content_page_item_fragment_item_basic"}, new int[]{4}, new int[]{LayoutIds.content_page_item_fragment_item_basic});
    sViewsWithIds = new SparseIntArray();
    // The header, the bottom sheet parts and the child container are found by ID and placed in
    // slot 3 and slots 5 to 9.
    sViewsWithIds.put(ResourceIds.ixrizaHeader, 3);
    sViewsWithIds.put(ResourceIds.bottom_sheet, 5);
    sViewsWithIds.put(ResourceIds.bottom_sheet_peek_bar, 6);
    sViewsWithIds.put(ResourceIds.image_peek, 7);
    sViewsWithIds.put(ResourceIds.text_peek, 8);
    sViewsWithIds.put(ResourceIds.child_content_page_container, 9);
  }

  public final CoordinatorLayout coordinator;

  public final LinearLayout contentLayout;

  public final HomeActionBinding contentPageItemBinding;

  /**
   * Bit 0x1 marks a new or changed item, and bit 0x2 marks a full invalidation.
   */
  public long mDirtyFlags = -1L;

  public ContentPageFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ContentPageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The header view in slot 3 is wrapped through IxrizaMenuBinding.bind, or passed as null if
    // mapBindings did not find it. Slot 2 is the scroll view that hosts the include.
    super(bindingComponent, root, 1, (bindings[3] != null) ? IxrizaMenuBinding.bind((View) bindings[3]) : null, (LinearLayout) bindings[5], (LinearLayout) bindings[6], (FrameLayout) bindings[9], (ImageView) bindings[7], (ScrollView) bindings[2], (TextView) bindings[8]);
    this.coordinator = (CoordinatorLayout) bindings[0];
    this.coordinator.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.contentPageItemBinding = (HomeActionBinding) bindings[4];
    // Links the child binding so that it runs through this one.
    this.setContainedBinding(contentPageItemBinding);
    this.scroll.setTag(null);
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
    if (contentPageItemBinding.hasPendingBindings()) {
      return true;
    }
    return false;

  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The assignment drops any earlier item bit. Bit 0x2 alone is enough, because
      // executeBindings checks 0x3.
      mDirtyFlags = 0x2L;
    }
    contentPageItemBinding.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the registered item, is observed.
    switch(localFieldId) {
      case 0 :
        return onChangeItem((PageState) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeItem(PageState object, int fieldId) {
    // Property-level changes on the item are ignored here. Only a whole-object change marks it
    // dirty.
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
      setItem((PageState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(PageState Item) {
    // Field id 0 ties the item's change notifications to onChangeItem.
    updateRegistration(0, Item);
    this.mContent = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PageState item = mContent;

    // Either bit pushes the current item, which may be null, into the child binding before the
    // child runs in the next line.
    if ((dirtyFlags & 0x3L) != 0) {
      this.contentPageItemBinding.setItem(item);
    }
    this.executeBindingsOn(contentPageItemBinding);
  }
}
