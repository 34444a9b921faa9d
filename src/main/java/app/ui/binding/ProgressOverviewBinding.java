/*
 * Data binding for the progress overview screen: it wires an included
 * progress_overview_item_content layout as a child binding and forwards the bound CardModel to it.
 * It tracks two observable slots, slot 0 for the child binding and slot 1 for the CardModel. The
 * dirty bits are 0x1 for the child, 0x2 for the overview and 0x4 for a full refresh.
 * hasPendingBindings and invalidateAll also cover the child.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.BR;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

import app.progress.CardModel;

public class ProgressOverviewBinding extends ProgressOverviewBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots; the include sits inside the view at index 1, the header layout, and
        // its binding is stored at index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
                , new String[]{"progress_overview_item_content"}
                , new int[]{3}
                , new int[]{LayoutIds.progress_overview_item_content});
        // Views found by resource id and their slots: progress bar 2, card view 4, divider 5,
        // recycler view 6, empty-list text 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.loading_progress_bar, 2);
        sViewsWithIds.put(ResourceIds.card_view, 4);
        sViewsWithIds.put(ResourceIds.divider, 5);
        sViewsWithIds.put(ResourceIds.recyclerView, 6);
        sViewsWithIds.put(ResourceIds.empty_list_tv, 7);
    }

    public final LinearLayout rootLayout;
    public final RelativeLayout headerLayout;

    public long dirtyFlags = -1;

    public ProgressOverviewBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    public ProgressOverviewBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // The view in slot 2 is wrapped in a ProgressBarBinding only if present; otherwise null is
        // passed.
        super(bindingComponent, view, 2, (CardView) bindings[4], (View) bindings[5], (TextView) bindings[7], (ProgressOverviewContentBinding) bindings[3], bindings[2] != null ? ProgressBarBinding.bind((View) bindings[2]) : null, (RecyclerView) bindings[6]);
        // Registers the included binding as a child of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(overviewContent);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        headerLayout = (RelativeLayout) bindings[1];
        headerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts even when this binding's own flags are clear.
        return overviewContent.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        overviewContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                // On either slot, only BR._all sets a bit; other property ids return false and
                // cause no rebind.
                return markContentDirty((ProgressOverviewContentBinding) object, fieldId);
            case 1 :
                return markOverviewDirty((CardModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (BR.overview == variableId) {
            setOverview((CardModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOverview(final CardModel overview) {
        updateRegistration(1, overview);
        this.overview = overview;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.overview);
        super.requestRebind();
    }

    public final boolean markContentDirty(final ProgressOverviewContentBinding object, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean markOverviewDirty(final CardModel object, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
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
        final CardModel overview = this.overview;

        // 0x6 is overview 0x2 | full refresh 0x4. A change reported only by the child (0x1) skips
        // setItem but still runs the child's bindings.
        if ((dirtyFlags & 0x6L) != 0) {
            overviewContent.setItem(overview);
        }
        // Runs after setItem, so the child applies a new model in the same pass.
        executeBindingsOn(overviewContent);
    }
}
