/*
 * Abstract base for a data-bound layout with one image and one text view. It only stores the two
 * views and passes the binding component, the root and the observed-field count to
 * ViewDataBinding, leaving all binding logic to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView text;

    public ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView image, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.text = text;
    }
}
