/*
 * Abstract base for the main content binding. It holds the bound PageHeader, the title and
 * subtitle texts, the icon, the item list and the content layout. It also holds a nested
 * ProgressBarBinding for the bottom button. The constructor forwards the observed-field count to
 * ViewDataBinding and stores each reference once; setItem is left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.content5.PageHeader;

/**
 * A class representing the main content of the app.
 */
public abstract class MainContentBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass's setItem stores a header.
     */
    @Bindable
    public PageHeader mItem;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    /**
     * A nested binding object rather than a view, so its views are reached through it.
     */
    @NonNull
    public final ProgressBarBinding bottomButton;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    public MainContentBinding(
            @Nullable Object _localFieldObject
            , @NonNull View root
            , int _localFieldCount
            , @NonNull TextView titleText
            , @NonNull ImageView iconImage
            , @NonNull ProgressBarBinding bottomButton
            , @NonNull RecyclerView itemsList
            , @NonNull ConstraintLayout contentLayout
            , @NonNull TextView subtitleText
    ) {
        super(_localFieldObject, root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.bottomButton = bottomButton;
        this.itemsList = itemsList;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(@Nullable PageHeader item);
}
