/*
 * Data binding that writes a CardModel onto a progress card: the title and subtitle texts, the
 * progress bar value and the icon's background colour. setItem records the model, sets dirty bit
 * 0x1 and schedules a rebind. onFieldChange sets the same bit only when the model reports that all
 * its properties changed. executeBindings writes all four views in one pass whenever any bit is
 * set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.progress.CardModel;
import app.resources2.BR;

/** Binds progress_overview_item_content: a theme's colour, title, done count and progress. */
public class ProgressCardBinding extends ProgressOverviewContentBinding {
    /**
     * Null: this layout has no includes and maps no view by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags = -1;

    public ProgressCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ProgressCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are the icon, progress bar and two texts in the superclass's parameter
        // order; slot 0 is the root.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (ProgressBar) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // Starts with bit 0x2 set, so the first executeBindings writes every view even before
        // setItem.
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
            // Bit 0x2 only marks "rebind everything"; executeBindings does not tell it apart from
            // 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change to all of the model's properties (BR._all) counts. A single named property
        // change returns false and is not shown until something else marks the binding dirty.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Always bit 0x1, whatever localFieldId is; slot 0 is the only observed slot.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((CardModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(CardModel item) {
        // Observes item in slot 0 in place of the previous model.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Nothing dirty means nothing to write, and there are no included bindings to run.
        if (dirty == 0) {
            return;
        }
        // A null model clears both texts, sets the progress to 0 and the background colour to 0,
        // which is fully transparent; a model whose progress is 40 sets the bar to 40.
        TextViewBindingAdapter.setText(titleText, item != null ? item.getTitle() : null);
        TextViewBindingAdapter.setText(subtitleText, item != null ? item.getSubtitle() : null);
        progressBar.setProgress(item != null ? item.getProgress() : 0);
        iconImage.setBackgroundColor(item != null ? item.getColor() : 0);
    }
}
