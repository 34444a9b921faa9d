/*
 * Binds a BookmarkItemViewModel to a list row with two icons and two text views. setItem registers
 * the item in observer slot 0 and stores it. When one of the item's properties later changes,
 * onChangeItem sets just that property's dirty bit. executeBindings then calls only the getters
 * whose bits are set and pushes those values to the views. Texts are crossed over: headerText goes
 * to titleText and title goes to messageText.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindings.ImageViews;
import app.bookmark.BookmarkItemViewModel;
import app.resources2.BR;

public class ListItemImageBinding extends ItemBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes2;
    @Nullable
    public static final SparseIntArray sViewsWithIds2;
    static {
        // With no id table, all five views are found by mapBindings without an id lookup.
        sIncludes2 = null;
        sViewsWithIds2 = null;
    }
    @NonNull
    public final RelativeLayout rootLayout2;

    public ListItemImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the root, and slots 1 to 4 are the icons and texts cast in the
        // next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes2, sViewsWithIds2));
    }
    public ListItemImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 gives one observer slot, used for the item. Slot 2 becomes the left icon
        // and slot 1 the right icon.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.rootLayout2 = (RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Sets flag 5, which every mask below includes, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits under the lock, so a change reported mid-pass stays pending
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags2;
            mDirtyFlags2 = 0;
        }
        // These defaults are what reach the views when item is null: empty texts, a null image URL
        // and an unselected flip state.
        java.lang.String stringValueOfItemTitle = null;
        boolean itemIsSelected = false;
        java.lang.String stringValueOfItemHeaderText = null;
        java.lang.String stringValueOfItemImageUrl = null;
        BookmarkItemViewModel item = mItem;

        // 0x3f is the union of flags 0 to 5, so this block is skipped when no relevant bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x29 is item (0x1), title (0x8) and the full refresh (0x20). A change to title
                // alone sets 0x8, so only this getter and the messageText update run.
                if ((dirtyFlags & 0x29L) != 0) {
                    if (item != null) {
                        // read item.title
                        stringValueOfItemTitle = item.getTitle();
                    }
                }


                // 0x25 is item, selected (0x4) and the full refresh. A selection change reaches
                // here but not the image reload, whose mask 0x23 lacks 0x4.
                if ((dirtyFlags & 0x25L) != 0) {
                    if (item != null) {
                        // read item.selected
                        itemIsSelected = item.isSelected();
                    }
                }


                // 0x31 is item, headerText (0x10) and the full refresh.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (item != null) {
                        // read item.headerText
                        stringValueOfItemHeaderText = item.getHeaderText();
                    }
                }


                // 0x23 is item, imageUrl (0x2) and the full refresh.
                if ((dirtyFlags & 0x23L) != 0) {
                    if (item != null) {
                        // read item.imageUrl
                        stringValueOfItemImageUrl = item.getImageUrl();
                    }
                }
        }
        // Both icons get the same selected state but differ in the last argument.
        if ((dirtyFlags & 0x25L) != 0) {
            ImageViews.playCardFlip(this.iconLeft, itemIsSelected, false);
            ImageViews.playCardFlip(this.iconRight, itemIsSelected, true);
        }
        // Reloads the right icon only when the item or its URL changed, so toggling selection does
        // not refetch the image.
        if ((dirtyFlags & 0x23L) != 0) {
            ImageViews.loadImage(this.iconRight, stringValueOfItemImageUrl);
        }
        // The header text is shown in the view named titleText.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, stringValueOfItemHeaderText);
        }
        // The item's title is shown in the view named messageText.
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, stringValueOfItemTitle);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first pass.
     */
    public long mDirtyFlags2 = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-refresh flag, which each mask includes.
            mDirtyFlags2 = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, holding the item registered by setItem. Other slots return false, so
        // they schedule no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((BookmarkItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed property id to its own dirty bit and returns true so a rebind is
     * scheduled. Unknown ids return false and change nothing.
     */
    public final boolean onChangeItem(BookmarkItemViewModel Item, int fieldId) {
        // BR._all means every property changed. It sets the item bit, which all masks in
        // executeBindings include.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags2 |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                mDirtyFlags2 |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                mDirtyFlags2 |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                mDirtyFlags2 |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.headerText) {
            synchronized(this) {
                mDirtyFlags2 |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only the item variable. Any other id leaves the binding untouched and returns
        // false.
        if (BR.item == variableId) {
            setItem((BookmarkItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BookmarkItemViewModel Item) {
        // Registers the new item in slot 0 so its property changes reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // The item bit is part of every mask, so a new item rewrites all four views on the
            // next pass.
            mDirtyFlags2 |= 0x1L;
        }
        // Notifies listeners of this binding that the item variable changed, then schedules the
        // pass.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.imageUrl
        flag 2 (0x4L): item.selected
        flag 3 (0x8L): item.title
        flag 4 (0x10L): item.headerText
        flag 5 (0x20L): null
    flag mapping end*/
}
