/*
 * Declares the data-binding base for a page layout. It keeps final references to two linear
 * containers, a progress container, an image, a scroll view and a title text, plus a bindable
 * PageState that subclasses receive through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.page.state.PageState;

public abstract class PageContentBinding extends ViewDataBinding {

    @Bindable
    public PageState item;
    @NonNull
    public final LinearLayout topContainer;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleText;
    /**
     * The constructor only stores views that have already been located; binding the model is left
     * to the subclass's setItem.
     */
    public PageContentBinding(final Object _bindingComponent, final View _root,
        final int _localFieldCount, final LinearLayout topContainer,
            final LinearLayout bottomContainer, final FrameLayout progressContainer,
            final ImageView imageView, final ScrollView scrollView, final TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.progressContainer = progressContainer;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }
    public abstract void setItem(@Nullable PageState item);

}
