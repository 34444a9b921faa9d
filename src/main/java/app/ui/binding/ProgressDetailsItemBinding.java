/*
 * Data binding for one progress-details group. It takes a PageGroup and a zero-based position and
 * writes the group's category title, the one-based number, and whether the checked marker is
 * visible. Each setter sets its own dirty bit (0x1 for the model, 0x2 for the position) and
 * schedules a rebind; invalidateAll uses 0x4. executeBindings clears the flags under the lock and,
 * if any bit was set, rewrites all three outputs from the current model and position.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources2.BR;
import app.resources2.ResourceIds;

/** Binds progress_details_item: one group of the progress details, its number, title, tags and whether all is viewed. */
public class ProgressDetailsItemBinding extends TagsBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Id-to-slot map for slots 1 and 3 to 6; slot 0 is the root and slot 2, a text, has no id
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.bullet_checked, 1);
        sViewsWithIds.put(ResourceIds.flex_activities, 3);
        sViewsWithIds.put(ResourceIds.bullet_number, 4);
        sViewsWithIds.put(ResourceIds.vertical_line_top, 5);
        sViewsWithIds.put(ResourceIds.vertical_line_bottom, 6);
    }
    public final android.widget.LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public ProgressDetailsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ProgressDetailsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 go to the superclass in its parameter order, each cast to the type the
        // layout must have there.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (com.google.android.flexbox.FlexboxLayout) bindings[3], (android.widget.TextView) bindings[4], (View) bindings[5], (View) bindings[6]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        for (Object view : bindings) {
            if (view instanceof View) ((View) view).setTag(null);
        }
        setRootTag(root);
        // Starts with the 0x4 bit set, so the first executeBindings writes every output before
        // either setter runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-invalidate bit, above the model bit (0x1) and the position bit
            // (0x2).
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Only slot 0 is observed, so a change inside the group yields 1 << 0 = 0x1, the same
            // bit setModel sets.
            dirtyFlags |= 0x1L << localFieldId;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.model == variableId) {
            setModel((app.grouping.PageGroup) variable);
            return true;
        }
        if (BR.index == variableId) {
            // The value must be an Integer or null; any other type throws ClassCastException.
            setPosition((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(app.grouping.PageGroup value) {
        // Moves observation to the new group so its changes reach onFieldChange.
        updateRegistration(0, value);
        this.model = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        requestRebind();
    }

    @Override
    public void setPosition(Integer value) {
        // An Integer is not observed, so there is no registration and only bit 0x2 records the
        // change.
        this.position = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.index);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Any set bit rewrites all three outputs, not only the one whose input changed.
        if (dirty != 0) {
            TextViewBindingAdapter.setText(title, model != null ? model.getCategoryTitle() : null);
            // Shows the position one-based: position 0 shows 1 and position 4 shows 5. A null
            // position clears the text.
            TextViewBindingAdapter.setText(subtitle, position != null ? String.valueOf(position + 1) : null);
            // INVISIBLE, unlike GONE, keeps the marker's space in the layout; a null model also
            // hides it.
            icon.setVisibility(model != null && model.isAllViewed() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
