/*
 * Binds the resources table of contents layout, a LinearLayout root with an empty-list text, a
 * header text and a RecyclerView. inflate creates the tree and calls bind, which either constructs
 * the binding or throws for the first view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ResourcesTocBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView emptyListTv;

  public final TextView header;

  public final RecyclerView recyclerView;

  /**
   * The same object as rootView; bind casts the root instead of searching for it.
   */
  public final LinearLayout container;

  public ResourcesTocBinding(LinearLayout rootView, TextView emptyListTv,
      TextView header, RecyclerView recyclerView,
      LinearLayout container) {
    this.rootView = rootView;
    this.emptyListTv = emptyListTv;
    this.header = header;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ResourcesTocBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating unattached, so bind sees this layout's root; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.resources_toc_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResourcesTocBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so the break leaves the id of the view that was not
    // found.
    missingId: {
      id = R.id.empty_list_tv;
      TextView emptyListTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTv == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast comes after the three lookups, so a root of another type throws
      // ClassCastException rather than the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      return new ResourcesTocBinding((LinearLayout) rootView, emptyListTv, header, recyclerView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
