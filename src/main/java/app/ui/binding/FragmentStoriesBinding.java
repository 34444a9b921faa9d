/*
 * Binds the layout resources_main_fragment, rooted in a ScrollView, and keeps two CardViews and
 * two TextViews as final fields. bind is the single path to an instance, whether it is reached
 * directly or through inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class FragmentStoriesBinding implements ViewBinding {
  public final ScrollView rootView;

  public final CardView cardStories;

  public final TextView cardStoriesTv;

  public final CardView cardWordworks;

  public final TextView header;

  public FragmentStoriesBinding(ScrollView rootView, CardView cardStories,
      TextView cardStoriesTv, CardView cardWordworks, TextView header) {
    this.rootView = rootView;
    this.cardStories = cardStories;
    this.cardStoriesTv = cardStoriesTv;
    this.cardWordworks = cardWordworks;
    this.header = header;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentStoriesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view tree comes from resources_main_fragment, a name that differs from the class name;
    // the root is attached only after inflation, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.resources_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStoriesBinding bind(View rootView) {
    int id;
    // Each of the four lookups sets id first; the first null breaks out with id naming that view,
    // so the views after it are not searched.
    missingId: {
      id = R.id.card_stories;
      CardView cardStories = ViewBindings.findChildViewById(rootView, id);
      if (cardStories == null) {
        break missingId;
      }

      id = R.id.card_stories_tv;
      TextView cardStoriesTv = ViewBindings.findChildViewById(rootView, id);
      if (cardStoriesTv == null) {
        break missingId;
      }

      id = R.id.card_wordworks;
      CardView cardWordworks = ViewBindings.findChildViewById(rootView, id);
      if (cardWordworks == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root is then cast to ScrollView, and any
      // other root type throws ClassCastException.
      return new FragmentStoriesBinding((ScrollView) rootView, cardStories, cardStoriesTv,
          cardWordworks, header);
    }
    // Builds the message from the resource name of the failed id and reports it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
