/*
 * Abstract base for a home-screen message card. It stores a card, a header image, a content
 * container and title, subtitle and time text views. The subclass keeps the current
 * HomeItemViewModel in mMessage and implements setMessage to observe it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.home.items.HomeItemViewModel;

public abstract class MessageCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    /**
     * Holds the model last passed to setMessage. It is read once at the start of each
     * executeBindings pass.
     */
    public HomeItemViewModel mMessage;

    public MessageCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView card, ImageView image, ConstraintLayout container, TextView titleText, TextView subtitleText,
        TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.image = image;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    public abstract void setMessage(@Nullable HomeItemViewModel message);
}
