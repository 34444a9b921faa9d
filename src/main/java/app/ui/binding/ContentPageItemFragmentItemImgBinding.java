/*
 * Data binding for the image page of the content pager. Its twelve views come from bindings slots
 * 0 to 11. setViewModel registers a ContentViewModel as the only observable field and schedules a
 * rebind. executeBindings then sets the title and its size, and shows or hides the parent of each
 * audio tab and navigation button. Parents are shown according to the model's media count and its
 * previous, next, link, reference and child-page flags.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import app.resources2.BR;
import app.viewmodel.ContentViewModel;

import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

/**
 * Binds content_page_item_fragment_item_img, the image page: title, image pager, an audio tab per
 * media file (up to three), previous/next and the link, back, reference and open-page buttons, shown
 * as the view model says.
 */
public class ContentPageItemFragmentItemImgBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView titleView;
    public final ViewPager pager;
    public final ProgressableFloatingActionButton firstTabButton;
    public final ProgressableFloatingActionButton secondTabButton;
    public final ProgressableFloatingActionButton thirdTabButton;
    public final ImageView previousButton;
    public final ImageView nextButton;
    public final ImageView linkButton;
    public final ImageView backButton;
    public final ImageView referenceButton;
    public final ImageView openPageButton;
    public ContentViewModel mViewModel;
    /**
     * Starts at -1, and the constructor's invalidateAll replaces it with 0x2. hasPendingBindings
     * reports any nonzero value.
     */
    public long dirtyFlags = -1;

    public ContentPageItemFragmentItemImgBinding(DataBindingComponent bindingComponent, View root) {
        // No included layouts and no id map are given, so all twelve slots are filled without any
        // id lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
    }

    private ContentPageItemFragmentItemImgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 is the view model, registered as field 0 in setViewModel.
        super(bindingComponent, root, 1);
        rootLayout = (LinearLayout) bindings[0];
        titleView = (TextView) bindings[1];
        pager = (ViewPager) bindings[2];
        firstTabButton = (ProgressableFloatingActionButton) bindings[3];
        secondTabButton = (ProgressableFloatingActionButton) bindings[4];
        thirdTabButton = (ProgressableFloatingActionButton) bindings[5];
        previousButton = (ImageView) bindings[6];
        nextButton = (ImageView) bindings[7];
        linkButton = (ImageView) bindings[8];
        backButton = (ImageView) bindings[9];
        referenceButton = (ImageView) bindings[10];
        openPageButton = (ImageView) bindings[11];
        // Clears each mapped view's tag before setRootTag stores this binding on the root.
        for (Object view : bindings) {
            if (view instanceof View) ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Sets bit 0x1 whatever localFieldId is, because the view model is the only field ever
            // registered.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ContentViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(ContentViewModel viewModel) {
        // Re-points the change listener to the new model, so only its property changes trigger
        // rebinds.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared without being read, so every pass refreshes all views, whatever
            // changed.
            dirtyFlags = 0;
        }
        ContentViewModel model = mViewModel;
        // With no model, the views keep whatever text and visibility they had before.
        if (model == null) return;
        TextViewBindingAdapter.setText(titleView, model.getTitle());
        // A size of 0 or less leaves the title's current text size as it is.
        if (model.getTitleTextSize() > 0) TextViewBindingAdapter.setTextSize(titleView, model.getTitleTextSize());
        // Each button's parent holds it and its label; one audio button per media file, as on the day page.
        show(firstTabButton, model.getMediaCount() >= 1, View.GONE);
        // A media count of 2, for example, shows the first two tab parents and sets the third to
        // GONE.
        show(secondTabButton, model.getMediaCount() >= 2, View.GONE);
        show(thirdTabButton, model.getMediaCount() >= 3, View.GONE);
        // Previous and next become INVISIBLE, not GONE, so they keep their layout space when
        // hidden.
        show(previousButton, model.getHasPrevious(), View.INVISIBLE);
        show(nextButton, model.getHasNext(), View.INVISIBLE);
        show(linkButton, model.getHasLink(), View.GONE);
        show(referenceButton, model.getHasReference(), View.GONE);
        show(openPageButton, model.getHasChildPage(), View.GONE);
    }

    /**
     * Toggles the button's parent, not the button. The parent must be a View, or the cast throws a
     * ClassCastException.
     */
    private static void show(View button, boolean shown, int hidden) {
        ((View) button.getParent()).setVisibility(shown ? View.VISIBLE : hidden);
    }
}
