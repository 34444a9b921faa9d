/*
 * Binds an ArticleModel to a card that shows a background drawable and a title, which is then
 * highlighted against the model's search query. Setting the item, or a change notification from
 * the observed model, ORs a bit into dirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock and touches only the views whose bits are set. Bit 0x1
 * means a new item, 0x2 the background, 0x4 the text, 0x8 the search query and 0x10 a full
 * invalidation.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.resources2.BR;
import app.resources2.R;
import app.ui.bindings.TextHighlighter;
import articles.ArticleModel;

public class CardItemBinding extends BaseItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the item container is found by id, at slot 2 of the three-slot array that
        // mapBindings fills. The card root (slot 0) and the title (slot 1) are located through
        // their binding tags.
        sViewsWithIds.put(R.id.item_container, 2);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot 0 that setItem registers the item
        // under.
        super(bindingComponent, root, 1, (CardView) bindings[0],
                (RelativeLayout) bindings[2], (TextView) bindings[1]);
        // Once mapBindings has located these views, their binding tags are cleared.
        cardView.setTag(null);
        titleView.setTag(null);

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
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int bindingId) {
        switch (index) {
            case 0:
                return onChangeItem((ArticleModel) object, bindingId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int bindingId, Object variable) {
        boolean variableSet = true;
        if (BR.item == bindingId) {
            setItem((ArticleModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ArticleModel Item) {
        // Registering in slot 0 makes property changes on the item arrive through onFieldChange
        // with index 0, and replaces any earlier item's registration.
        updateRegistration(0, Item);
        item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.resources2.BR.item);
        super.requestRebind();
    }


    public final boolean onChangeItem(ArticleModel Item, int bindingId) {
        if (bindingId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (bindingId == BR.cardBackground) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (bindingId == BR.text) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (bindingId == BR.searchQuery) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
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
        int colorFromResource = 0;
        String titleModel = null;
        ArticleModel Item = this.item;
        String searchQuery = null;
        Drawable iconModel = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1d covers the item, text, search query and full bits. For example, a change to the
            // search query alone (0x8) rereads title and query here. It skips setText because 0x15
            // & 0x8 is 0, and still reruns the highlighter.
            if (((dirtyFlags & 0x1dL) != 0)) {
                    if (Item != null) {
                        titleModel = Item.getTitle();
                        searchQuery = Item.getSearchQuery();
                    }
            }
            if (((dirtyFlags & 0x13L) != 0)) {

                if (Item != null) {
                    iconModel = Item.getBackground();
                }
            }
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // the highlighter receives the color resource id, not a resolved color
            colorFromResource = R.color.md_white_1000;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cardView, iconModel);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleModel);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            TextHighlighter.highlightText(this.titleView, titleModel, searchQuery, colorFromResource);
        }
    }
}
