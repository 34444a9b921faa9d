/*
 * Binds a confirmation dialog layout by collecting its views with mapBindings and passing them to
 * ProgressFabLayoutBinding in the order that constructor takes them. The layout has no variables
 * and no observed fields. Its only binding work is attaching a touch-scale effect to the floating
 * action button. That happens on the executeBindings pass that follows each invalidateAll, and the
 * constructor calls invalidateAll. The dirty-flag word is read, cleared and set only while holding
 * the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.bindings.TouchFeedback;
import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;
import app.resources2.ResourceIds;

public class ConfirmDialogBinding extends ProgressFabLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1 have no
        // entry here, so mapBindings fills them without an id lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.root_view, 2);
        sViewsWithIds.put(ResourceIds.title, 3);
        sViewsWithIds.put(ResourceIds.text_message_primary, 4);
        sViewsWithIds.put(ResourceIds.content_container, 5);
        sViewsWithIds.put(ResourceIds.button_container, 6);
        sViewsWithIds.put(ResourceIds.button_cancel, 7);
        sViewsWithIds.put(ResourceIds.button_okay, 8);
        sViewsWithIds.put(ResourceIds.image_top_icon, 9);
    }
    @NonNull
    public final RelativeLayout rootLayout;

    public ConfirmDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 must be at least one more than the highest slot used, which is 9 here.
        // Otherwise the casts in the next constructor would index past the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count 0 means no observable is ever registered. Each slot is cast to the type
        // the superclass constructor expects at that position, so reordering these arguments would
        // give the wrong views or throw a ClassCastException.
        super(bindingComponent, root, 0
            , (ProgressableFloatingActionButton) bindings[1]
            , (Button) bindings[7]
            , (LinearLayout) bindings[6]
            , (Button) bindings[8]
            , (LinearLayout) bindings[5]
            , (AppCompatImageView) bindings[9]
            , (ScrollView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the tag on the button and on the root layout once they have been mapped.
        this.fab.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0 and schedules a pass, so the touch effect is attached once the view is first
        // bound.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // Copies and zeroes the flags inside the lock, so a bit set during the view updates below
        // stays pending for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets this bit, so the effect is applied after construction and again
        // after each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            TouchFeedback.addTouchScale(this.fab, true);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until a pass clears it.
     */
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so nothing is stored, yet every id is answered with
        // true.
        boolean variableSet = true;
          return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0 and nothing is registered, so no field change ever schedules a
        // rebind.
        return false;
    }
}
