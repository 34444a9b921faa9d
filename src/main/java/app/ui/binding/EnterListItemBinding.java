/*
 * Binds a HomeItemViewModel to a card with two images, a content layout and three text views.
 * setItem registers the item as observed field 0, and each later property change comes back
 * through onFieldChange, which sets one dirty bit per property in mDirtyFlags. executeBindings
 * copies and clears those bits under the lock, reads only the properties whose bits are set, and
 * then writes them to the views. Bit 0x1 (a new item or all fields) and bit 0x800 (the full rebind
 * from invalidateAll) are in every mask, so either one refreshes every view.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.home.items.HomeItemViewModel;
import app.ui.bindings.ImageViews;
import app.resources2.BR;
import resources.R;

/**
 * Binding for a home list item.
 */
public class EnterListItemBinding extends ListItemBinding2 {
  public static final IncludedLayouts sIncludes = null;

  /**
   * Only the left image is mapped by id, into slot 6; it is the one view below whose tag the
   * constructor leaves alone.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_enter, 6);
  }
  // variables
  public long mDirtyFlags = -1;

  public EnterListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 the card, 1 the content layout, 2 the right icon, 3 to 5 the primary,
    // secondary and tertiary text, and 6 the left image.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public EnterListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field: the item, which setItem registers at index 0.
    super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
    );
    this.cardView.setTag(null);
    this.rightIcon.setTag(null);
    this.contentLayout.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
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

  /**
   * 2048 is 0x800, the bit that every mask in executeBindings includes, so this refreshes all
   * views even when no item is set.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2048;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only one registered, by setItem; any other id is ignored and returns
    // false.
    switch (localFieldId) {
      case 0:
        return onChangeItemField((HomeItemViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * Maps each changed property to its own dirty bit and returns true so the change leads to a
   * rebind; an unknown property id returns false and leaves the flags untouched. Bits are ORed in,
   * so several changes before the next bind add up. For example, a title change then a textColor
   * change gives 0x200 | 0x400 = 0x600.
   */
  public final boolean onChangeItemField(HomeItemViewModel ItemField, int fieldId) {
    // BR._all means any property may have changed; it shares bit 0x1 with a new item, and every
    // mask includes that bit.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.viewType) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.showImage) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.headerImageUrl) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.iconResId) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.overlay) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.dayLabel) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == BR.showTime) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == BR.subtitle) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == BR.title) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == BR.textColor) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int fieldId, Object field) {
    // Only BR.item is accepted; any other id returns false, telling the caller the variable does
    // not belong to this layout.
    boolean variableSet = true;
      if (BR.item == fieldId) {
          setItem((HomeItemViewModel) field);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable HomeItemViewModel Item) {
    // Registers the item as observed field 0, so its property changes come back through
    // onFieldChange with that id.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks every property stale, because a new item can differ in all of them.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    // The rebind request is what eventually runs executeBindings and applies the bit set above.
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives while the views are being
    // updated sets a fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // item
    HomeItemViewModel item = mItem;
    // field item.headerImageUrl
    String itemHeaderImageUrl = null;
    // field item.iconResId
    int itemIconResId = 0;
    // field item.textColor
    int itemTextColor = 0;
    // field item.overlay
    Drawable itemOverlay = null;
    // item.showImage ? View.VISIBLE : View.GONE
    int itemShowImageVisibility = 0;
    // field item.text
    Spanned itemText = null;
    // item.showTime ? View.VISIBLE : View.GONE
    int itemShowTimeVisibility = 0;
    // field item.subtitle
    String itemSubtitle = null;
    // TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE
    int itemSubtitleVisibility = 0;
    // field item.dayLabel
    String itemDayLabel = null;
    // vertical padding of contentLayout, chosen by item.viewType
    float contentLayoutVertPadding = 0.0F;

    // 0xfff covers the twelve bits 0x1 to 0x800; if none are set, nothing is read and every view
    // update below is skipped by its own mask.
    if ((dirtyFlags & 0xfffL) != 0) {
        // 0x819 is 0x800 | 0x10 | 0x8 | 0x1: full rebind, iconResId, headerImageUrl or new item.
        // Both image inputs are read together because the loader call takes both.
        if ((dirtyFlags & 0x819L) != 0) {
            // With a null item the defaults stay: no URL and resource id 0.
            if (item != null) {
                // read item.headerImageUrl
                itemHeaderImageUrl = item.getHeaderImageUrl();
                // read item.iconResId
                itemIconResId = item.getIconResId();
            }
        }
        // 0xc01 adds textColor (0x400) to the new-item and full-rebind bits.
        if ((dirtyFlags & 0xc01L) != 0) {
            if (item != null) {
                // read item.textColor
                itemTextColor = item.getTextColor();
            }
        }
        // 0x821 adds overlay (0x20); with a null item the overlay stays null.
        if ((dirtyFlags & 0x821L) != 0) {
            if (item != null) {
                // read item.overlay
                itemOverlay = item.getOverlay();
            }
        }
        // 0x805 watches showImage (0x4); with a null item showImage stays false, so the right icon
        // becomes GONE.
        if ((dirtyFlags & 0x805L) != 0) {
            boolean itemShowImage = false;
            if (item != null) {
                // read item.showImage
                itemShowImage = item.isShowImage();
            }
            if((dirtyFlags & 0x805L) != 0) {
                if(itemShowImage) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read item.showImage ? View.VISIBLE : View.GONE
            itemShowImageVisibility = itemShowImage ? View.VISIBLE : View.GONE;
        }
        // 0xa01 watches title (0x200); the value comes from getTitle and goes to the tertiary
        // text.
        if ((dirtyFlags & 0xa01L) != 0) {
            if (item != null) {
                // read item.text
                itemText = item.getTitle();
            }
        }
        // 0x881 watches showTime (0x80); a false value or a missing item hides the primary text.
        if ((dirtyFlags & 0x881L) != 0) {
            boolean itemShowTime = false;
            if (item != null) {
                // read item.showTime
                itemShowTime = item.isShowTime();
            }
            if((dirtyFlags & 0x881L) != 0) {
                if(itemShowTime) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // read item.showTime ? View.VISIBLE : View.GONE
            itemShowTimeVisibility = itemShowTime ? View.VISIBLE : View.GONE;
        }
        // 0x901 watches subtitle (0x100). The emptiness test runs even when the item is null, so a
        // missing item, a null subtitle or an empty subtitle all give GONE.
        if ((dirtyFlags & 0x901L) != 0) {
            if (item != null) {
                // read item.subtitle
                itemSubtitle = item.getSubtitle();
            }
            // read TextUtils.isEmpty(item.subtitle)
            boolean itemSubtitleEmpty = TextUtils.isEmpty(itemSubtitle);
            if((dirtyFlags & 0x901L) != 0) {
                if(itemSubtitleEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // read TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE
            itemSubtitleVisibility = itemSubtitleEmpty ? View.GONE : View.VISIBLE;
        }
        // 0x841 watches dayLabel (0x40), which is written to the primary text.
        if ((dirtyFlags & 0x841L) != 0) {
            if (item != null) {
                // read item.dayLabel
                itemDayLabel = item.getDayLabel();
            }
        }
        // 0x803 watches viewType (0x2). For example, viewType 2 picks the page padding; 0, 1 or a
        // null item picks the message padding.
        if ((dirtyFlags & 0x803L) != 0) {
            int itemViewType = 0;
            if (item != null) {
                // read item.viewType
                itemViewType = item.getViewType();
            }
            // view type 2 uses the page padding, every other type the message padding
            boolean isTypePage = itemViewType == 2;
            if((dirtyFlags & 0x803L) != 0) {
                if(isTypePage) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // getDimension returns the size in pixels as a float, which is used below as both the
            // top and the bottom padding.
            contentLayoutVertPadding = contentLayout.getResources().getDimension(isTypePage
                    ? R.dimen.home_list_item_vert_padding_page
                    : R.dimen.home_list_item_vert_padding_message);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x805L) != 0) {
        // The visibility write and the image load use different masks, so a showImage change only
        // toggles visibility and does not reload the image.
        this.rightIcon.setVisibility(itemShowImageVisibility);
    }
    if ((dirtyFlags & 0x819L) != 0) {
        // Runs only when the icon id, the URL, a new item or a full rebind is flagged; the two
        // placeholder drawables are resolved from the icon's own context on each call.
        ImageViews.loadImageWithFallback(this.rightIcon, itemIconResId, itemHeaderImageUrl,
                AppCompatResources.getDrawable(rightIcon.getContext(), R.drawable.ic_placeholder_grey_48dp),
                AppCompatResources.getDrawable(rightIcon.getContext(), R.drawable.ic_placeholder_error_grey_48dp));
    }
    if ((dirtyFlags & 0x803L) != 0) {
        ViewBindingAdapter.setPaddingTop(this.contentLayout, contentLayoutVertPadding);
        ViewBindingAdapter.setPaddingBottom(this.contentLayout, contentLayoutVertPadding);
    }
    // The overlay drawable becomes the primary text's background; with a null item a null
    // background is passed.
    if ((dirtyFlags & 0x821L) != 0) {
        ViewBindingAdapter.setBackground(this.primaryText, itemOverlay);
    }
    if ((dirtyFlags & 0x841L) != 0) {
        // primaryText receives the day label, the overlay and the showTime visibility, each under
        // its own mask, so each updates on its own.
        TextViewBindingAdapter.setText(this.primaryText, itemDayLabel);
    }
    if ((dirtyFlags & 0x881L) != 0) {
        this.primaryText.setVisibility(itemShowTimeVisibility);
    }
    if ((dirtyFlags & 0x901L) != 0) {
        // Text and visibility share mask 0x901 because both come from the same subtitle read.
        TextViewBindingAdapter.setText(this.secondaryText, itemSubtitle);

        this.secondaryText.setVisibility(itemSubtitleVisibility);
    }
    if ((dirtyFlags & 0xa01L) != 0) {
        TextViewBindingAdapter.setText(this.tertiaryText, itemText);
    }
    if ((dirtyFlags & 0xc01L) != 0) {
        // With a null item the color value written is 0.
        this.tertiaryText.setTextColor(itemTextColor);
    }
  }
}
