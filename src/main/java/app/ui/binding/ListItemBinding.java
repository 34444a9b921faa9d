/*
 * Data binding for a home list item backed by an observable HomeItemViewModel. setItem registers
 * the view model in observable slot 0, so its property notifications reach onFieldChange and
 * markItemFieldDirty, which set one dirty bit per property. executeBindings takes and clears the
 * bits under lock and reads only the properties whose bits are set, or all of them when the item
 * bit or the full-refresh bit is set. It then writes the image, background, padding, timestamp,
 * header and sub-content views. Bits: 0x1 item, 0x2 time, 0x4 showTime, 0x8 icon, 0x10 viewType,
 * 0x20 title, 0x40 dayLabel, 0x80 headerImageUrl, 0x100 full refresh.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.items.HomeItemViewModel;
import app.resources2.BR;
import app.resources2.DimenRes;
import app.resources2.DrawableIds;
import app.ui.bindings.ImageViews;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ListItemBinding extends ListItemBindingBase {

    /**
     * sIncludes is null as ListItem does not have <include>'s
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public ListItemBinding(final DataBindingComponent bindingComponent, final View view) {
        // Six slots are mapped: index 0 is the root layout, 2 the item layout, 5 the image, and
        // the three text views fill slots 1, 3 and 4.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    public ListItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The local field count of 1 matches the single observable slot used for the item.
        super(bindingComponent, view, 1, (ImageView) bindings[5], (ConstraintLayout) bindings[2], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        imageView.setTag(null);
        itemLayout.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        timestampText.setTag(null);
        headerText.setTag(null);
        subContentText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings, so a full refresh rewrites every
            // view.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0, the item, is observed; returning true signals that the change needs a
        // rebind.
        return (localFieldId == 0 && markItemFieldDirty((HomeItemViewModel) object, fieldId));
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((HomeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(final HomeItemViewModel item) {
        // Moves the property-change listener from any previous item to the new one before the
        // field is replaced.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Maps each property id to its own bit. BR._all, a whole-model change, maps to the item bit
     * 0x1, which is in every property mask. Unknown ids return false and cause no rebind.
     */
    public final boolean markItemFieldDirty(final HomeItemViewModel object, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.time) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.showTime) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.icon) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.viewType) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.dayLabel) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.headerImageUrl) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        float topMargin = 0;

        final HomeItemViewModel item = this.item;
        String imageUrl = null;
        Drawable icon = null;
        int timestampVisibility = View.VISIBLE;

        Spanned subContent = null;
        String relativeTimestamp = null;
        String header = null;
        boolean showDisabledDateTime;
        int itemType = 0;

        // 0x1ff covers all nine bits, from the item bit up to the full-refresh bit.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Each mask combines full refresh 0x100, item 0x1 and one property bit. For example,
            // 0x103 = 0x100 | 0x2 | 0x1, so a change to time alone re-reads only the timestamp.
            if ((dirtyFlags & 0x103L) != 0) {
                if (item != null) {
                    relativeTimestamp = item.getTime();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (item != null) {
                    imageUrl = item.getHeaderImageUrl();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (item != null) {
                    subContent = item.getTitle();
                }
            }
            // With no item the flag defaults to false and the timestamp is hidden; it stays
            // VISIBLE only when isShowTime is true.
            if ((dirtyFlags & 0x105L) != 0) {
                if (item != null) {
                    showDisabledDateTime = item.isShowTime();
                } else {
                    showDisabledDateTime = false;
                }
                if ((dirtyFlags & 0x105L) != 0) {
                    if (showDisabledDateTime) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                if (!showDisabledDateTime) {
                    timestampVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (item != null) {
                    icon = item.getIcon();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (item != null) {
                    header = item.getDayLabel();
                }
            }
            // A view type of 2 selects the page padding. Any other type, including 0 for a null
            // item, selects the message padding. The same dimension is then applied to both top
            // and bottom padding.
            if ((dirtyFlags & 0x111L) != 0) {
                if (item != null) {
                    itemType = item.getViewType();
                }
                boolean isPage = itemType == 2;
                if ((dirtyFlags & 0x111L) != 0) {
                    if (isPage) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                int dimenRes = isPage ? DimenRes.home_list_item_vert_padding_page : DimenRes.home_list_item_vert_padding_message;
                // getDimension returns pixels, so topMargin is already in px when applied as
                // padding.
                topMargin = itemLayout.getResources().getDimension(dimenRes);
            }
        }
        // Each view is written only when its mask is set. Values left null because the item is
        // null clear the image, background or text.
        if ((dirtyFlags & 0x181L) != 0) {
            ImageViews.loadImageWithFallback(imageView, -1, imageUrl, AppCompatResources.getDrawable(imageView.getContext(), DrawableIds.ic_placeholder_grey_48dp), AppCompatResources.getDrawable(imageView.getContext(), DrawableIds.ic_placeholder_error_grey_48dp));
        }
        if ((dirtyFlags & 0x109L) != 0) {
            ViewBindingAdapter.setBackground(itemLayout, icon);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            ViewBindingAdapter.setPaddingTop(itemLayout, topMargin);
            ViewBindingAdapter.setPaddingBottom(itemLayout, topMargin);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            TextViewBindingAdapter.setText(timestampText, relativeTimestamp);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            timestampText.setVisibility(timestampVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(headerText, header);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(subContentText, subContent);
        }
    }
}
