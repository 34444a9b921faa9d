/*
 * Data binding for one theme card on the search overview: on each rebind the bound item's title
 * goes into the text view and its colour onto the card. setItem stores the model, sets a dirty bit
 * under the lock and requests a rebind. executeBindings clears the bits and skips both views while
 * the item is null, so they keep what they last showed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.BR;
import app.search.model.SearchItemViewModel;

/**
 * One theme card on the search overview: the theme's title on its colour.
 */
public class SearchOverviewListItemBinding extends ViewDataBinding {
    public final CardView card;
    public final TextView title;
    public SearchItemViewModel mItem;
    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidation. The value -1 counts every bit as
     * pending until the constructor runs invalidateAll.
     */
    public long mDirtyFlags = -1;

    public SearchOverviewListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, which the constructor reads as the card (0) and the title (1).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    public SearchOverviewListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        card = (CardView) bindings[0];
        title = (TextView) bindings[1];
        // Tags are cleared once the views are mapped. The root gets the binding's own tag so the
        // binding can be found again from that view.
        card.setTag(null);
        title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but executeBindings ignores which bits are set, so the
            // current item is still applied on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false. A non-SearchItemViewModel value throws
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((SearchItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(SearchItemViewModel item) {
        mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the views are written; a later setItem sets a bit again and asks for
            // another rebind.
            mDirtyFlags = 0;
        }
        if (mItem != null) {
            title.setText(mItem.getTitle());
            card.setCardBackgroundColor(mItem.getColor());
        }
    }
}
