/*
 * Binds a ThemeItem to a theme card made of a background layout, a title and a description text,
 * and three included button bindings whose labels and counts come from the item's two lists.
 * Setting the item, or a property change reported by it, sets bits in mDirtyFlags under the
 * object's lock. executeBindings then takes and clears those bits and pushes only the affected
 * values into the views. Bit 4 stands for the whole item, bits 16 through 512 for single
 * properties, 1024 for a full refresh, and bits 1, 2 and 8 for changes reported by the three
 * buttons.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home4.ThemeItem;
import app.resources2.BR;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import androidx.core.content.ContextCompat;

import java.util.List;

public class HomeThemeItemBinding extends ItemBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout themeLayout;
    public final RelativeLayout containerLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 1024,
     * which every mask in executeBindings includes, so the first pass binds every view.
     */
    public long mDirtyFlags = -1L;

    static {
        // Eight view slots are mapped from the root; slot 1 hosts three copies of the same button
        // layout in slots 4, 5 and 6, which the three-argument constructor casts to the three
        // button bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"main_home_theme_list_item_button", "main_home_theme_list_item_button", "main_home_theme_list_item_button"}, new int[]{4, 5, 6}, new int[]{LayoutIds.main_home_theme_list_item_button, LayoutIds.main_home_theme_list_item_button, LayoutIds.main_home_theme_list_item_button});
        sViewsWithIds = new SparseIntArray();
        // title_container is looked up by id and lands in slot 7, the last LinearLayout handed to
        // the super constructor.
        sViewsWithIds.put(ResourceIds.title_container, 7);
    }

    public HomeThemeItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills the slot array, so the other constructor only
        // has to cast slots to their view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public HomeThemeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, null, (FormFieldBinding) bindings[4], (FormFieldBinding) bindings[5], (FormFieldBinding) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (LinearLayout) bindings[7]);
        this.themeLayout = (LinearLayout) bindings[0];
        this.themeLayout.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[1];
        this.containerLayout.setTag(null);
        setContainedBinding(this.buttonOne);
        setContainedBinding(this.buttonTwo);
        setContainedBinding(this.buttonThree);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in this binding or in any of the three buttons counts; only this object's
        // own flags are read under its lock.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.buttonOne.hasPendingBindings()) {
            return true;
        }
        if (this.buttonTwo.hasPendingBindings()) {
            return true;
        }
        if (this.buttonThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 1024 instead of OR-ing it discards finer bits, which is harmless because
            // 1024 alone is in every mask executeBindings tests, so every view is rebound.
            this.mDirtyFlags = 1024;
        }
        this.buttonOne.invalidateAll();
        this.buttonTwo.invalidateAll();
        this.buttonThree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 3 are the three buttons and 2 is the theme item, matching
        // updateRegistration(2, ...) in setThemeItem; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeButtonOne((FormFieldBinding) object, fieldId);
            case 1:
                return onChangeButtonTwo((FormFieldBinding) object, fieldId);
            case 2:
                return onChangeThemeItem((ThemeItem) object, fieldId);
            case 3:
                return onChangeButtonThree((FormFieldBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.themeItem != variableId) {
            variableSet = false;
        } else {
            setThemeItem((ThemeItem) variable);
        }
        return variableSet;
    }

    @Override
    public void setThemeItem(ThemeItem Variable) {
        // Registering the new item under local id 2 means its later property changes arrive in
        // onFieldChange as id 2; a null item is passed through unchecked.
        updateRegistration(2, Variable);
        this.themeItem = Variable;
        synchronized (this) {
            // Bit 4 is part of every mask in executeBindings, so a new item rebinds all of its
            // views.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.themeItem);
        super.requestRebind();
    }

    /**
     * A button only marks itself on a whole-binding change (BR._all); its bits 1, 2 and 8 lie
     * outside every mask in executeBindings, so they only make hasPendingBindings true and end up
     * served by the final executeBindingsOn calls.
     */
    public final boolean onChangeButtonOne(FormFieldBinding buttonOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeButtonTwo(FormFieldBinding buttonTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeButtonThree(FormFieldBinding buttonThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Each property gets its own bit: a title change sets 64, and since 1092 is 1024 + 64 + 4,
     * only the title text is rebound, not the description or the buttons. BR._all sets bit 4,
     * which refreshes everything; unknown ids return false.
     */
    public final boolean onChangeThemeItem(ThemeItem themeItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.background) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == BR.description) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == BR.titleColor) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == BR.buttonCounts) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == BR.buttonTextIds) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long currentDirtyFlags;
        // Flags are copied and cleared in one locked step, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            currentDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ThemeItem themeItem = this.themeItem;
        List<Integer> buttonTextNames = null;
        boolean buttonOneHasText = false;
        boolean buttonTwoHasText = false;
        boolean buttonThreeHasText = false;
        Drawable background = null;
        String description = null;
        String title = null;
        int darkTextColor = 0;
        List<Integer> buttonDisplay = null;
        boolean buttonOneHasCount = false;
        boolean buttonTwoHasCount = false;
        boolean buttonThreeHasCount = false;
        int buttonOneVisibility = 0;
        int buttonTwoVisibility = 0;
        int buttonThreeVisibility = 0;
        // 2036 is 4 + 16 + 32 + 64 + 128 + 256 + 512 + 1024, so any item-related bit enters here;
        // when only button bits 1, 2 or 8 are set, all of this is skipped and only the children
        // rebind.
        if ((currentDirtyFlags & 2036) != 0) {
            // 1540 is 1024 + 512 + 4: a full refresh, a new item or a buttonTextIds change
            // re-reads the label list.
            if ((currentDirtyFlags & 1540) != 0) {
                if (themeItem != null) {
                    buttonTextNames = themeItem.getButtonTextIds();
                }
                // The list size decides how many buttons get a label: with two ids, buttons one
                // and two read entries 0 and 1, while button three gets no lookup.
                int buttonTextNamesSize = buttonTextNames != null ? buttonTextNames.size() : 0;
                buttonOneHasText = buttonTextNamesSize > 0;
                buttonTwoHasText = buttonTextNamesSize > 1;
                buttonThreeHasText = buttonTextNamesSize > 2;
                // Bits above 1024 mark which list entries are read further down
                if (buttonOneHasText) {
                    currentDirtyFlags |= 67108864;
                } else {
                    currentDirtyFlags |= 33554432;
                }
                if (buttonTwoHasText) {
                    currentDirtyFlags |= 4096;
                } else {
                    currentDirtyFlags |= 2048;
                }
                if (buttonThreeHasText) {
                    currentDirtyFlags |= 65536;
                } else {
                    currentDirtyFlags |= 32768;
                }
            }
            // Each of these masks is 1024 + 4 plus one property bit, so a background change (16)
            // matches 1044 but not 1060 or 1092.
            if ((currentDirtyFlags & 1044) != 0 && themeItem != null) {
                background = themeItem.getBackground();
            }
            if ((currentDirtyFlags & 1060) != 0 && themeItem != null) {
                description = themeItem.getDescription();
            }
            if ((currentDirtyFlags & 1092) != 0 && themeItem != null) {
                title = themeItem.getTitle();
            }
            if ((currentDirtyFlags & 1156) != 0) {
                // getTitleColor is used as a color resource id resolved against the root view's
                // context; without an item the color stays 0.
                darkTextColor = themeItem != null ? ContextCompat.getColor(getRoot().getContext(), themeItem.getTitleColor()) : 0;
            }
            // 1284 is 1024 + 256 + 4. The count list size sets both visibility and which entries
            // are read: with size 2, buttons one and two become VISIBLE (0) and button three
            // INVISIBLE (4), so it still keeps its space in the layout.
            if ((currentDirtyFlags & 1284) != 0) {
                if (themeItem != null) {
                    buttonDisplay = themeItem.getButtonCounts();
                }
                int count = buttonDisplay != null ? buttonDisplay.size() : 0;
                buttonOneHasCount = count > 0;
                buttonThreeHasCount = count > 2;
                buttonTwoHasCount = count > 1;
                if (buttonOneHasCount) {
                    currentDirtyFlags = currentDirtyFlags | 1048576 | 4194304;
                } else {
                    currentDirtyFlags = currentDirtyFlags | 524288 | 2097152;
                }
                if (buttonThreeHasCount) {
                    currentDirtyFlags = currentDirtyFlags | 16777216 | 268435456;
                } else {
                    currentDirtyFlags = currentDirtyFlags | 8388608 | 134217728;
                }
                if (buttonTwoHasCount) {
                    currentDirtyFlags = currentDirtyFlags | 16384 | 262144;
                } else {
                    currentDirtyFlags = currentDirtyFlags | 8192 | 131072;
                }
                buttonTwoVisibility = buttonTwoHasCount ? 0 : 4;
                buttonOneVisibility = buttonOneHasCount ? 0 : 4;
                buttonThreeVisibility = buttonThreeHasCount ? 0 : 4;
            }
        }
        String buttonThreeText = null;
        // A label id is resolved to a string only when its selector bit was set above; safeUnbox
        // turns a null entry into 0.
        if ((currentDirtyFlags & 65536) != 0) {
            int nameResource3 = ViewDataBinding.safeUnbox(buttonTextNames != null ? buttonTextNames.get(2) : null);
            buttonThreeText = getRoot().getContext().getString(nameResource3);
        }
        String buttonTwoText = null;
        if ((currentDirtyFlags & 4096) != 0) {
            int nameResource2 = ViewDataBinding.safeUnbox(buttonTextNames != null ? buttonTextNames.get(1) : null);
            buttonTwoText = getRoot().getContext().getString(nameResource2);
        }
        // countResource reads entry 2, countResource2 entry 1 and countResource3 entry 0, each
        // only when the matching count bit was set above.
        Integer countResource = (currentDirtyFlags & 268435456) != 0 && buttonDisplay != null ? buttonDisplay.get(2) : null;
        Integer countResource2 = (currentDirtyFlags & 16384) != 0 && buttonDisplay != null ? buttonDisplay.get(1) : null;
        Integer countResource3 = (currentDirtyFlags & 4194304) != 0 && buttonDisplay != null ? buttonDisplay.get(0) : null;
        String buttonOneText = null;
        if ((currentDirtyFlags & 67108864) != 0) {
            int nameResource = ViewDataBinding.safeUnbox(buttonTextNames != null ? buttonTextNames.get(0) : null);
            buttonOneText = getRoot().getContext().getString(nameResource);
        }
        long textFlags = currentDirtyFlags & 1540;
        // When labels were recomputed, buttons past the end of the list get an empty string so an
        // older label is overwritten; otherwise the texts stay null and are not pushed.
        if (textFlags != 0) {
            if (!buttonTwoHasText) {
                buttonTwoText = "";
            }
            if (!buttonThreeHasText) {
                buttonThreeText = "";
            }
            if (!buttonOneHasText) {
                buttonOneText = "";
            }
        } else {
            buttonOneText = null;
            buttonThreeText = null;
            buttonTwoText = null;
        }
        long countFlags = currentDirtyFlags & 1284;
        Integer buttonOneCount;
        Integer buttonTwoCount;
        Integer buttonThreeCount;
        // A button without a count entry gets -1; null means the counts were not recomputed in
        // this pass.
        if (countFlags != 0) {
            buttonTwoCount = buttonTwoHasCount ? countResource2.intValue() : -1;
            buttonOneCount = buttonOneHasCount ? countResource3.intValue() : -1;
            buttonThreeCount = buttonThreeHasCount ? countResource.intValue() : -1;
        } else {
            buttonOneCount = null;
            buttonTwoCount = null;
            buttonThreeCount = null;
        }
        if ((currentDirtyFlags & 1044) != 0) {
            ViewBindingAdapter.setBackground(this.themeLayout, background);
        }
        if (countFlags != 0) {
            // Visibility and count are pushed together for each button, and only when the count
            // list was recomputed.
            this.buttonOne.getRoot().setVisibility(buttonOneVisibility);
            this.buttonOne.setCount(buttonOneCount);
            this.buttonTwo.getRoot().setVisibility(buttonTwoVisibility);
            this.buttonTwo.setCount(buttonTwoCount);
            this.buttonThree.getRoot().setVisibility(buttonThreeVisibility);
            this.buttonThree.setCount(buttonThreeCount);
        }
        if (textFlags != 0) {
            this.buttonOne.setText(buttonOneText);
            this.buttonTwo.setText(buttonTwoText);
            this.buttonThree.setText(buttonThreeText);
        }
        if ((currentDirtyFlags & 1092) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((currentDirtyFlags & 1156) != 0) {
            this.titleText.setTextColor(darkTextColor);
        }
        if ((currentDirtyFlags & 1060) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        // Runs each button's pending bindings right away, so the texts and counts set above, and
        // any change flagged by bits 1, 2 or 8, reach the button views in this same pass.
        ViewDataBinding.executeBindingsOn(this.buttonOne);
        ViewDataBinding.executeBindingsOn(this.buttonTwo);
        ViewDataBinding.executeBindingsOn(this.buttonThree);
    }
}
