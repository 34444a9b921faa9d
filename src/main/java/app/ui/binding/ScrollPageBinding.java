/*
 * Holds the views of a page with an included header above a scroll view, plus an included content
 * item, together with the page state they show. The header and content item are themselves
 * bindings. Storing the state and writing it into the views is left to the subclass's setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.page.state.PageState;

/** Binding of ixriza_content_page_item_fragment_basic: the module's header above a scrolling content page. */
public abstract class ScrollPageBinding extends ViewDataBinding {
    public final IxrizaMenuBinding ixrizaHeader;
    public final ScrollView scrollRoot;
    public final HomeActionBinding contentItem;
    /**
     * Nothing in this class writes it; only a subclass's setItem can.
     */
    public PageState item;

    public ScrollPageBinding(Object bindingComponent, View root, int localFieldCount, IxrizaMenuBinding ixrizaHeader,
            ScrollView scrollRoot, HomeActionBinding contentItem) {
        super(bindingComponent, root, localFieldCount);
        this.ixrizaHeader = ixrizaHeader;
        this.scrollRoot = scrollRoot;
        this.contentItem = contentItem;
    }

    public abstract void setItem(@Nullable PageState item);
}
