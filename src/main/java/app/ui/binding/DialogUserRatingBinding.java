/*
 * Gives typed access to the seven required child views of one inflated dialog layout, plus its
 * RelativeLayout root. inflate builds the view tree and hands its root to bind. bind finds each
 * child by id and either returns a binding that holds them all or throws as soon as one is absent.
 * getRoot returns the same root view that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * This class holds all of the Views from the dialog_user_rating.xml layout file.
 */
public final class DialogUserRatingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageButton ratingBad;

  @NonNull
  public final ImageButton ratingGood;

  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final TextView textRatingPosition;

  @NonNull
  public final TextView title;

  public DialogUserRatingBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull TextView message, @NonNull ImageButton ratingBad, @NonNull ImageButton ratingGood,
      @NonNull ScrollView rootScroll, @NonNull TextView textRatingPosition,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.message = message;
    this.ratingBad = ratingBad;
    this.ratingGood = ratingGood;
    this.rootScroll = rootScroll;
    this.textRatingPosition = textRatingPosition;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which bind needs; attaching is then done by hand, so a non-null parent is
    // required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserRatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block with id still naming the absent view,
    // so control falls through to the throw below; the return inside runs only when all seven
    // views were found.
    missingId: {
      id = R.id.button_main;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rating_bad;
      ImageButton ratingBad = ViewBindings.findChildViewById(rootView, id);
      if (ratingBad == null) {
        break missingId;
      }

      id = R.id.rating_good;
      ImageButton ratingGood = ViewBindings.findChildViewById(rootView, id);
      if (ratingGood == null) {
        break missingId;
      }

      // The ScrollView held as rootScroll is looked up under the id root_view.
      id = R.id.root_view;
      ScrollView rootScroll = ViewBindings.findChildViewById(rootView, id);
      if (rootScroll == null) {
        break missingId;
      }

      id = R.id.text_rating_position;
      TextView textRatingPosition = ViewBindings.findChildViewById(rootView, id);
      if (textRatingPosition == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; any other view type fails here
      // with a ClassCastException, not with the missing-view error.
      return new DialogUserRatingBinding((RelativeLayout) rootView, button, message, ratingBad,
          ratingGood, rootScroll, textRatingPosition, title);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
