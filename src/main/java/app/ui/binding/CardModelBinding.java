/*
 * Abstract data-binding base for a layout rooted in a CardView: a subclass passes the card to this
 * constructor and implements setModel, which holds a CardModel in the public model field.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.progress.CardModel;

public abstract class CardModelBinding extends ViewDataBinding {

    public final CardView cardRoot;

    public CardModel model;


    public CardModelBinding(Object bindingComponent, View root, int localFieldCount,
                            CardView cardRoot) {
        super(bindingComponent, root, localFieldCount);
        this.cardRoot = cardRoot;
    }

    public abstract void setModel(CardModel model);

}
