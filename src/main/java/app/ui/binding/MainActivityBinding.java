/*
 * Binds the main activity layout, whose root is a DrawerLayout holding bottom navigation, a
 * navigation view, a content frame, a toolbar and toolbar title views. Besides the three-argument
 * inflate there is a one-argument form for use without a parent. Both end in bind, which resolves
 * eight children and reuses the root as contentDrawer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.meldafen.ecdc.ui.common.EcdcToolbar;

import res.R;

public final class MainActivityBinding implements ViewBinding {
  public final DrawerLayout rootView;

  public final BottomNavigationView bottomNavigation;

  /**
   * Always the same DrawerLayout as rootView, because bind passes that one object for both fields.
   */
  public final DrawerLayout contentDrawer;

  public final FrameLayout mainContent;

  public final NavigationView navView;

  public final TextView textToolbarSubtitleFancy;

  public final TextView textToolbarTitleFancy;

  /**
   * If the view at R.id.toolbar is not an EcdcToolbar, the assignment in bind throws
   * ClassCastException.
   */
  public final EcdcToolbar toolbar;

  public final TextView toolbarTitle;

  public final LinearLayout toolbarTitleFancy;

  public MainActivityBinding(DrawerLayout rootView,
      BottomNavigationView bottomNavigation, DrawerLayout contentDrawer,
      FrameLayout mainContent, NavigationView navView,
      TextView textToolbarSubtitleFancy, TextView textToolbarTitleFancy,
      EcdcToolbar toolbar, TextView toolbarTitle,
      LinearLayout toolbarTitleFancy) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.contentDrawer = contentDrawer;
    this.mainContent = mainContent;
    this.navView = navView;
    this.textToolbarSubtitleFancy = textToolbarSubtitleFancy;
    this.textToolbarTitleFancy = textToolbarTitleFancy;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleFancy = toolbarTitleFancy;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attach false, so the tree is not added to anything and addView is
   * never reached.
   */
  public static MainActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only on request, so bind receives the DrawerLayout
    // itself.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainActivityBinding bind(View rootView) {
    int id;
    // Each lookup records its id before searching, so the break leaves the id of the first missing
    // view for the error path.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a DrawerLayout throws
      // ClassCastException only once bottom_navigation has been found.
      DrawerLayout contentDrawer = (DrawerLayout) rootView;

      id = R.id.main_content;
      FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.text_toolbar_subtitle_fancy;
      TextView textToolbarSubtitleFancy = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarSubtitleFancy == null) {
        break missingId;
      }

      id = R.id.text_toolbar_title_fancy;
      TextView textToolbarTitleFancy = ViewBindings.findChildViewById(rootView, id);
      if (textToolbarTitleFancy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EcdcToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title_fancy;
      LinearLayout toolbarTitleFancy = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleFancy == null) {
        break missingId;
      }

      // contentDrawer appears twice because it fills both the rootView and the contentDrawer
      // parameters.
      return new MainActivityBinding(contentDrawer, bottomNavigation, contentDrawer,
          mainContent, navView, textToolbarSubtitleFancy, textToolbarTitleFancy, toolbar,
          toolbarTitle, toolbarTitleFancy);
    }
    // For example, a layout without nav_view ends here with id equal to R.id.nav_view, and that
    // view's resource name appears in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
