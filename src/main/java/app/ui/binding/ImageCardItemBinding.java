/*
 * Binds a HomeItemViewModel to a card with a right-hand image, a day label, a subtitle and a
 * details line. setItem registers the model for change notifications and sets bit 0x1. Each
 * property notification routed through onFieldChange sets its own bit, and invalidateAll sets
 * 0x400. executeBindings takes and clears the bits under the lock, reads only the model properties
 * whose masks are hit, then updates only the affected views. The model's title goes to
 * detailsView, while its day label, overlay and showTime visibility all land on titleView.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.home.items.HomeItemViewModel;
import app.resources2.BR;
import app.resources2.R;
import app.ui.bindings.ImageViews;

public class ImageCardItemBinding extends ItemCardBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the content layout (slot 5) and the left image (slot 6) are found by id. Slots 0 to
        // 4 (the card root, titleView, detailsView, rightImage and subtitleView) come from binding
        // tags.
        sViewsWithIds.put(R.id.item_container, 5);
        sViewsWithIds.put(R.id.image_enter, 6);
    }

    /**
     * All bits are set at construction, then narrowed to 0x400 when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    public ImageCardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ImageCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots map to base fields as card 0, left image 6, right image 3, content layout 5,
        // title 1, subtitle 4 and details 2. Changing the layout's tags or ids means changing
        // these indices together.
        super(bindingComponent, root, 1, (androidx.cardview.widget.CardView) bindings[0],
                (ImageView) bindings[6],
                (android.widget.ImageView) bindings[3],(LinearLayout) bindings[5],
                (android.widget.TextView) bindings[1], (TextView) bindings[4],
                (android.widget.TextView) bindings[2]);
        // Tags are cleared only on the five views mapped from binding tags; leftImage and
        // contentLayout, found by id, are left as they are.
        cardView.setTag(null);
        rightImage.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        detailsView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int bindingId) {
        switch (index) {
            case 0:
                return onChangeItem((HomeItemViewModel) object, bindingId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int bindingId, Object variable) {
        boolean variableSet = true;
        if (BR.item == bindingId) {
            setItem((HomeItemViewModel) variable);
        }
        
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(HomeItemViewModel Item) {
        // The slot 0 registration is what makes later property changes of this model arrive in
        // onFieldChange with index 0; registering a new model drops the old one's.
        updateRegistration(0, Item);
        item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.resources2.BR.item);
        super.requestRebind();
    }

    /**
     * One bit per property: 0x1 whole item, 0x2 overlay, 0x4 dayLabel, 0x8 showTime, 0x10 title,
     * 0x20 textColor, 0x40 showImage, 0x80 headerImageUrl, 0x100 iconResId and 0x200 subtitle.
     * Unknown ids return false, so the change is ignored.
     */
    public final boolean onChangeItem(HomeItemViewModel Item, int bindingId) {
        if (bindingId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (bindingId == BR.overlay) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (bindingId == BR.dayLabel) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (bindingId == BR.showTime) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (bindingId == BR.title) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (bindingId == BR.textColor) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (bindingId == BR.showImage) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (bindingId == BR.headerImageUrl) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (bindingId == BR.iconResId) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (bindingId == BR.subtitle) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String subtitleModel = null;
        int detailsModelTextColor = 0;
        HomeItemViewModel Item = this.item;
        boolean imagesModel = false;
        String detailsModelImportant = null;
        Drawable imageModelOverlay = null;
        Spanned detailsModel = null;
        String smallImageModel = null;
        int smallImageModelImageIcon = 0;
        boolean timeModelImportant = false;
        int rightImageVISIBLEGONEimagesModelViewVISIBLEViewGONE = 0;
        int titleViewVISIBLEGONEtimeModelImportantViewVISIBLEViewGONE = 0;

        // 0x7ff is the union of every bit set by setItem, onChangeItem and invalidateAll, so any
        // pending change enters this block.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x581 combines the item, header image URL, icon id and full invalidation bits. For
            // example, a notification for iconResId alone (0x100) rereads both URL and icon and
            // reloads the image, but leaves every text view untouched.
            if (((dirtyFlags & 0x581L) != 0)) {

                    if (Item != null) {
                        smallImageModel = Item.getHeaderImageUrl();
                        smallImageModelImageIcon = Item.getIconResId();
                    }
            }
            if (((dirtyFlags & 0x421L) != 0)) {

                    if (Item != null) {
                        detailsModelTextColor = Item.getTextColor();
                    }
            }
            if (((dirtyFlags & 0x403L) != 0)) {

                    if (Item != null) {
                        imageModelOverlay = Item.getOverlay();
                    }
            }
            if (((dirtyFlags & 0x441L) != 0)) {

                    if (Item != null) {
                        // A null item leaves imagesModel false, so the right image is hidden with
                        // GONE.
                        imagesModel = Item.isShowImage();
                    }
                if ((dirtyFlags & 0x441L) != 0) {
                    if (imagesModel) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read imagesModel ? View.VISIBLE : View.GONE
                    rightImageVISIBLEGONEimagesModelViewVISIBLEViewGONE = (imagesModel) ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x411L) != 0)) {

                    if (Item != null) {
                        detailsModel = Item.getTitle();
                    }
            }
            if (((dirtyFlags & 0x409L) != 0)) {

                    if (Item != null) {
                        // With no item, showTime stays false and titleView is set to GONE.
                        timeModelImportant = Item.isShowTime();
                    }
                if ((dirtyFlags & 0x409L) != 0) {
                    if (timeModelImportant) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read timeModelImportant ? View.VISIBLE : View.GONE
                    titleViewVISIBLEGONEtimeModelImportantViewVISIBLEViewGONE = (timeModelImportant) ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x601L) != 0)) {

                    if (Item != null) {
                        subtitleModel = Item.getSubtitle();
                    }
            }
            if (((dirtyFlags & 0x405L) != 0)) {

                    if (Item != null) {
                        detailsModelImportant = Item.getDayLabel();
                    }
            }
        }
        if ((dirtyFlags & 0x441L) != 0) {

            this.rightImage.setVisibility(rightImageVISIBLEGONEimagesModelViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x581L) != 0) {
            Drawable defaultImage;
            int imageId = R.drawable.ic_placeholder_grey_48dp;

                defaultImage =
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(rightImage.getContext(),
                                imageId);

            Drawable errorImage;

                errorImage =
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(rightImage.getContext(),
                                R.drawable.ic_placeholder_error_grey_48dp);

            // With no item the icon id is 0 and the URL null; the placeholder and error drawables
            // resolved just above are still passed.
            ImageViews.loadImageWithFallback(this.rightImage, smallImageModelImageIcon, smallImageModel, defaultImage, errorImage);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            // The overlay drawable becomes the background of titleView, not of the card.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, imageModelOverlay);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // titleView shows the day label, so it is updated on dayLabel changes (0x4), not on
            // title changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, detailsModelImportant);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            titleView.setVisibility(titleViewVISIBLEGONEtimeModelImportantViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleModel);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // The model's title is written into detailsView, driven by bit 0x10.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsView, detailsModel);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // The color comes straight from getTextColor as a color int; with no item it is 0.
            this.detailsView.setTextColor(detailsModelTextColor);
        }
    }
}
