/*
 * Binds the bookmark fragment layout, whose root is a CoordinatorLayout, to final fields for its
 * heart image, list and empty-list text. inflate creates the tree and calls bind, which looks up
 * every view before constructing the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class BookmarkFragmentBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ImageView imageHeart;

  public final RecyclerView recyclerView;

  public final TextView textEmptyList;

  public BookmarkFragmentBinding(CoordinatorLayout rootView,
      ImageView imageHeart, RecyclerView recyclerView,
      TextView textEmptyList) {
    this.rootView = rootView;
    this.imageHeart = imageHeart;
    this.recyclerView = recyclerView;
    this.textEmptyList = textEmptyList;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static BookmarkFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand, so the root passed to bind is the layout's
    // own and not the parent.
    View root = inflater.inflate(R.layout.bookmark_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BookmarkFragmentBinding bind(View rootView) {
    int id;
    // Lookups run in field order, and id is assigned before each search, so on the first null the
    // break leaves the failing id for the message below.
    missingId: {
      id = R.id.image_heart;
      ImageView imageHeart = ViewBindings.findChildViewById(rootView, id);
      if (imageHeart == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_empty_list;
      TextView textEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyList == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type makes this cast throw
      // ClassCastException after all three lookups succeed.
      return new BookmarkFragmentBinding((CoordinatorLayout) rootView, imageHeart, recyclerView,
          textEmptyList);
    }
    // Turns the numeric id into its resource name, so a missing heart image gives a message ending
    // in a name of the form package:id/image_heart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
