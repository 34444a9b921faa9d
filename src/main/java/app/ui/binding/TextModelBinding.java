/*
 * Binds a section-title view model to a row whose only bound view is a title TextView. The model
 * is observed through slot 0, and a change to its title or _all sets a bit and requests a rebind.
 * executeBindings then copies the model's getTitle Spanned text into titleText, the only view this
 * binding writes.
 */
package app.ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.home.items.ListItemViewModel;
import app.home.items.SectionTitleViewModel;
import app.resources2.BR;

public class TextModelBinding extends SectionTitleBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final RelativeLayout contentRow;
    public long dirtyFlags;

    public TextModelBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array: index 0 is the RelativeLayout row and index 1 is the
        // title view passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * localFieldCount 1 gives the single observable slot used for the model; the all-ones value
     * set next is replaced by invalidateAll at the end of this constructor.
     */
    public TextModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.contentRow = (RelativeLayout) bindings[0];
        this.contentRow.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. Together with _all (0x1) and title (0x2), it
            // makes up the mask 7 used in executeBindings.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is registered; any other localFieldId returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeModel((SectionTitleViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * _all sets 0x1 and title sets 0x2. Any other property is ignored and triggers no
     * rebind.
     */
    public final boolean onChangeModel(SectionTitleViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.sectionTitleViewModel == variableId) {
            setModel((SectionTitleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(SectionTitleViewModel Model) {
        // Re-registers slot 0 on the new model; bit 0x1 lies inside mask 7, so the title is read
        // again even when no property changed.
        updateRegistration(0, Model);
        model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sectionTitleViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits under the lock means a title change that arrives during this
        // pass sets a new bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ListItemViewModel listItemViewModel = model;
        Spanned fishStringSpanned = null;

        long dirtyFlagsLong = dirtyFlags & 7L;
        // A null model with dirty bits leaves the text null, and setText then clears the title
        // instead of keeping stale text.
        if (dirtyFlagsLong != 0 && listItemViewModel != null) {
            fishStringSpanned = listItemViewModel.getTitle();
        }

        if (dirtyFlagsLong != 0) {
            TextViewBindingAdapter.setText(titleText, fishStringSpanned);
        }
    }
}
