/*
 * Holds the image, layout and three texts of one home list row for a data-binding subclass, which
 * resolves them and implements setItem to bind a HomeItemViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.home.items.HomeItemViewModel;

/** Binding of main_home_list_item_no_card: a home list row without a card. */
public abstract class ListItemBindingBase extends ViewDataBinding {
    public final ImageView imageView;
    public final ConstraintLayout itemLayout;
    public final TextView headerText;
    public final TextView subContentText;
    public final TextView timestampText;
    /**
     * The bound item; null by default, and setItem accepts null.
     */
    public HomeItemViewModel item;

    /**
     * Stores the views as given; localFieldCount is the number of observed-object slots reserved
     * in ViewDataBinding.
     */
    public ListItemBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView imageView,
            ConstraintLayout itemLayout, TextView headerText, TextView subContentText, TextView timestampText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.itemLayout = itemLayout;
        this.headerText = headerText;
        this.subContentText = subContentText;
        this.timestampText = timestampText;
    }

    public abstract void setItem(@Nullable HomeItemViewModel item);
}
