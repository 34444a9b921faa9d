/*
 * Holds the views of a progress-details screen for a data-binding subclass: a card, a divider, an
 * empty-list text, an optional loading bar and the list. The card's contents are a nested
 * ProgressOverviewContentBinding, and ProgressCardBinding in this package implements it, taking a
 * CardModel through setItem. The subclass implements setOverview to bind a CardModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.progress.CardModel;

/**
 * Binding of progress_details: the theme's card (the included progress_overview_item_content) over
 * its list of activities.
 */
public abstract class ProgressOverviewBindingBase extends ViewDataBinding {

    @Bindable
    public CardModel overview;
    public final CardView cardView;
    public final View divider;
    public final TextView emptyListText;
    public final ProgressOverviewContentBinding overviewContent;
    /**
     * May be null, so callers check it before use.
     */
    @Nullable
    public final ProgressBarBinding loadingProgressBar;
    public final RecyclerView recyclerView;

    /**
     * Stores the views and the nested bindings as given; localFieldCount is the number of
     * observed-object slots reserved in ViewDataBinding.
     */
    public ProgressOverviewBindingBase(Object bindingComponent, View root, int localFieldCount,
            CardView cardView, View divider, TextView emptyListText, ProgressOverviewContentBinding overviewContent,
            ProgressBarBinding loadingProgressBar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.divider = divider;
        this.emptyListText = emptyListText;
        this.overviewContent = overviewContent;
        this.loadingProgressBar = loadingProgressBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setOverview(@Nullable CardModel overview);
}
