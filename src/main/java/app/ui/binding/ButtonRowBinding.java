package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.register.model.Callbacks;
import app.register.creche.CrecheLocationPresenter;

/**
 * Holds the views of a row with two buttons, three LabelledFieldBinding items, a container, an icon, a title
 * and a subtitle. Each view field is assigned once, in the constructor. Subclasses implement the
 * setters for mPresenter and mCallbacks.
 */
public abstract class ButtonRowBinding extends ViewDataBinding {
    public final Button positiveButton;
    public final Button negativeButton;
    public final LabelledFieldBinding firstItem;
    public final LabelledFieldBinding secondItem;
    public final LabelledFieldBinding thirdItem;
    public final LinearLayout buttonContainer;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public CrecheLocationPresenter mPresenter;
    public Callbacks mCallbacks;

    public ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button positiveButton, Button negativeButton, LabelledFieldBinding firstItem,
            LabelledFieldBinding secondItem, LabelledFieldBinding thirdItem, LinearLayout buttonContainer,
            ImageView iconView, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.buttonContainer = buttonContainer;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setPresenter(CrecheLocationPresenter presenter);

    public abstract void setCallbacks(Callbacks callbacks);
}
