package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import articles.ArticleModel;

/**
 * A search result card: the card, the layout that takes taps and the title; a subclass writes the
 * item into them.
 */
public abstract class BaseItemBinding extends ViewDataBinding {
    public final CardView cardView;
    public final RelativeLayout itemLayout;
    public final TextView titleView;
    public ArticleModel item;

    public BaseItemBinding(Object bindingComponent, View root, int localFieldCount,
            CardView cardView, RelativeLayout itemLayout, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.itemLayout = itemLayout;
        this.titleView = titleView;
    }

    public abstract void setItem(ArticleModel item);
}
