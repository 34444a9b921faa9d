/*
 * Binds a theme list item: a ThemeItem supplies icon and image drawables, an image URL, a title
 * with its text color, a subtitle, and two parallel lists, titleIds and counts, that drive three
 * included button bindings. The item is observed under local field id 2, and onChangeItem turns
 * each property change into its own dirty bit, so executeBindings recomputes and writes only the
 * views tied to changed properties. invalidateAll and hasPendingBindings also reach into the three
 * contained button bindings, and executeBindings ends by flushing them.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.resources2.BR;
import app.R;
import app.home4.ThemeItem;
import app.ui.bindings.ImageViews;

import java.util.List;

public class ThemeListItemBinding extends ItemBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_INCLUDES;
    public final LinearLayout mboundView0;
    public final RelativeLayout mboundView1;
    public long mDirtyFlags = -1L;

    static {
        // Eight bindings in total; the layout at binding index 1 includes the same button layout
        // three times, and those included bindings land at indices 5, 6 and 7 of the mapped array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(1, new String[]{"main_home_theme_list_item_button",
                "main_home_theme_list_item_button", "main_home_theme_list_item_button"},
                new int[]{5, 6, 7},
                new int[]{R.layout.main_home_theme_list_item_button,
                        R.layout.main_home_theme_list_item_button,
                        R.layout.main_home_theme_list_item_button});
        SPARSE_INCLUDES = null;
    }

    public ThemeListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, SPARSE_INCLUDES));
    }

    public ThemeListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 gives ids 0 to 3, matched by the switch in onFieldChange; index 2 is
        // the image view, 5 to 7 are the included buttons, and 4 and 3 are text views.
        super(bindingComponent, root, 4
                , (ImageView) bindings[2]
                , (FormFieldBinding) bindings[5]
                , (FormFieldBinding) bindings[6]
                , (FormFieldBinding) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , null
        );
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes each included button a child of this binding, whose rebinding is then driven from
        // invalidateAll, hasPendingBindings and executeBindings below.
        setContainedBinding(this.buttonOne);
        setContainedBinding(this.buttonTwo);
        setContainedBinding(this.buttonThree);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000, the invalidate-all bit that every item mask in executeBindings
            // includes, so a full pass recomputes all views; the buttons are invalidated as well
            // because their dirty state is kept separately.
            mDirtyFlags = 4096;
        }
        this.buttonOne.invalidateAll();
        this.buttonTwo.invalidateAll();
        this.buttonThree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included button counts as pending for the whole item.
        if (buttonOne.hasPendingBindings()) {
            return true;
        }
        if (buttonTwo.hasPendingBindings()) {
            return true;
        }
        if (buttonThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setThemeItem((ThemeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setThemeItem(ThemeItem Item) {
        // Moves the observer registration at local id 2 to the new item, so its property changes
        // arrive in onFieldChange case 2; bit 0x4 then marks every item-derived view dirty.
        updateRegistration(2, Item);
        this.themeItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 3 are the three FormFieldBinding objects and id 2 is the ThemeItem; each
        // handler returns true only for a change it maps to a dirty bit.
        switch (localFieldId) {
            case 0:
                return onChangeItemA((FormFieldBinding) object, fieldId);
            case 1:
                return onChangeItemB((FormFieldBinding) object, fieldId);
            case 2:
                return onChangeItem((ThemeItem) object, fieldId);
            case 3:
                return onChangeItemC((FormFieldBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeItemA(FormFieldBinding ItemA, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemB(FormFieldBinding ItemB, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemC(FormFieldBinding ItemC, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change (BR._all) sets 0x4, which every item mask includes; a single property
     * sets a narrower bit, e.g. BR.title sets 0x100, tested only by the 0x1104 mask that rebinds
     * the title text.
     */
    public final boolean onChangeItem(ThemeItem Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.icon) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.image) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.imageUrl) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.subtitle) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.textColorId) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.counts) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == BR.titleIds) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear the flags under the lock; changes reported during this pass set fresh
        // bits and trigger another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThemeItem Item = themeItem;
        List titleIds;
        boolean hasFirstTitle;
        boolean hasSecondTitle;
        boolean hasThirdTitle;
        Drawable itemIcon;
        Drawable itemImage;
        List counts;
        boolean hasFirstCount;
        boolean hasThirdCount;
        boolean hasSecondCount;
        String itemImageUrl;
        String itemSubtitle;
        String itemTitle;
        int secondFieldVisibility;
        int firstFieldVisibility;
        int thirdFieldVisibility;
        int itemTextColor;
        // 0x1ff4 is every item-related bit (0x4 and 0x10 through 0x800) plus invalidate-all; if
        // none is set, all derived values stay at their null, false or 0 defaults and no view
        // write below runs.
        if ((dirtyFlags & 0x1ff4L) != 0L) {
            // 0x1804 is the titleIds bit, the item bit and invalidate-all; a null item or null
            // list gives size 0, so all three title flags end up false.
            long titleIdsDirty = dirtyFlags & 0x1804L;
            if (titleIdsDirty != 0L) {
                if (Item != null) {
                    titleIds = Item.getTitleIds();
                } else {
                    titleIds = null;
                }
                int titleIdsSize;
                if (titleIds != null) {
                    titleIdsSize = titleIds.size();
                } else {
                    titleIdsSize = 0;
                }
                hasFirstTitle = titleIdsSize > 0;
                hasSecondTitle = titleIdsSize > 1;
                hasThirdTitle = titleIdsSize > 2;
                // the high dirty bits record which list entries are present
                if (titleIdsDirty != 0L) {
                    if (hasFirstTitle) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // Each entry sets one bit of a present/absent pair, and only the present bit is
                // read later to decide whether to look up that entry's string; a list of two ids
                // sets 0x10000000 and 0x4000 as present and 0x20000 as third absent.
                if ((dirtyFlags & 0x1804L) != 0L) {
                    if (hasSecondTitle) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1804L) != 0L) {
                    if (hasThirdTitle) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                titleIds = null;
                hasThirdTitle = false;
                hasFirstTitle = false;
                hasSecondTitle = false;
            }
            // Each getter runs only when its own property bit, the item bit or invalidate-all is
            // set and the item is non-null; otherwise the value is null.
            itemIcon = (dirtyFlags & 0x1014L) != 0L && Item != null ? Item.getIcon() : null;
            itemImage = (dirtyFlags & 0x1024L) != 0L && Item != null ? Item.getImage() : null;
            itemSubtitle = (dirtyFlags & 0x1084L) != 0L && Item != null ? Item.getSubtitle() : null;
            itemTitle = (dirtyFlags & 0x1104L) != 0L && Item != null ? Item.getTitle() : null;
            // 0x1204 covers textColorId; the id falls back to 0 for a null item, and the color is
            // resolved through the root view's context.
            if ((dirtyFlags & 0x1204L) != 0L) {
                int itemTextColorId = Item != null ? Item.getTextColorId() : 0;
                itemTextColor = ContextCompat.getColor(getRoot().getContext(), itemTextColorId);
            } else {
                itemTextColor = 0;
            }
            // Counts follow the same pattern as titleIds, but each entry sets two high bits; of
            // these only 0x1000000, 0x10000 and 0x40000000 are read below, to fetch the first,
            // second and third count.
            long countsDirty = dirtyFlags & 0x1404L;
            if (countsDirty != 0L) {
                if (Item != null) {
                    counts = Item.getCounts();
                } else {
                    counts = null;
                }
                int countsSize;
                if (counts != null) {
                    countsSize = counts.size();
                } else {
                    countsSize = 0;
                }
                hasFirstCount = countsSize > 0;
                hasThirdCount = countsSize > 2;
                hasSecondCount = countsSize > 1;
                if (countsDirty != 0L) {
                    if (hasFirstCount) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x1404L) != 0L) {
                    if (hasThirdCount) {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if ((dirtyFlags & 0x1404L) != 0L) {
                    if (hasSecondCount) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                    }
                }
                // A button with no count is made INVISIBLE rather than GONE, so it keeps its
                // space; a counts list of size 1 shows only the first button.
                secondFieldVisibility = View.INVISIBLE;
                firstFieldVisibility = hasFirstCount ? View.VISIBLE : View.INVISIBLE;
                thirdFieldVisibility = hasThirdCount ? View.VISIBLE : View.INVISIBLE;
                if (hasSecondCount) {
                    secondFieldVisibility = View.VISIBLE;
                }
            } else {
                counts = null;
                hasSecondCount = false;
                hasFirstCount = false;
                secondFieldVisibility = 0;
                firstFieldVisibility = 0;
                hasThirdCount = false;
                thirdFieldVisibility = 0;
            }
            // Read after the counts block but still under the 0x1ff4 guard; 0x1044 is the imageUrl
            // bit with the item bit and invalidate-all.
            itemImageUrl = (dirtyFlags & 0x1044L) != 0L && Item != null ? Item.getImageUrl() : null;
        } else {
            itemImageUrl = null;
            itemIcon = null;
            itemImage = null;
            titleIds = null;
            counts = null;
            itemSubtitle = null;
            itemTitle = null;
            hasThirdTitle = false;
            hasSecondCount = false;
            hasFirstCount = false;
            itemTextColor = 0;
            hasFirstTitle = false;
            hasSecondTitle = false;
            hasThirdCount = false;
            secondFieldVisibility = 0;
            firstFieldVisibility = 0;
            thirdFieldVisibility = 0;
        }
        String thirdTitle;
        if ((dirtyFlags & 0x40000L) != 0L) {
            // Runs only when the third id is present, so get(2) is within range; safeUnbox turns a
            // null Integer entry into 0 before the string lookup.
            int thirdTitleId = ViewDataBinding.safeUnbox(titleIds != null ? (Integer) titleIds.get(2) : null);
            thirdTitle = getRoot().getContext().getString(thirdTitleId);
        } else {
            thirdTitle = null;
        }
        String secondTitle;
        if ((dirtyFlags & 0x4000L) != 0L) {
            int secondTitleId = ViewDataBinding.safeUnbox(titleIds != null ? (Integer) titleIds.get(1) : null);
            secondTitle = getRoot().getContext().getString(secondTitleId);
        } else {
            secondTitle = null;
        }
        // Count entries are read only when their presence bit is set and the list is non-null, so
        // each index is below the list size.
        Integer thirdCount = (dirtyFlags & 0x40000000L) != 0L && counts != null ? (Integer) counts.get(2) : null;
        Integer secondCount = (dirtyFlags & 0x10000L) != 0L && counts != null ? (Integer) counts.get(1) : null;
        Integer firstCount;
        if ((dirtyFlags & 0x1000000L) != 0L && counts != null) {
            firstCount = (Integer) counts.get(0);
        } else {
            firstCount = null;
        }
        String firstTitle;
        if ((dirtyFlags & 0x10000000L) != 0L) {
            int firstTitleId = ViewDataBinding.safeUnbox(titleIds != null ? (Integer) titleIds.get(0) : null);
            firstTitle = getRoot().getContext().getString(firstTitleId);
        } else {
            firstTitle = null;
        }
        // When titleIds changed, a missing entry becomes an empty string, so text left from a
        // longer earlier list is cleared; the nulls in the else branch are never written because
        // the same mask guards the setText calls.
        long fieldTextsDirty = dirtyFlags & 0x1804L;
        if (fieldTextsDirty != 0L) {
            if (!hasSecondTitle) {
                secondTitle = "";
            }
            if (!hasThirdTitle) {
                thirdTitle = "";
            }
            if (!hasFirstTitle) {
                firstTitle = "";
            }
        } else {
            firstTitle = null;
            thirdTitle = null;
            secondTitle = null;
        }
        long fieldCountsDirty = dirtyFlags & 0x1404L;
        Integer firstFieldCount;
        Integer thirdFieldCount;
        Integer secondFieldCount;
        if (fieldCountsDirty != 0L) {
            // A missing count is passed as -1; counts of size 2 give the first and second buttons
            // their values and the third -1.
            secondFieldCount = hasSecondCount ? secondCount.intValue() : -1;
            firstFieldCount = hasFirstCount ? firstCount.intValue() : -1;
            thirdFieldCount = hasThirdCount ? thirdCount.intValue() : -1;
        } else {
            secondFieldCount = null;
            firstFieldCount = null;
            thirdFieldCount = null;
        }
        // The item's image drawable becomes the icon view's background and its icon drawable
        // becomes the root layout's background; the URL load below draws into the same icon view.
        if ((dirtyFlags & 0x1024L) != 0L) {
            ViewBindingAdapter.setBackground(this.icon, itemImage);
        }
        if ((dirtyFlags & 0x1044L) != 0L) {
            // Loads the URL into the icon view with a grey placeholder while loading and a grey
            // error drawable on failure, both resolved from the icon's context.
            ImageViews.loadImageWithFallback(this.icon, 0xffffffff, itemImageUrl, AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_placeholder_grey_48dp), AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_placeholder_error_grey_48dp));
        }
        if ((dirtyFlags & 0x1014L) != 0L) {
            ViewBindingAdapter.setBackground(this.mboundView0, itemIcon);
        }
        if (fieldCountsDirty != 0L) {
            this.buttonOne.getRoot().setVisibility(firstFieldVisibility);
            this.buttonOne.setCount(firstFieldCount);
            this.buttonTwo.getRoot().setVisibility(secondFieldVisibility);
            this.buttonTwo.setCount(secondFieldCount);
            this.buttonThree.getRoot().setVisibility(thirdFieldVisibility);
            this.buttonThree.setCount(thirdFieldCount);
        }
        if (fieldTextsDirty != 0L) {
            this.buttonOne.setText(firstTitle);
            this.buttonTwo.setText(secondTitle);
            this.buttonThree.setText(thirdTitle);
        }
        if ((dirtyFlags & 0x1104L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x1204L) != 0L) {
            this.titleText.setTextColor(itemTextColor);
        }
        if ((dirtyFlags & 0x1084L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, itemSubtitle);
        }
        // Flushed last so the counts and texts set on the buttons above are bound in this same
        // pass.
        executeBindingsOn(buttonOne);
        executeBindingsOn(buttonTwo);
        executeBindingsOn(buttonThree);
    }
}
