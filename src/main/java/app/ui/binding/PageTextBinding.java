/*
 * Binds a Page to a framed text view. setPage registers the page in observer slot 0 and stores it.
 * When the page's text or text color changes, onChangePage sets that property's bit.
 * executeBindings reads only the flagged getters and updates the text or its color.
 */
package app.ui.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import content.Page;
import app.resources2.BR;

public class PageTextBinding extends PageTextBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, both views are found by mapBindings without an id lookup.
        sViewsWithIds = null;
    }

    public PageTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public PageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 gives the page its observer slot. The frame in slot 0 is the root view
        // itself.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.frame.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Sets flag 3, which both masks include, so the first pass writes the text and the color.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change reported mid-pass stays pending
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Page page = mPage;
        int pageTextColor = 0;
        // When page is null these defaults apply: a null text and color 0, which as an ARGB int is
        // fully transparent.
        Spanned pageText = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xb is page (0x1), text (0x2) and the full refresh (0x8). A color-only change
                // sets 0x4, so the text is left alone.
                if ((dirtyFlags & 0xbL) != 0) {
                    if (page != null) {
                        // read page.text
                        pageText = page.getText();
                    }
                }

                // 0xd is page, textColor (0x4) and the full refresh.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (page != null) {
                        // read page.textColor
                        pageTextColor = page.getTextColor();
                    }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.text, pageText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.text.setTextColor(pageTextColor);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first pass.
     */
    public long mDirtyFlags = -1L;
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
            // Replaces pending bits with the full-refresh flag rather than adding to them.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, holding the page. Other slots return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePage((Page) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the property id to its dirty bit and returns true to schedule a rebind. BR._all sets
     * the page bit, which both masks include. Unknown ids return false.
     */
    public final boolean onChangePage(Page Page, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.textColor) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The page is accepted under BR.viewModel. Any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setPage((Page) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPage(@Nullable Page Page) {
        // Registers the page in slot 0, so its property changes reach onChangePage.
        updateRegistration(0, Page);
        this.mPage = Page;
        synchronized(this) {
            // The page bit is part of both masks, so a new page rewrites the text and the color on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): page
        flag 1 (0x2L): page.text
        flag 2 (0x4L): page.textColor
        flag 3 (0x8L): null
    flag mapping end*/
}
