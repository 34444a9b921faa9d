/*
 * Wraps a menu layout whose root is a RelativeLayout, looking up its header title, navigation
 * container, four navigation buttons and a module menu button by id. bind checks each view in turn
 * and fails fast on the first one it cannot find. The constructor only stores the results. There
 * is no inflate helper, so the caller must inflate the layout and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class IxrizaMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView ixrizaHeaderTitle;

  @NonNull
  public final LinearLayout ixrizaNavContainer;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnLike;

  @NonNull
  public final Button btnMenu;

  @NonNull
  public final Button btnRate;

  /**
   * This is the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout moduleMenu;

  @NonNull
  public final Button moduleMenuButton;

  public IxrizaMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ixrizaHeaderTitle, @NonNull LinearLayout ixrizaNavContainer,
      @NonNull Button btnHome, @NonNull Button btnLike, @NonNull Button btnMenu,
      @NonNull Button btnRate, @NonNull RelativeLayout moduleMenu,
      @NonNull Button moduleMenuButton) {
    this.rootView = rootView;
    this.ixrizaHeaderTitle = ixrizaHeaderTitle;
    this.ixrizaNavContainer = ixrizaNavContainer;
    this.btnHome = btnHome;
    this.btnLike = btnLike;
    this.btnMenu = btnMenu;
    this.btnRate = btnRate;
    this.moduleMenu = moduleMenu;
    this.moduleMenuButton = moduleMenuButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxrizaMenuBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried. Breaking out of the labeled block therefore lets the code
    // after it name the exact view that was missing.
    missingId: {
      id = R.id.ixrizaHeaderTitle;
      TextView ixrizaHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (ixrizaHeaderTitle == null) {
        break missingId;
      }

      id = R.id.ixriza_nav_container;
      LinearLayout ixrizaNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (ixrizaNavContainer == null) {
        break missingId;
      }

      id = R.id.btn_home;
      Button btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_like;
      Button btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      Button btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      Button btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
      RelativeLayout moduleMenu = (RelativeLayout) rootView;

      id = R.id.module_menu_button;
      Button moduleMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (moduleMenuButton == null) {
        break missingId;
      }

      return new IxrizaMenuBinding((RelativeLayout) rootView, ixrizaHeaderTitle,
          ixrizaNavContainer, btnHome, btnLike, btnMenu, btnRate, moduleMenu, moduleMenuButton);
    }
    // Reaching this line means one lookup returned null. getResourceName turns the saved numeric
    // id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
