/*
 * Data binding for an image list item: it holds the container and thumbnail views and loads the
 * bound image URL into the thumbnail, with placeholder and error drawables. Setting imageUrl marks
 * a dirty bit and requests a rebind. executeBindings later takes and clears the bits under the
 * object's lock and reloads the image if either bit is set. The flag field starts at -1, so every
 * bit counts as pending until the constructor's invalidateAll narrows it to 0x2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.BR;
import app.resources2.DrawableIds;
import app.ui.bindings.ImageViews;

import androidx.appcompat.content.res.AppCompatResources;

public class ImageItemBinding extends BaseImageBinding {

    /**
     * sIncludes is null as ImageItem does not have <include>'s
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by resource id, so only the tagged views fill the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public final FrameLayout container;

    public final ImageView thumbnail;

    public long dirtyFlags = -1;

    public ImageItemBinding(final DataBindingComponent bindingComponent, final View view) {
        // Two slots are mapped: index 0 is the container and index 1 the thumbnail.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    public ImageItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0);
        container = (FrameLayout) bindings[0];
        container.setTag(null);
        thumbnail = (ImageView) bindings[1];
        thumbnail.setTag(null);
        setRootTag(view);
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
            // 0x2 is the full-refresh bit; with the 0x1 set by setImageUrl it makes up the 0x3
            // mask tested in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Any variable id other than imageUrl returns false, telling the caller the value was not
        // applied.
        boolean variableSet = true;
        if (BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageUrl(final String imageUrl) {
        // The field is assigned outside the lock; only the flag update is synchronized.
        this.imageUrl = imageUrl;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String imageUrl = this.imageUrl;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null imageUrl is passed to the loader unchanged, along with both placeholder
            // drawables.
            ImageViews.loadImageWithFallback(thumbnail, -1, imageUrl, AppCompatResources.getDrawable(thumbnail.getContext(), DrawableIds.ic_placeholder_grey_48dp), AppCompatResources.getDrawable(thumbnail.getContext(), DrawableIds.ic_placeholder_error_grey_48dp));
        }
    }
}
