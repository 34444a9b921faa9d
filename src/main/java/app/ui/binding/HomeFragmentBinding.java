/*
 * Binds the layout main_home_default, rooted in a ScrollView, to twelve child views held as final
 * fields: six ImageViews, four RelativeLayouts and two LinearLayout rows. inflate builds the tree
 * and calls bind, which searches for each view in turn and then either builds the binding through
 * the constructor or throws, naming the first view it could not find. The fields are fixed at
 * construction, so a layout change needs matching edits to the fields, the constructor and bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * The root view itself; bind only casts it and never looks it up by id.
   */
  public final ScrollView rootView;

  public final ImageView activitiesHeaderImg;

  public final RelativeLayout buttonActivities;

  public final RelativeLayout buttonInstructions;

  public final RelativeLayout buttonMessages;

  public final RelativeLayout buttonResourceLink;

  public final ImageView instructionsHeaderImg;

  public final LinearLayout mainBottomRow;

  public final LinearLayout mainTopRow;

  public final ImageView messagesHeaderImg;

  public final ImageView resourcesHeaderImg;

  public final ImageView testAnimationCaterpillar;

  public final ImageView testAnimationFlower;

  /**
   * Arguments arrive positionally from bind, and several share a type, so swapping two ImageView
   * or RelativeLayout parameters would compile yet store views in the wrong fields.
   */
  public HomeFragmentBinding(ScrollView rootView,
      ImageView activitiesHeaderImg, RelativeLayout buttonActivities,
      RelativeLayout buttonInstructions, RelativeLayout buttonMessages,
      RelativeLayout buttonResourceLink, ImageView instructionsHeaderImg,
      LinearLayout mainBottomRow, LinearLayout mainTopRow,
      ImageView messagesHeaderImg, ImageView resourcesHeaderImg,
      ImageView testAnimationCaterpillar, ImageView testAnimationFlower) {
    this.rootView = rootView;
    this.activitiesHeaderImg = activitiesHeaderImg;
    this.buttonActivities = buttonActivities;
    this.buttonInstructions = buttonInstructions;
    this.buttonMessages = buttonMessages;
    this.buttonResourceLink = buttonResourceLink;
    this.instructionsHeaderImg = instructionsHeaderImg;
    this.mainBottomRow = mainBottomRow;
    this.mainTopRow = mainTopRow;
    this.messagesHeaderImg = messagesHeaderImg;
    this.resourcesHeaderImg = resourcesHeaderImg;
    this.testAnimationCaterpillar = testAnimationCaterpillar;
    this.testAnimationFlower = testAnimationFlower;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static HomeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when asked, so bind always sees the
    // ScrollView root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_home_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeFragmentBinding bind(View rootView) {
    int id;
    // Searches follow field order, twelve in all; id is set before each search so that the break
    // carries the id of the first view not found to the error path.
    missingId: {
      id = R.id.activities_header_img;
      ImageView activitiesHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (activitiesHeaderImg == null) {
        break missingId;
      }

      id = R.id.button_activities;
      RelativeLayout buttonActivities = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivities == null) {
        break missingId;
      }

      id = R.id.button_instructions;
      RelativeLayout buttonInstructions = ViewBindings.findChildViewById(rootView, id);
      if (buttonInstructions == null) {
        break missingId;
      }

      id = R.id.button_messages;
      RelativeLayout buttonMessages = ViewBindings.findChildViewById(rootView, id);
      if (buttonMessages == null) {
        break missingId;
      }

      id = R.id.button_resource_link;
      RelativeLayout buttonResourceLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonResourceLink == null) {
        break missingId;
      }

      id = R.id.instructions_header_img;
      ImageView instructionsHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (instructionsHeaderImg == null) {
        break missingId;
      }

      // The two rows are required like every other child, so a layout without main_bottom_row or
      // main_top_row fails here even when all the buttons are present.
      id = R.id.main_bottom_row;
      LinearLayout mainBottomRow = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomRow == null) {
        break missingId;
      }

      id = R.id.main_top_row;
      LinearLayout mainTopRow = ViewBindings.findChildViewById(rootView, id);
      if (mainTopRow == null) {
        break missingId;
      }

      id = R.id.messages_header_img;
      ImageView messagesHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (messagesHeaderImg == null) {
        break missingId;
      }

      id = R.id.resources_header_img;
      ImageView resourcesHeaderImg = ViewBindings.findChildViewById(rootView, id);
      if (resourcesHeaderImg == null) {
        break missingId;
      }

      // The two test animation images are required just like the rest; a layout without them
      // cannot be bound.
      id = R.id.test_animation_caterpillar;
      ImageView testAnimationCaterpillar = ViewBindings.findChildViewById(rootView, id);
      if (testAnimationCaterpillar == null) {
        break missingId;
      }

      id = R.id.test_animation_flower;
      ImageView testAnimationFlower = ViewBindings.findChildViewById(rootView, id);
      if (testAnimationFlower == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; a root that is not a ScrollView throws
      // ClassCastException here instead of the missing-view message.
      return new HomeFragmentBinding((ScrollView) rootView, activitiesHeaderImg, buttonActivities,
          buttonInstructions, buttonMessages, buttonResourceLink, instructionsHeaderImg,
          mainBottomRow, mainTopRow, messagesHeaderImg, resourcesHeaderImg, testAnimationCaterpillar,
          testAnimationFlower);
    }
    // A failed lookup ends here: the id becomes its resource name, for example
    // package:id/button_messages when that button is absent, and is reported as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
