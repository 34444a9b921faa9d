/*
 * Holds the views of the home list screen and the bindings of its two included layouts, the header
 * menu and the progress indicator. bind locates each included root by id and hands it to that
 * layout's own bind, so a fault inside an include surfaces from the nested bind before later ids
 * are checked. The root view also serves as the container field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.R;

public final class IxrizaHomeListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final IxrizaMenuBinding header;

  @NonNull
  public final TextView emptyListText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public IxrizaHomeListBinding(@NonNull RelativeLayout rootView,
      @NonNull IxrizaMenuBinding header, @NonNull TextView emptyListText,
      @NonNull RelativeLayout container, @NonNull ProgressBarBinding progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.emptyListText = emptyListText;
    this.container = container;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IxrizaHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that bind receives this layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.bird_seed_main_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IxrizaHomeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ixrizaHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's child views are checked by IxrizaMenuBinding.bind, which runs before
      // empty_list_tv is looked up.
      IxrizaMenuBinding binding_header = IxrizaMenuBinding.bind(header);

      id = R.id.empty_list_tv;
      TextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      // container needs no lookup because it is the root view itself, so container and rootView
      // refer to the same RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new IxrizaHomeListBinding((RelativeLayout) rootView, binding_header, emptyListText,
          container, binding_progressBar, recyclerView);
    }
    // Reached only through a break, with id still holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
