/*
 * Binds the ixriza table of contents layout, a LinearLayout holding a header, an empty-list text,
 * a title text and a RecyclerView. inflate creates the tree, and bind fills the fields or throws
 * for the first view it cannot find.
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

/**
 * Binds the ixriza contents layout. The included header gets its own nested binding rather than
 * a plain view.
 */
public final class IxrizaResourcesTocBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final IxrizaMenuBinding ixrizaHeader;

  public final TextView emptyListTv;

  public final TextView header;

  public final RecyclerView recyclerView;

  /**
   * The same object as rootView; bind casts the root rather than searching for a child with this
   * name.
   */
  public final LinearLayout container;

  public IxrizaResourcesTocBinding(LinearLayout rootView,
      IxrizaMenuBinding ixrizaHeader, TextView emptyListTv,
      TextView header, RecyclerView recyclerView,
      LinearLayout container) {
    this.rootView = rootView;
    this.ixrizaHeader = ixrizaHeader;
    this.emptyListTv = emptyListTv;
    this.header = header;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IxrizaResourcesTocBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ixriza_resources_toc_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IxrizaResourcesTocBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ixrizaHeader;
      // Found first as a plain View, so the null check runs before any nested binding is built.
      View _ixrizaHeader = ViewBindings.findChildViewById(rootView, id);
      if (_ixrizaHeader == null) {
        break missingId;
      }
      // Any exception from IxrizaMenuBinding.bind is not caught here and leaves this method.
      IxrizaMenuBinding ixrizaHeader = IxrizaMenuBinding.bind(_ixrizaHeader);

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

      // The cast comes only after all lookups, so a root of the wrong type fails with
      // ClassCastException, not with the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      return new IxrizaResourcesTocBinding((LinearLayout) rootView, ixrizaHeader, emptyListTv,
          header, recyclerView, container);
    }
    // id still holds the last id assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
