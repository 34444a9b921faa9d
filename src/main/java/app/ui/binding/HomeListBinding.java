/*
 * Wraps the home list layout, whose RelativeLayout root holds an empty-list text view, a progress
 * bar and a RecyclerView. bind checks the children in a fixed order: empty-list text, then
 * progress bar, then recycler view. The first one it cannot find stops the search and is named in
 * the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public HomeListBinding(@NonNull RelativeLayout root, @NonNull TextView emptyListText,
      @NonNull ProgressBarBinding progressBar, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.emptyListText = emptyListText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching, then adds the root itself only
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.main_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.empty_list_tv;
      TextView emptyListText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = ResourceIds.progress_bar;
      // Fetched as a plain View because it is wrapped in its own binding below.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // ProgressBarBinding.bind casts the view to ProgressBar. A view of another type under this
      // id fails with a ClassCastException, not with the missing-view exception.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with a different root type throws a
      // ClassCastException after all children were found.
      return new HomeListBinding((RelativeLayout) rootView, emptyListText, binding_progressBar,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
