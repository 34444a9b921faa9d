/*
 * Holds the views of one content page as typed fields for a data-binding subclass, which resolves
 * them, passes them to the constructor and implements setItem. The page bindings in this package
 * (IxrizaPageBinding, PageBottomSheetBinding) include this layout. When their own bindings run
 * with dirty flags set, they pass their PageState to setItem, and they then always execute this
 * binding's pending work. The views are final and fixed at construction, while item is the one
 * field that changes afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.page.state.PageState;
import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

/**
 * Binding of content_page_item_fragment_item_basic: a content page's image, text container, audio
 * buttons, six content buttons and its label.
 */
public abstract class HomeActionBinding extends ViewDataBinding {
    /**
     * Six nested image-and-text bindings, each its own binding object, so the views inside them
     * are reached through these fields rather than directly.
     */
    public final ImageTextBaseBinding fabItemOne;
    public final ImageTextBaseBinding fabItemTwo;
    public final ImageTextBaseBinding fabItemThree;
    public final ImageTextBaseBinding fabItemFour;
    public final ImageTextBaseBinding fabItemFive;
    public final ImageTextBaseBinding fabItemSix;
    public final ProgressableFloatingActionButton fabPrimary;
    public final ProgressableFloatingActionButton fabSecondary;
    public final ProgressableFloatingActionButton fabTertiary;
    public final ConstraintLayout containerMain;
    public final Button retryButton;
    public final LinearLayout containerAudio;
    public final View containerDivider;
    public final LinearLayout contentContainer;
    public final ImageView contentImage;
    public final RelativeLayout containerThree;
    public final ConstraintLayout containerFour;
    public final ImageView imageTwo;
    public final TextView textLabel;
    /**
     * The page state this binding shows; it is null by default and may stay null, since setItem
     * accepts null.
     */
    public PageState item;

    /**
     * Receives every view already resolved by the subclass's layout mapping and does no lookup
     * itself, so a null argument stays null in its field; root and localFieldCount, the number of
     * observed-object slots, go to ViewDataBinding.
     */
    public HomeActionBinding(Object bindingComponent, View root, int localFieldCount, ImageTextBaseBinding fabItemOne,
            ImageTextBaseBinding fabItemTwo, ImageTextBaseBinding fabItemThree, ImageTextBaseBinding fabItemFour,
            ImageTextBaseBinding fabItemFive, ImageTextBaseBinding fabItemSix, ProgressableFloatingActionButton fabPrimary,
            ProgressableFloatingActionButton fabSecondary, ProgressableFloatingActionButton fabTertiary,
            ConstraintLayout containerMain, Button retryButton, LinearLayout containerAudio, View containerDivider,
            LinearLayout contentContainer, ImageView contentImage, RelativeLayout containerThree,
            ConstraintLayout containerFour, ImageView imageTwo, TextView textLabel) {
        super(bindingComponent, root, localFieldCount);
        this.fabItemOne = fabItemOne;
        this.fabItemTwo = fabItemTwo;
        this.fabItemThree = fabItemThree;
        this.fabItemFour = fabItemFour;
        this.fabItemFive = fabItemFive;
        this.fabItemSix = fabItemSix;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.fabTertiary = fabTertiary;
        this.containerMain = containerMain;
        this.retryButton = retryButton;
        this.containerAudio = containerAudio;
        this.containerDivider = containerDivider;
        this.contentContainer = contentContainer;
        this.contentImage = contentImage;
        this.containerThree = containerThree;
        this.containerFour = containerFour;
        this.imageTwo = imageTwo;
        this.textLabel = textLabel;
    }

    /**
     * Implemented by the subclass; the containing page bindings call it with whatever PageState
     * they hold, null included, each time their own dirty flags are set.
     */
    public abstract void setItem(@Nullable PageState item);
}
