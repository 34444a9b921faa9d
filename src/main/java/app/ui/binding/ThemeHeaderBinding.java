/*
 * A data binding for the bird-seed theme list's header row that holds only its model. It has no
 * view fields, and storing and binding the model are left to a subclass's setModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home4.ItemModel;

/** Binding of ixriza_empty_theme_header: the bird-seed theme list's header row. */
public abstract class ThemeHeaderBinding extends ViewDataBinding {
    /**
     * Written only through a subclass's setModel; this class never assigns it.
     */
    public ItemModel mModel;

    public ThemeHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(@Nullable ItemModel model);
}
