/*
 * Declares the data-binding base for the content of a progress overview card: an icon, a progress
 * bar, and title and subtitle texts, plus a bindable CardModel set through setItem.
 * ProgressOverviewItemBinding holds one of these as its included layout and hands its own model to
 * it during each binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.progress.CardModel;

public abstract class ProgressOverviewContentBinding extends ViewDataBinding {

    @Bindable
    public CardModel item;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    public ProgressOverviewContentBinding(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final ImageView iconImage, final ProgressBar progressBar,
            final TextView titleText, final TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setItem(@Nullable CardModel item);

}
