/*
 * Loads an image from a URL string into a single ImageView inside a FrameLayout, with grey
 * placeholder and error drawables. Only setImageUrl feeds it: it stores the string, sets dirty bit
 * 0x1 and requests a rebind. executeBindings, seeing bit 0x1 or the invalidation bit 0x2, then
 * hands the URL and both drawables to ImageViews.loadImageWithFallback. No observable is
 * registered, so onFieldChange never reports a change.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.resources2.BR;
import app.resources2.R;
import app.ui.bindings.ImageViews;

public class ImageBinding extends BaseImageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final FrameLayout container;
    public final ImageView imageView;
    public long dirtyFlags = -1;

    public ImageBinding(DataBindingComponent bindingComponent, View root) {
        // sViewsWithIds is null, so both slots of the two-element array (container at 0, image at
        // 1) are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, matching onFieldChange, which has no case to handle.
        super(bindingComponent, root, 0);
        container = (FrameLayout) bindings[0];
        container.setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);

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
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.imageUrl == bindingId) {
            setImageUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageUrl(String model) {
        this.imageUrl = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.resources2.BR.imageUrl);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a URL set while this pass runs
            // raises a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String model = this.imageUrl;

        if ((dirtyFlags & 0x3L) != 0) {
            Drawable defaultImage;
            int imageId = R.drawable.ic_placeholder_grey_48dp;

                // Both drawables are resolved again from the image view's context on every pass
                // that loads.
                defaultImage =
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(),
                                imageId);

            Drawable errorImage;

                errorImage =
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(),
                                R.drawable.ic_placeholder_error_grey_48dp);

            // Passes -1 where ImageCardItemBinding passes the item's icon resource id.
            ImageViews.loadImageWithFallback(this.imageView, -1, model, defaultImage,
                    errorImage);
        }
    }
}
