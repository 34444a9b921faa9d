/*
 * Holds the views of one theme row for a data-binding subclass, which resolves them, passes them
 * to the constructor and implements setThemeItem to bind a ThemeItem onto them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home4.ThemeItem;

/** Binding of main_home_theme_list_item: a theme row with its three type buttons. */
public abstract class ItemBindingBase extends ViewDataBinding {
    public final ImageView icon;
    /**
     * Three nested FormFieldBinding objects, one per type button; the views inside each are
     * reached through its binding.
     */
    public final FormFieldBinding buttonOne;
    public final FormFieldBinding buttonTwo;
    public final FormFieldBinding buttonThree;
    public final TextView descriptionText;
    public final TextView titleText;
    public final LinearLayout titleContainer;
    /**
     * The bound theme; null by default, and setThemeItem accepts null.
     */
    public ThemeItem themeItem;

    /**
     * Stores the views as given; localFieldCount is the number of observed-object slots
     * ViewDataBinding reserves.
     */
    public ItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView icon,
            FormFieldBinding buttonOne, FormFieldBinding buttonTwo, FormFieldBinding buttonThree,
            TextView descriptionText, TextView titleText, LinearLayout titleContainer) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.titleContainer = titleContainer;
    }

    public abstract void setThemeItem(@Nullable ThemeItem themeItem);
}
