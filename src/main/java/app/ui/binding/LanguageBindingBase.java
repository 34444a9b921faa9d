/*
 * Holds the views of one agenda row for a data-binding subclass: four media icons, one per
 * language, a position text and a title. The subclass implements setModel to bind a PageViewModel
 * onto them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.page.model.PageViewModel;

/** Binding of agenda_list_item: a page's title, position and which languages have media. */
public abstract class LanguageBindingBase extends ViewDataBinding {
    /**
     * Each language has its own icon field, so a subclass can set each one's state independently.
     */
    public final ImageView afrikaansMediaIcon;
    public final ImageView englishMediaIcon;
    public final ImageView xhosaMediaIcon;
    public final ImageView zuluMediaIcon;
    public final TextView positionText;
    public final TextView titleText;
    /**
     * The bound view model; null by default, and setModel accepts null.
     */
    public PageViewModel model;

    /**
     * Stores the views as given; localFieldCount is the number of observed-object slots reserved
     * in ViewDataBinding.
     */
    public LanguageBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView afrikaansMediaIcon,
            ImageView englishMediaIcon, ImageView xhosaMediaIcon, ImageView zuluMediaIcon, TextView positionText,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.afrikaansMediaIcon = afrikaansMediaIcon;
        this.englishMediaIcon = englishMediaIcon;
        this.xhosaMediaIcon = xhosaMediaIcon;
        this.zuluMediaIcon = zuluMediaIcon;
        this.positionText = positionText;
        this.titleText = titleText;
    }

    public abstract void setModel(@Nullable PageViewModel model);
}
