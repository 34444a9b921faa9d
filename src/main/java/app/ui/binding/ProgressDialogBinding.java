/*
 * Holds the views of a progress dialog layout, mapped into a fourteen-slot array by mapBindings: a
 * title, two message texts, an image, several progress indicators, two scrolling images and cancel
 * and okay buttons. The root ScrollView and the inner LinearLayout are found by binding tags, and
 * everything else through sViewsWithIds. No variables or observed fields exist, so executeBindings
 * only clears the single invalidation bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.resources2.R;

import com.q42.android.scrollingimageview.ScrollingImageView;

public class ProgressDialogBinding extends ScrollContentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public ProgressDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 14 covers slot 0 for the root and slots 1 through 13, filled from tags and
        // the id table below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ProgressDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[12], (Button) bindings[13], (ImageView) bindings[5],
                bindings[2] != null ? app.ui.binding.ProgressBarBinding2.bind(
                        (View) bindings[2]) : null, (FrameLayout) bindings[6], (ImageView) bindings[9],
                (ProgressBar) bindings[11], (ScrollView) bindings[0], (ScrollingImageView) bindings[7],
                (ScrollingImageView) bindings[8], (TextView) bindings[4], (TextView) bindings[10],
                (TextView) bindings[3]);
        rootLayout = (LinearLayout) bindings[1];
        rootLayout.setTag(null);
        // Only the two tag-mapped views, rootLayout and scrollView, have their tags cleared.
        scrollView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int bindingId) {
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int bindingId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a pass simply marks the binding as up to date, so
            // hasPendingBindings returns false afterwards.
            dirtyFlags = 0;
        }
    }

    static {
        // Runs during class initialization, before any constructor can call mapBindings with this
        // table, even though it sits below the methods.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.resources2.R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.text_message_primary, 4);
        sViewsWithIds.put(app.resources2.R.id.image, 5);
        sViewsWithIds.put(app.resources2.R.id.progress_bar_fancy, 6);
        sViewsWithIds.put(R.id.scrolling_background, 7);
        sViewsWithIds.put(R.id.scrolling_foreground, 8);
        sViewsWithIds.put(R.id.progress_bar_fun_item, 9);
        sViewsWithIds.put(R.id.text_message_secondary, 10);
        sViewsWithIds.put(app.resources2.R.id.progress_bar_horizontal, 11);
        sViewsWithIds.put(R.id.button_cancel, 12);
        sViewsWithIds.put(R.id.button_okay, 13);
    }
}
