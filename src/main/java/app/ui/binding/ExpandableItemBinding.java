/*
 * Binds a Settings item to a clickable frame that holds a text view and an arrow icon. setItem
 * registers the item as observed field 0. Property changes come back through onFieldChange and set
 * dirty bits; executeBindings copies and clears the bits and then updates only the views those
 * bits touch. Clicks on the frame go through mCallback to onItemClick, which calls the item's
 * onClick.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.click.ItemClickListener;
import content.Settings;
import app.resources2.BR;
import resources.R;

/**
 * Binds a Settings to a row whose arrow icon shows the expanded state. Dirty
 * bits are 0x1 for a new item or all fields, 0x2 for text, 0x4 for maxLength, 0x8 for expanded and
 * 0x10 for a full rebind.
 */
public class ExpandableItemBinding extends SettingsTextBaseBinding implements ItemClickListener.ItemClickCallback {
  public static final IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  @NonNull
  public final ImageView arrowIcon;
  /**
   * Created once in the constructor with this binding as the callback and source id 1; it is
   * attached to the frame only on a full rebind.
   */
  @Nullable
  public final View.OnClickListener mCallback;
  public long mDirtyFlags = -1;

  public ExpandableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 the frame, 1 the text and 2 the arrow icon.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ExpandableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field: the item.
    super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
    );
    this.arrowIcon = (android.widget.ImageView) bindings[2];
    this.arrowIcon.setTag(null);
    this.frame.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new ItemClickListener(this, 1);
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
      // 16 is 0x10, the only bit that reattaches the click listener; it is also in every other
      // mask, so all views refresh.
      mDirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeItemField((Settings) object, fieldId);
    }
    return false;
  }

  /**
   * Reads mItem at click time rather than keeping an earlier copy, so a click while no item is set
   * does nothing.
   */
  @Override
  public final void onItemClick(int sourceId, View view) {
    // localize variables for thread safety
    // item != null
    boolean itemJavaLangObjectNull = false;
    // item
    Settings item = this.mItem;

    itemJavaLangObjectNull = (item) != (null);
    if (itemJavaLangObjectNull) {
      item.onClick();
    }
  }

  /**
   * ORs in the bit for each of the four known properties and returns true; any other property
   * returns false and leaves the flags unchanged.
   */
  public final boolean onChangeItemField(Settings ItemField, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.text) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.maxLength) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.expanded) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int fieldId, Object field) {
    boolean variableSet = true;
      // Only BR.item is accepted; other ids return false.
      if (BR.item == fieldId) {

        setItem((Settings) field);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setItem(@Nullable Settings Item) {
    // Registers the item as local field 0, so its property changes reach onFieldChange with that
    // id.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      // 0x1 is in the text, max-length and arrow masks but not in the listener-only 0x10 check, so
      // a new item refreshes those three without reattaching the listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock, so changes made during the update are kept for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // item
    Settings item = this.mItem;
    // field item.maxLength
    int itemMaxLength = 0;
    // field item.text
    String itemText = null;
    // field item.expanded
    boolean itemExpanded = false;
    // item.expanded ? @drawable/ic_arrow_drop_up_black_24dp : @drawable/ic_arrow_drop_down_black_24dp
    Drawable itemExpandedArrowDrawable = null;

    // 0x1f covers all five bits; if none are set, nothing is read.
    if ((dirtyFlags & 0x1fL) != 0) {
        // read item.maxLength
        if ((dirtyFlags & 0x15L) != 0) {
            // Mask 0x15 combines full rebind, maxLength and new item; with no item, 0 is passed on
            // as the max length.
            if (item != null) {
              itemMaxLength = item.getMaxLength();
            }
        }
        // read item.text
        if ((dirtyFlags & 0x13L) != 0) {
            // Mask 0x13 uses the text bit instead; a null item leaves the text null.
            if (item != null) {
              itemText = item.getText();
            }
        }
        // read item.expanded
        if ((dirtyFlags & 0x19L) != 0) {
            // Mask 0x19 uses the expanded bit; a null item counts as collapsed.
            if (item != null) {
              itemExpanded = item.isExpanded();
            }

            if((dirtyFlags & 0x19L) != 0) {
              if(itemExpanded) {
                      dirtyFlags |= 0x40L;
              }
              else {
                      dirtyFlags |= 0x20L;
              }
            }

            // For example, expanded true gives the drop-up arrow, while false or no item gives the
            // drop-down arrow; the drawable is resolved from the icon's context.
            itemExpandedArrowDrawable = AppCompatResources.getDrawable(arrowIcon.getContext(),
                    itemExpanded ? R.drawable.ic_arrow_drop_up_black_24dp : R.drawable.ic_arrow_drop_down_black_24dp);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x19L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.arrowIcon, itemExpandedArrowDrawable);
    }
    // Only a full rebind attaches the listener, since mCallback is set once in the constructor and
    // never replaced.
    if ((dirtyFlags & 0x10L) != 0) {
        this.frame.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0x13L) != 0) {
        TextViewBindingAdapter.setText(this.text, itemText);
    }
    // Max length has its own mask, so a maxLength change does not rewrite the text.
    if ((dirtyFlags & 0x15L) != 0) {
        TextViewBindingAdapter.setMaxLength(this.text, itemMaxLength);
    }
  }
}
