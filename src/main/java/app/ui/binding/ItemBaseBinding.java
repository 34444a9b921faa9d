/*
 * Abstract base for a bookmark list row with left and right icons and title and message text
 * views. The subclass keeps the current BookmarkItemViewModel in mItem and implements setItem to
 * observe it and schedule rebinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bookmark.BookmarkItemViewModel;

public abstract class ItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    /**
     * Holds the item last passed to setItem. It is read once at the start of each executeBindings
     * pass.
     */
    public BookmarkItemViewModel mItem;

    public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconLeft, ImageView iconRight, TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    public abstract void setItem(@Nullable BookmarkItemViewModel item);
}
