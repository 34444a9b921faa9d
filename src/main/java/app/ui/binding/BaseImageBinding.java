/*
 * Abstract data-binding base for a layout that shows an image from a URL. A subclass implements
 * setImageUrl, and the public imageUrl field is there to hold that value.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of content_overview_fragment_theme_img: an image loaded from imageUrl. */
public abstract class BaseImageBinding extends ViewDataBinding {
    public String imageUrl;

    public BaseImageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setImageUrl(@Nullable String imageUrl);
}
