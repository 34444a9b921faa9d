/*
 * Abstract base for home list item bindings. It holds the bound HomeItemViewModel together with
 * the card, two icons, the content layout and three text views. The constructor forwards the
 * observed-field count to ViewDataBinding and stores each view once. setItem is left to
 * subclasses; EnterListItemBinding's version stores the item in mItem, registers it for change
 * callbacks and requests a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.home.items.HomeItemViewModel;

/**
 * A class representing a list item.
 *
 * @see HomeItemViewModel
 */
public abstract class ListItemBinding2 extends ViewDataBinding {
    /**
     * Read when a subclass applies values to the views; it stays null until a subclass's setItem
     * stores an item.
     */
    @Bindable
    public HomeItemViewModel mItem;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView tertiaryText;

    public ListItemBinding2(
            @Nullable Object _localFieldObject
            , @NonNull View root
            , int _localFieldCount
            , @NonNull CardView cardView
            , @NonNull ImageView leftIcon
            , @NonNull ImageView rightIcon
            , @NonNull RelativeLayout contentLayout
            , @NonNull TextView primaryText
            , @NonNull TextView secondaryText
            , @NonNull TextView tertiaryText
    ) {
        super(_localFieldObject, root, _localFieldCount);
        this.cardView = cardView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public abstract void setItem(@Nullable HomeItemViewModel homeItemViewModel);
}
