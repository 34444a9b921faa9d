/*
 * Holds the views of the content header layout: a title, a navigation container and four buttons,
 * all found once by bind. inflate creates the layout without attaching it, optionally adds it to
 * the parent, and binds the inflated root. bind looks the ids up in a fixed order and throws on
 * the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

/**
 * View binding for ixriza_content_header. The layout root must be a RelativeLayout.
 */
public final class IxrizaContentHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnHome;

  @NonNull
  public final Button btnLike;

  @NonNull
  public final Button btnMenu;

  @NonNull
  public final Button btnRate;

  @NonNull
  public final LinearLayout navContainer;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order (title, container, then the buttons) differs from the field order, and
   * bind passes its lookups in this parameter order.
   */
  public IxrizaContentHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText, @NonNull LinearLayout navContainer, @NonNull Button btnHome,
      @NonNull Button btnLike, @NonNull Button btnMenu, @NonNull Button btnRate) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnLike = btnLike;
    this.btnMenu = btnMenu;
    this.btnRate = btnRate;
    this.navContainer = navContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxrizaContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView because inflating with attach set to true would return the
    // parent, not the header root that bind expects.
    View root = inflater.inflate(R.layout.ixriza_content_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxrizaContentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break out of this block names the missing view.
    // For example, if btn_like is absent, btn_home has already been found and btn_menu and
    // btn_rate are never checked.
    missingId: {
      id = R.id.ixrizaHeaderTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ixriza_nav_container;
      LinearLayout navContainer = ViewBindings.findChildViewById(rootView, id);
      if (navContainer == null) {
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

      return new IxrizaContentHeaderBinding((RelativeLayout) rootView, titleText, navContainer,
          btnHome, btnLike, btnMenu, btnRate);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
