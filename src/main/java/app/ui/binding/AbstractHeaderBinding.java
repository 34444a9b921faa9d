/*
 * Declares the data-binding base for a header row. It keeps final references to the header image
 * and two text views from the layout, plus a bindable TodayHeaderViewModel, and leaves setItem to
 * a subclass such as HeaderItemBindingImpl.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.items.TodayHeaderViewModel;

public abstract class AbstractHeaderBinding extends ViewDataBinding {

    @Bindable
    public TodayHeaderViewModel item;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    public AbstractHeaderBinding(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final ImageView headerImage,
            final TextView subtitleText, final TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerImage = headerImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
    public abstract void setItem(@Nullable TodayHeaderViewModel item);

}
