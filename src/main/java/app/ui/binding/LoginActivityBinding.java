/*
 * Holds references to the views of the login screen. inflate builds the login_activity layout and
 * passes its root to bind. bind looks up the button, icon, progress holder and two text views by
 * id, in that order, and throws with the first absent id. The progress holder gets its own
 * ProgressBarHolderBinding. The root RelativeLayout is stored both as root and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class LoginActivityBinding implements ViewBinding {
   public final RelativeLayout root;

   public final Button continueButton;

   public final RelativeLayout container;

   public final ImageView iconImage;

   public final TextView loginTitleText;

   public final ProgressBarHolderBinding progressBar;

   public final TextView titleText;

   public LoginActivityBinding(final RelativeLayout root,
         final Button continueButton, final ImageView iconImage,
         final ProgressBarHolderBinding progressBar, final RelativeLayout container,
         final TextView loginTitleText, final TextView titleText) {
      this.root = root;
      this.continueButton = continueButton;
      this.iconImage = iconImage;
      this.progressBar = progressBar;
      this.container = container;
      this.loginTitleText = loginTitleText;
      this.titleText = titleText;
   }

   /**
    * The root must be a RelativeLayout. Its cast comes after the progress holder is found, so a
    * root of the wrong type throws ClassCastException only when the first three lookups succeed.
    */
   public static LoginActivityBinding bind(final View view) {
      // Holds the id of the view looked up last, which names the missing one on failure.
      int id = ResourceIds.button_continue;
      final Button button = (Button) ViewBindings.findChildViewById(view, id);
      if (null != button) {
         id = ResourceIds.image_icon;
         final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
         if (null != imageView) {
            id = ResourceIds.progress_bar;
            final View progressView = ViewBindings.findChildViewById(view, id);
            if (null != progressView) {
               // The found view is bound as a nested binding before the two text lookups run.
               final ProgressBarHolderBinding bind = ProgressBarHolderBinding.bind(progressView);
               final RelativeLayout container = (RelativeLayout) view;
               id = ResourceIds.text_login_title;
               final TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
               if (null != textView) {
                  id = ResourceIds.text_title;
                  final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                  if (null != textView2) {
                     // container appears twice, as root and as the container field, so both refer
                     // to the same layout.
                     return new LoginActivityBinding(container, button, imageView, bind,
                           container, textView, textView2);
                  }
               }
            }
         }
      }
      final String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static LoginActivityBinding inflate(final LayoutInflater layoutInflater) {
      // Form without a parent: no layout params come from a parent and nothing is attached.
      return inflate(layoutInflater, null, false);
   }

   public static LoginActivityBinding inflate(final LayoutInflater layoutInflater,
         final ViewGroup viewGroup, final boolean attachToParent) {
      // Attach is false so that bind receives the inflated root. Attaching, when asked for, is
      // done by addView, which needs a non-null viewGroup.
      final View inflate = layoutInflater.inflate(LayoutIds.login_activity, viewGroup, false);
      if (attachToParent) {
         viewGroup.addView(inflate);
      }
      return bind(inflate);
   }

   @Override
   public RelativeLayout getRoot() {
      return root;
   }
}
