/*
 * Holds the views that the content page layout shares: an included menu header, a bottom sheet
 * with its peek bar, a child container, a scroll view, and the peek image and text. It also holds
 * the PageState that was last bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.page.state.PageState;

public abstract class ContentPageBaseBinding extends ViewDataBinding {
  /**
   * This is the binding for the header include. It is null when the header view was not found.
   */
  public final IxrizaMenuBinding basicItem;

  public final LinearLayout bottomSheet;

  public final LinearLayout bottomSheetPeekBar;

  public final FrameLayout childContainer;

  public final ImageView imagePeek;

  public final ScrollView scroll;

  public final TextView textPeek;

  /**
   * Written by ContentPageFragmentBinding.setItem and read in its executeBindings.
   */
  public PageState mContent;

  public ContentPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IxrizaMenuBinding basicItem, LinearLayout bottomSheet, LinearLayout bottomSheetPeekBar,
      FrameLayout childContainer, ImageView imagePeek, ScrollView scroll, TextView textPeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicItem = basicItem;
    this.bottomSheet = bottomSheet;
    this.bottomSheetPeekBar = bottomSheetPeekBar;
    this.childContainer = childContainer;
    this.imagePeek = imagePeek;
    this.scroll = scroll;
    this.textPeek = textPeek;
  }
}
