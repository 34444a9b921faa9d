/*
 * Pushes a TodayHeaderViewModel's title and subtitle into the header row's two text views. setItem
 * and the model's change notifications set bits in dirtyFlags. executeBindings calls only the
 * getters whose bits are set and writes only the matching views, so a title change leaves the
 * subtitle view alone. The header image is mapped for direct access, but nothing here binds it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.home.items.ListItemViewModel;
import app.home.items.TodayHeaderViewModel;
import app.resources2.BR;
import app.resources2.R;

public class HeaderItemBindingImpl extends AbstractHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image needs an id entry. The root, title and subtitle are found through layout
        // tags in slots 0, 1 and 2, which gives 4 slots in all.
        sViewsWithIds.put(R.id.header_image, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    // dirty flag
    public  long dirtyFlags = -1;

    public HeaderItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public HeaderItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit; it falls inside both view masks, 0xb and 0xd,
                // so both texts are read again on the next pass.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((TodayHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notification to its bit: BR._all to 0x1, BR.title to 0x2 and BR.subtitle to 0x4.
     * Any other property returns false and changes nothing.
     */
    public final boolean onChangeItem(TodayHeaderViewModel item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable final TodayHeaderViewModel item) {
        // Swaps the observer to the new model, or drops it for null, so that model's notifications
        // reach onFieldChange as local field 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
        
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((TodayHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListItemViewModel item = this.item;
        CharSequence itemTitle = null;
        String itemSubtitle = null;

        // Mask 0xf is the union of all four bits, so this outer test skips the reads only when
        // nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is item, subtitle and full refresh (0x1|0x4|0x8), and 0xb is item, title and
            // full refresh (0x1|0x2|0x8). A title notification sets 0x2, which passes 0xb but not
            // 0xd, so only getTitle runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.subtitle
                        itemSubtitle = item.getSubtitle();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
            }
        }
        // Each write uses the same mask as its read, so a view is written only when its value was
        // just read. With a null item the value stays null and the view receives null text.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.subtitle
        flag 3 (0x8L): null
    flag mapping end*/
}
