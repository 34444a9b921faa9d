/*
 * Declares the abstract data-binding base for a layout with a scroll view, a header image, title
 * and subtitle texts, two button rows and a progress floating action button. It only stores the
 * nine views passed to its constructor; no variables or bind logic appear here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

public abstract class ProgressFabLayoutBinding extends ViewDataBinding {
  public final ProgressableFloatingActionButton fab;

  public final Button firstButton;

  public final LinearLayout firstRow;

  public final Button secondButton;

  public final LinearLayout secondRow;

  public final AppCompatImageView headerImage;

  public final ScrollView scrollView;

  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * Views arrive positionally and several share a type, so callers must pass them in the declared
   * order; _localFieldCount goes straight to ViewDataBinding.
   */
  public ProgressFabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressableFloatingActionButton fab, Button firstButton, LinearLayout firstRow,
      Button secondButton, LinearLayout secondRow, AppCompatImageView headerImage,
      ScrollView scrollView, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.firstButton = firstButton;
    this.firstRow = firstRow;
    this.secondButton = secondButton;
    this.secondRow = secondRow;
    this.headerImage = headerImage;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
