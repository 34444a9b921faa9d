/*
 * Abstract data-binding base for home item cards. It holds references to the card, two images, the
 * content layout and three text views, plus the HomeItemViewModel currently bound. Subclasses pass
 * the views in through the constructor and implement setItem; ImageCardItemBinding stores and
 * registers the model there and schedules a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.home.items.HomeItemViewModel;

public abstract class ItemCardBaseBinding extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final LinearLayout contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailsView;

    /**
     * Null until an item is set. ImageCardItemBinding writes it in setItem and reads it during
     * executeBindings.
     */
    public HomeItemViewModel item;

    public ItemCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  CardView cardView, ImageView leftImage, ImageView rightImage,LinearLayout contentLayout,
                                  TextView titleView, TextView subtitleView, TextView detailsView) {
        super(bindingComponent, root, localFieldCount);

        this.cardView = cardView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailsView = detailsView;
    }

    public abstract void setItem(HomeItemViewModel item);

}
