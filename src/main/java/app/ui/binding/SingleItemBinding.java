/*
 * A data binding for the theme list's header row that holds only its model. It has no view fields,
 * and setting and binding the model are left to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home4.ItemModel;

/** Binding of main_home_theme_list_header: the theme list's header row. */
public abstract class SingleItemBinding extends ViewDataBinding {
    /**
     * Written only through a subclass's setItem; this class never sets it.
     */
    public ItemModel item;

    public SingleItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(@Nullable ItemModel item);
}
