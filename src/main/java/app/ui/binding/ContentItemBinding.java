/*
 * Binds a PageState to a content item view made of three media buttons, a title label, a provider
 * image and six included content_button layouts. Changes come in through setItem or onFieldChange.
 * Each one ORs a bit into mDirtyFlags under the object lock and requests a rebind. executeBindings
 * later snapshots and clears those bits, then updates only the views whose bits are set.
 * invalidateAll, hasPendingBindings and executeBindings each also forward to all six included
 * button bindings, so those bindings share this binding's lifecycle.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.bindings.ImageViews;
import app.ui.bindings.TouchFeedback;
import app.ui.bindings.ViewMargins;
import org.meldafen.ecdc.data.model.creche.ContentProviderType;
import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;
import app.page.state.PageState;
import app.resources2.BR;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContentItemBinding extends HomeActionBinding {
  /**
   * The six content_button layouts are included inside view slot 7 and take slots 9 to 14 of the
   * 19-slot bindings array.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps the IDs of views that have no binding expressions to slots 15 to 18, so mapBindings can
   * still capture them by ID.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    sIncludes.setIncludes(7, new String[]{"content_button", "content_button", "content_button", "content_button", "content_button", "content_button"}, new int[]{9, 10, 11, 12, 13, 14}, new int[]{LayoutIds.content_button, LayoutIds.content_button, LayoutIds.content_button, LayoutIds.content_button, LayoutIds.content_button, LayoutIds.content_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.content_image, 15);
    sViewsWithIds.put(ResourceIds.container_audio, 16);
    sViewsWithIds.put(ResourceIds.content_container, 17);
    sViewsWithIds.put(ResourceIds.container_divider, 18);
  }

  /**
   * Bits 0x1 to 0x40 track the seven observed local fields, bits 0x80 to 0x800 track single
   * PageState properties, and 0x1000 marks a full invalidation. The -1 start value is replaced
   * when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public ContentItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree into 19 slots, then the array is handed to the main
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  public ContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 7 matches ids 0 to 6 in onFieldChange. The slot indices here must
    // agree with the layout's view order and with sIncludes and sViewsWithIds.
    super(bindingComponent, root, 7, (ImageTextBaseBinding) bindings[9], (ImageTextBaseBinding) bindings[10], (ImageTextBaseBinding) bindings[11], (ImageTextBaseBinding) bindings[12], (ImageTextBaseBinding) bindings[13], (ImageTextBaseBinding) bindings[14], (ProgressableFloatingActionButton) bindings[1], (ProgressableFloatingActionButton) bindings[2], (ProgressableFloatingActionButton) bindings[3], (ConstraintLayout) bindings[7], (Button) bindings[6], (LinearLayout) bindings[16], (View) bindings[18], (LinearLayout) bindings[17], (ImageView) bindings[15], (RelativeLayout) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[8], (TextView) bindings[5]);
    // Registers each included button binding as contained, so this binding can forward pending
    // checks and execution to it.
    this.setContainedBinding(fabItemOne);
    this.setContainedBinding(fabItemTwo);
    this.setContainedBinding(fabItemThree);
    this.setContainedBinding(fabItemFour);
    this.setContainedBinding(fabItemFive);
    this.setContainedBinding(fabItemSix);
    this.fabPrimary.setTag(null);
    this.fabSecondary.setTag(null);
    this.fabTertiary.setTag(null);
    this.containerMain.setTag(null);
    this.retryButton.setTag(null);
    this.containerThree.setTag(null);
    this.containerFour.setTag(null);
    this.imageTwo.setTag(null);
    this.textLabel.setTag(null);
    this.setRootTag(root);
    // Marks everything dirty so the first executeBindings writes every view.
    this.invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Own bits are checked under the lock and the included bindings outside it. Pending work in
    // any one of the six also makes this return true.
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (fabItemOne.hasPendingBindings()) {
      return true;
    }
    if (fabItemTwo.hasPendingBindings()) {
      return true;
    }
    if (fabItemThree.hasPendingBindings()) {
      return true;
    }
    if (fabItemFour.hasPendingBindings()) {
      return true;
    }
    if (fabItemFive.hasPendingBindings()) {
      return true;
    }
    if (fabItemSix.hasPendingBindings()) {
      return true;
    }
    return false;

  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so only bit 0x1000 remains. Every view-writing mask in
      // executeBindings includes that bit, so every view is rewritten once.
      mDirtyFlags = 4096L;
    }
    fabItemOne.invalidateAll();
    fabItemTwo.invalidateAll();
    fabItemThree.invalidateAll();
    fabItemFour.invalidateAll();
    fabItemFive.invalidateAll();
    fabItemSix.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Id 3 is the PageState item, and the other ids carry ImageTextBaseBinding objects. An
    // unmatched id returns false, so no rebind follows.
    switch(localFieldId) {
      case 0 :
        return onChangeState((ImageTextBaseBinding) object, fieldId);
      case 1 :
        return onChangeTitle((ImageTextBaseBinding) object, fieldId);
      case 2 :
        return onChangeSubtitle((ImageTextBaseBinding) object, fieldId);
      case 3 :
        return onChangeItem((PageState) object, fieldId);
      case 4 :
        return onChangeIcon((ImageTextBaseBinding) object, fieldId);
      case 5 :
        return onChangeBadge((ImageTextBaseBinding) object, fieldId);
      case 6 :
        return onChangeTag((ImageTextBaseBinding) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeState(ImageTextBaseBinding ContentButtonItemOne, int fieldId) {
    // Only a whole-object change (BR._all) counts for this field, as in the five handlers like it.
    // Any specific property id returns false.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeIcon(ImageTextBaseBinding ContentButtonItemThree, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeTitle(ImageTextBaseBinding ContentButtonItemOne, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeBadge(ImageTextBaseBinding ContentButtonItemFour, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeSubtitle(ImageTextBaseBinding ContentButtonItemTwo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeTag(ImageTextBaseBinding ContentButtonItemFive, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeItem(PageState object, int fieldId) {
    // A whole-object change sets 0x8, which every item mask covers. A single property sets only
    // its own bit. For example, a mediaCount change sets 0x80 and so reaches only the 0x1f88 and
    // 0x1088 checks.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.mediaCount) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == BR.textMarginTop) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == BR.itemTitle) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == BR.index) {
      synchronized (this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == BR.providerId) {
      synchronized (this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.item is accepted. Any other id returns false and changes nothing.
    if (BR.item == variableId) {
      setItem((PageState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(PageState Item) {
    // Field id 3 must match the onChangeItem case, so that property changes on the new state reach
    // this binding.
    updateRegistration(3, Item);
    this.item = Item;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are snapshotted and cleared under the lock, so bits set during binding survive for
    // the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PageState item = this.item;
    int itemGetTextMarginTop;
    int contentProviderDrawable;
    int fabTertiaryVisibility;
    int fabSecondaryVisibility;
    int itemGetIndex;
    int textLabelVisibility;
    int fabPrimaryVisibility;
    java.lang.String itemGetTitle;

    // 0x1f88 is the union of the item bit, every item property bit and the invalidation bit. If
    // none of them is set, no item value is read.
    if ((dirtyFlags & 0x1f88L) != 0) {
      // read item.textMarginTop
      itemGetTextMarginTop = (((dirtyFlags & 0x1108L) != 0) && (item != null)) ? item.getTextMarginTop() : 0;
      // read item.providerId; unknown providers show no drawable
      ContentProviderType contentProvider;
      // A null item gives provider id 0. When getContentProvider finds no match, the drawable id
      // falls back to 0.
      if (((dirtyFlags & 0x1808L) != 0)
          && (contentProvider = ContentProviderType.getContentProvider(item != null ? item.getProviderId() : 0)) != null) {
        contentProviderDrawable = contentProvider.getDrawableResourceId();
      }
      else {
        contentProviderDrawable = 0;
      }
      // Defaults to GONE, so a media count below one keeps the primary button's container hidden.
      fabPrimaryVisibility = View.GONE;
      if ((dirtyFlags & 0x1208L) != 0) {
        // read item.title
        itemGetTitle = item != null ? item.getTitle() : null;
        // A null item gives a null title, which TextUtils.isEmpty treats as empty, so the label
        // ends up GONE.
        boolean titleIsEmpty = TextUtils.isEmpty(itemGetTitle);
        if ((dirtyFlags & 0x1208L) != 0) {
          if (titleIsEmpty) {
            // Bits above 0x1000 live only in the local copy and record which branch was taken.
            // They are never written back to mDirtyFlags.
            dirtyFlags |= 0x40000L;
          }
          else {
            dirtyFlags |= 0x20000L;
          }
        }
        textLabelVisibility = titleIsEmpty ? View.GONE : View.VISIBLE;
      }
      else {
        textLabelVisibility = 0;
        itemGetTitle = null;
      }

      if ((dirtyFlags & 0x1088L) != 0) {
        // read item.mediaCount
        int itemGetMediaCount = item != null ? item.getMediaCount() : 0;
        // Each threshold drives one button. With a count of 2, the third check is false and the
        // first and second are true. So the tertiary container becomes GONE while the primary and
        // secondary become VISIBLE.
        boolean hasThirdMedia = itemGetMediaCount >= 3;
        boolean hasSecondMedia = itemGetMediaCount >= 2;
        boolean hasFirstMedia = itemGetMediaCount >= 1;
        if ((dirtyFlags & 0x1088L) != 0) {
          if (hasThirdMedia) {
            dirtyFlags |= 0x100000L;
          }
          else {
            dirtyFlags |= 0x80000L;
          }
        }
        if ((dirtyFlags & 0x1088L) != 0) {
          if (hasSecondMedia) {
            dirtyFlags |= 0x10000L;
          }
          else {
            dirtyFlags |= 0x8000L;
          }
        }
        if ((dirtyFlags & 0x1088L) != 0) {
          if (hasFirstMedia) {
            dirtyFlags |= 0x4000L;
          }
          else {
            dirtyFlags |= 0x2000L;
          }
        }
        fabTertiaryVisibility = hasThirdMedia ? View.VISIBLE : View.GONE;
        fabSecondaryVisibility = hasSecondMedia ? View.VISIBLE : View.GONE;
        if (hasFirstMedia) {
          fabPrimaryVisibility = View.VISIBLE;
        }
      }
      else {
        fabSecondaryVisibility = 0;
        fabTertiaryVisibility = 0;
        fabPrimaryVisibility = 0;
      }

      // read item.index
      itemGetIndex = (((dirtyFlags & 0x1408L) != 0) && (item != null)) ? item.getIndex() : 0;
    }
    else {
      fabPrimaryVisibility = 0;
      itemGetTextMarginTop = 0;
      contentProviderDrawable = 0;
      fabSecondaryVisibility = 0;
      textLabelVisibility = 0;
      fabTertiaryVisibility = 0;
      itemGetIndex = 0;
      itemGetTitle = null;
    }
    if ((dirtyFlags & 0x1088L) != 0) {
      // Each button's parent holds it and its label.
      ((View) this.fabPrimary.getParent()).setVisibility(fabPrimaryVisibility);
      ((View) this.fabSecondary.getParent()).setVisibility(fabSecondaryVisibility);
      ((View) this.fabTertiary.getParent()).setVisibility(fabTertiaryVisibility);
    }
    // Touch scaling is attached only when bit 0x1000 is set, that is after invalidateAll, and
    // never on item or property changes.
    if ((dirtyFlags & 0x1000L) != 0) {
      TouchFeedback.addTouchScale(this.fabPrimary, true);
      TouchFeedback.addTouchScale(this.fabSecondary, true);
      TouchFeedback.addTouchScale(this.fabTertiary, true);
      TouchFeedback.addTouchScale(this.retryButton, true);
    }
    if ((dirtyFlags & 0x1108L) != 0) {
      // The top margin comes from item.getTextMarginTop(), or 0 when item is null.
      ViewMargins.setTopMargin(this.containerThree, itemGetTextMarginTop);
    }
    if ((dirtyFlags & 0x1808L) != 0) {
      ImageViews.loadImageWithFallback(this.imageTwo, contentProviderDrawable, null, null, null);
    }
    if ((dirtyFlags & 0x1208L) != 0) {
      TextViewBindingAdapter.setText(this.textLabel, itemGetTitle);
      this.textLabel.setVisibility(textLabelVisibility);
    }
    if ((dirtyFlags & 0x1408L) != 0) {
      // The label's text size is taken from item.getIndex() and is rewritten whenever the index
      // bit or item bit is set.
      TextViewBindingAdapter.setTextSize(this.textLabel, itemGetIndex);
    }
    // After this binding's own views are written, each included button binding is executed in
    // turn.
    this.executeBindingsOn(fabItemOne);
    this.executeBindingsOn(fabItemTwo);
    this.executeBindingsOn(fabItemThree);
    this.executeBindingsOn(fabItemFour);
    this.executeBindingsOn(fabItemFive);
    this.executeBindingsOn(fabItemSix);
  }
}
