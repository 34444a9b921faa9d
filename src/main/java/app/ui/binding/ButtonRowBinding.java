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
 * setters for presenter and callbacks.
 */
public abstract class ButtonRowBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final Button addButton;
    public final LabelledFieldBinding nameInput;
    public final LabelledFieldBinding areaInput;
    public final LabelledFieldBinding provinceInput;
    public final LinearLayout formContainer;
    public final ImageView headerImage;
    public final TextView titleText;
    public final TextView descriptionText;
    public CrecheLocationPresenter presenter;
    public Callbacks callbacks;

    public ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button primaryButton, Button addButton, LabelledFieldBinding nameInput,
            LabelledFieldBinding areaInput, LabelledFieldBinding provinceInput, LinearLayout formContainer,
            ImageView headerImage, TextView titleText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.addButton = addButton;
        this.nameInput = nameInput;
        this.areaInput = areaInput;
        this.provinceInput = provinceInput;
        this.formContainer = formContainer;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    public abstract void setPresenter(CrecheLocationPresenter presenter);

    public abstract void setCallbacks(Callbacks callbacks);
}
