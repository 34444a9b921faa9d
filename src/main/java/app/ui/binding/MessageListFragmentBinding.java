/*
 * Holds references to the views of the message list screen. inflate builds message_list_fragment
 * and hands its root to bind. bind looks up the create button, the empty-list text, the progress
 * container and the recycler view by id, and wraps the progress container in a ProgressBarBinding.
 * It throws with the first id that is absent. The root must be a CoordinatorLayout, which getRoot
 * returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class MessageListFragmentBinding implements ViewBinding {
   public final CoordinatorLayout root;

   public final FloatingActionButton createButton;

   public final TextView emptyListText;

   public final ProgressBarBinding progressContainer;

   public final RecyclerView recyclerView;

   public MessageListFragmentBinding(final CoordinatorLayout root,
         final FloatingActionButton createButton, final TextView emptyListText,
         final ProgressBarBinding progressContainer, final RecyclerView recyclerView) {
      this.root = root;
      this.createButton = createButton;
      this.emptyListText = emptyListText;
      this.progressContainer = progressContainer;
      this.recyclerView = recyclerView;
   }

   /**
    * The root is cast only in the final constructor call, so a root of the wrong type is reported
    * only after all four lookups succeed.
    */
   public static MessageListFragmentBinding bind(final View view) {
      // Holds the id of the view looked up last, which names the missing one on failure.
      int id = ResourceIds.button_create;
      final FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings
            .findChildViewById(view, id);
      if (null != floatingActionButton) {
         id = ResourceIds.empty_list_tv;
         final TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
         if (null != textView) {
            id = ResourceIds.progress_container;
            final View progressView = ViewBindings.findChildViewById(view, id);
            if (null != progressView) {
               // The nested progress layout is bound before the recycler view lookup, so that
               // binding is built even when the lookup then fails.
               final ProgressBarBinding bind = ProgressBarBinding.bind(progressView);
               id = ResourceIds.recyclerView;
               final RecyclerView recyclerView2 = (RecyclerView) ViewBindings
                     .findChildViewById(view, id);
               if (null != recyclerView2) {
                  return new MessageListFragmentBinding((CoordinatorLayout) view,
                        floatingActionButton, textView, bind, recyclerView2);
               }
            }
         }
      }
      final String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static MessageListFragmentBinding inflate(final LayoutInflater layoutInflater,
         final ViewGroup viewGroup, final boolean attachToParent) {
      // Inflated detached so that bind gets the fragment root. If attachToParent is true,
      // viewGroup must not be null, because addView is called on it.
      final View inflate = layoutInflater.inflate(LayoutIds.message_list_fragment, viewGroup, false);
      if (attachToParent) {
         viewGroup.addView(inflate);
      }
      return bind(inflate);
   }

   @Override
   public CoordinatorLayout getRoot() {
      return root;
   }
}
