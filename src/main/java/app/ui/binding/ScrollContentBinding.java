/*
 * Abstract base binding for a scrolling content layout. It holds final references to the layout's
 * buttons, images, scrolling image views, texts, progress bar and the nested ProgressBarBinding2,
 * all passed in by a concrete subclass. It keeps no dirty state and schedules no bindings itself.
 * The ViewDataBinding constructor receives the component, the root view and the number of
 * observable local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.q42.android.scrollingimageview.ScrollingImageView;

public abstract class ScrollContentBinding extends ViewDataBinding {

    public final Button primaryButton;
    public final Button secondaryButton;
    public final ImageView headerImage;
    /**
     * Binding of a nested layout, separate from the loadingBar view.
     */
    public final ProgressBarBinding2 contentBinding;
    public final FrameLayout container;
    public final ImageView logoImage;
    public final ProgressBar loadingBar;
    public final ScrollView scrollView;
    public final ScrollingImageView topScroller;
    public final ScrollingImageView bottomScroller;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * The subclass must locate every view before calling this constructor; the fields are final
     * and cannot be reassigned later.
     */
    public ScrollContentBinding(final Object bindingComponent, final View root, final int localFieldCount, final Button primaryButton, final Button secondaryButton, final ImageView headerImage, final ProgressBarBinding2 contentBinding, final FrameLayout container, final ImageView logoImage, final ProgressBar loadingBar, final ScrollView scrollView, final ScrollingImageView topScroller, final ScrollingImageView bottomScroller, final TextView titleText, final TextView subtitleText, final TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.headerImage = headerImage;
        this.contentBinding = contentBinding;
        this.container = container;
        this.logoImage = logoImage;
        this.loadingBar = loadingBar;
        this.scrollView = scrollView;
        this.topScroller = topScroller;
        this.bottomScroller = bottomScroller;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
