/*
 * Holds direct references to the views of one day card, so callers can reach them without
 * searching the tree again. inflate builds the view tree from the day_item layout and hands its
 * root to bind. bind looks up twenty-six child views by id in a fixed order and casts each one to
 * the widget type it expects. It stops at the first view that is absent and throws with that
 * view's resource name. Only when every lookup succeeds does bind call the constructor, so a
 * binding that bind returns holds no null field. The root card is stored twice, as root and as
 * cardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

/**
 * All fields are public and final and are set once by the constructor. The object stores nothing
 * else, so it only mirrors the view tree it was built from.
 */
public final class DayItemBinding implements ViewBinding {
   /**
    * The card at the top of the inflated tree. bind gets it by casting the view it is given, not
    * by an id lookup, and getRoot returns it.
    */
   public final CardView root;

   /**
    * Found by the id btn_creative. The six container fields after it follow the same btn_ pattern,
    * with btnMovement2 coming from btn_movement_2 and btnStoryFun from btn_story_fun.
    */
   public final LinearLayout btnCreative;

   public final LinearLayout btnExpression;

   public final LinearLayout btnMovement;

   public final LinearLayout btnMovement2;

   public final LinearLayout btnSensory;

   public final LinearLayout btnSteam;

   public final LinearLayout btnStoryFun;

   /**
    * The same object as root, because bind passes the cast view for both parameters. A change made
    * through one field shows through the other.
    */
   public final CardView cardView;

   /**
    * Found by tv_creative. Each ...Text field comes from the tv_ id with the same stem, for
    * example movement2Text from tv_movement_2 and storyFunText from tv_story_fun.
    */
   public final TextView creativeText;

   /**
    * Found by iv_creative_image. Each ...Image field uses the iv_..._image id of its stem, for
    * example movement2Image from iv_movement_2_image.
    */
   public final ShapeableImageView creativeImage;

   /**
    * Found by tv_day. It is looked up after tv_creative and before the other text views.
    */
   public final TextView dayText;

   public final TextView expressionText;

   public final ShapeableImageView expressionImage;

   /**
    * Found by page_types_one_container; pageTypesTwoContainer comes from page_types_two_container
    * in the next lookup.
    */
   public final LinearLayout pageTypesOneContainer;

   public final LinearLayout pageTypesTwoContainer;

   public final TextView movement2Text;

   public final ShapeableImageView movement2Image;

   public final TextView movementText;

   public final ShapeableImageView movementImage;

   public final TextView sensoryText;

   public final ShapeableImageView sensoryImage;

   public final TextView steamText;

   public final ShapeableImageView steamImage;

   public final TextView storyFunText;

   public final ShapeableImageView storyFunImage;

   /**
    * Found by title_container, the last of the three layout containers that bind looks up after
    * the images.
    */
   public final LinearLayout titleContainer;

   /**
    * Found by tv_unit, the very last lookup in bind. A missing tv_unit is therefore reported only
    * when every other view is present.
    */
   public final TextView unitText;

   /**
    * The parameters run in a different order from the fields. After the seven containers and the
    * card come the seven images, then the three layout containers, then the nine text views. Many
    * neighbouring parameters share a type, so a swapped argument in bind still compiles and
    * silently wires the wrong view. Keep bind's call and this list in the same order.
    */
   public DayItemBinding(final CardView root,
         final LinearLayout btnCreative,
         final LinearLayout btnExpression, final LinearLayout btnMovement,
         final LinearLayout btnMovement2, final LinearLayout btnSensory,
         final LinearLayout btnSteam, final LinearLayout btnStoryFun,
         final CardView cardView, final ShapeableImageView creativeImage,
         final ShapeableImageView expressionImage,
         final ShapeableImageView movement2Image,
         final ShapeableImageView movementImage, final ShapeableImageView sensoryImage,
         final ShapeableImageView steamImage, final ShapeableImageView storyFunImage,
         final LinearLayout pageTypesOneContainer,
         final LinearLayout pageTypesTwoContainer, final LinearLayout titleContainer,
         final TextView creativeText, final TextView dayText,
         final TextView expressionText, final TextView movementText,
         final TextView movement2Text, final TextView sensoryText, final TextView steamText,
         final TextView storyFunText, final TextView unitText) {
      this.root = root;
      this.btnCreative = btnCreative;
      this.btnExpression = btnExpression;
      this.btnMovement = btnMovement;
      this.btnMovement2 = btnMovement2;
      this.btnSensory = btnSensory;
      this.btnSteam = btnSteam;
      this.btnStoryFun = btnStoryFun;
      this.cardView = cardView;
      this.creativeImage = creativeImage;
      this.expressionImage = expressionImage;
      this.movement2Image = movement2Image;
      this.movementImage = movementImage;
      this.sensoryImage = sensoryImage;
      this.steamImage = steamImage;
      this.storyFunImage = storyFunImage;
      this.pageTypesOneContainer = pageTypesOneContainer;
      this.pageTypesTwoContainer = pageTypesTwoContainer;
      this.titleContainer = titleContainer;
      this.creativeText = creativeText;
      this.dayText = dayText;
      this.expressionText = expressionText;
      this.movementText = movementText;
      this.movement2Text = movement2Text;
      this.sensoryText = sensoryText;
      this.steamText = steamText;
      this.storyFunText = storyFunText;
      this.unitText = unitText;
   }

   /**
    * Requires view to be the root of a day_item tree. Each lookup searches its children for one
    * id, and each cast throws ClassCastException if the view found has another type. Because the
    * ifs are nested, a lookup runs only when every earlier one has succeeded, so the id reported
    * is the first missing one in this order. Example: all containers and images exist but tv_day
    * does not. Control then falls out of every enclosing if with id still holding
    * ResourceIds.tv_day, and the exception names that resource.
    */
   public static DayItemBinding bind(final View view) {
      // Holds the id of the view looked up last, which names the missing one on failure.
      int id = ResourceIds.btn_creative;
      // findChildViewById returns null when no child has the id, and every null check below relies
      // on that instead of on an exception.
      final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (null != linearLayout) {
         id = ResourceIds.btn_expression;
         final LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
         if (null != linearLayout2) {
            id = ResourceIds.btn_movement;
            final LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (null != linearLayout3) {
               id = ResourceIds.btn_movement_2;
               final LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
               if (null != linearLayout4) {
                  id = ResourceIds.btn_sensory;
                  final LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                  if (null != linearLayout5) {
                     id = ResourceIds.btn_steam;
                     final LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                     if (null != linearLayout6) {
                        id = ResourceIds.btn_story_fun;
                        final LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (null != linearLayout7) {
                           // The root is cast here, after the seven containers are found. A
                           // missing container is therefore reported before a root of the wrong
                           // type. A root that is not a CardView fails with ClassCastException,
                           // not with the missing-view message.
                           final CardView cardView = (CardView) view;
                           id = ResourceIds.iv_creative_image;
                           final ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings
                                 .findChildViewById(view, id);
                           if (null != shapeableImageView) {
                              id = ResourceIds.iv_expression_image;
                              final ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewBindings
                                    .findChildViewById(view, id);
                              if (null != shapeableImageView2) {
                                 id = ResourceIds.iv_movement_2_image;
                                 final ShapeableImageView shapeableImageView3 = (ShapeableImageView) ViewBindings
                                       .findChildViewById(view, id);
                                 if (null != shapeableImageView3) {
                                    id = ResourceIds.iv_movement_image;
                                    final ShapeableImageView shapeableImageView4 = (ShapeableImageView) ViewBindings
                                          .findChildViewById(view, id);
                                    if (null != shapeableImageView4) {
                                       id = ResourceIds.iv_sensory_image;
                                       final ShapeableImageView shapeableImageView5 = (ShapeableImageView) ViewBindings
                                             .findChildViewById(view, id);
                                       if (null != shapeableImageView5) {
                                          id = ResourceIds.iv_steam_image;
                                          final ShapeableImageView shapeableImageView6 = (ShapeableImageView) ViewBindings
                                                .findChildViewById(view, id);
                                          if (null != shapeableImageView6) {
                                             id = ResourceIds.iv_story_fun_image;
                                             final ShapeableImageView shapeableImageView7 = (ShapeableImageView) ViewBindings
                                                   .findChildViewById(view, id);
                                             if (null != shapeableImageView7) {
                                                // The three layout containers are read after the
                                                // seven images, the same order the constructor takes
                                                // them in.
                                                id = ResourceIds.page_types_one_container;
                                                final LinearLayout linearLayout8 = (LinearLayout) ViewBindings
                                                      .findChildViewById(view, id);
                                                if (null != linearLayout8) {
                                                   id = ResourceIds.page_types_two_container;
                                                   final LinearLayout linearLayout9 = (LinearLayout) ViewBindings
                                                         .findChildViewById(view, id);
                                                   if (null != linearLayout9) {
                                                      id = ResourceIds.title_container;
                                                      final LinearLayout linearLayout10 = (LinearLayout) ViewBindings
                                                            .findChildViewById(view, id);
                                                      if (null != linearLayout10) {
                                                         // The nine text views are looked up last, starting
                                                         // with tv_creative and ending with tv_unit.
                                                         id = ResourceIds.tv_creative;
                                                         final TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                         if (null != textView) {
                                                            id = ResourceIds.tv_day;
                                                            final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (null != textView2) {
                                                               id = ResourceIds.tv_expression;
                                                               final TextView textView3 = (TextView) ViewBindings
                                                                     .findChildViewById(view, id);
                                                               if (null != textView3) {
                                                                  id = ResourceIds.tv_movement;
                                                                  final TextView textView4 = (TextView) ViewBindings
                                                                        .findChildViewById(view, id);
                                                                  if (null != textView4) {
                                                                     id = ResourceIds.tv_movement_2;
                                                                     final TextView textView5 = (TextView) ViewBindings
                                                                           .findChildViewById(view, id);
                                                                     if (null != textView5) {
                                                                        id = ResourceIds.tv_sensory;
                                                                        final TextView textView6 = (TextView) ViewBindings
                                                                              .findChildViewById(view, id);
                                                                        if (null != textView6) {
                                                                           id = ResourceIds.tv_steam;
                                                                           final TextView textView7 = (TextView) ViewBindings
                                                                                 .findChildViewById(view, id);
                                                                           if (null != textView7) {
                                                                              id = ResourceIds.tv_story_fun;
                                                                              final TextView textView8 = (TextView) ViewBindings
                                                                                    .findChildViewById(view, id);
                                                                              if (null != textView8) {
                                                                                 id = ResourceIds.tv_unit;
                                                                                 final TextView textView9 = (TextView) ViewBindings
                                                                                       .findChildViewById(view, id);
                                                                                 if (null != textView9) {
                                                                                    // cardView goes in twice, once as root and once as
                                                                                    // the cardView field. Every other argument must sit
                                                                                    // at the same position as its parameter in the
                                                                                    // constructor.
                                                                                    return new DayItemBinding(cardView,
                                                                                          linearLayout,
                                                                                          linearLayout2, linearLayout3,
                                                                                          linearLayout4, linearLayout5,
                                                                                          linearLayout6, linearLayout7,
                                                                                          cardView, shapeableImageView,
                                                                                          shapeableImageView2,
                                                                                          shapeableImageView3,
                                                                                          shapeableImageView4,
                                                                                          shapeableImageView5,
                                                                                          shapeableImageView6,
                                                                                          shapeableImageView7,
                                                                                          linearLayout8, linearLayout9,
                                                                                          linearLayout10, textView,
                                                                                          textView2, textView3, textView4,
                                                                                          textView5, textView6, textView7,
                                                                                          textView8, textView9);
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null. getResourceName turns the last id tried into its
      // package:type/entry name for the message.
      final String resourceName = view.getResources().getResourceName(id);
      // Throwing here means bind never returns a binding with an unset view, so the failure names
      // the view instead of a null turning up later.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * If attachToParent is true, viewGroup must not be null, because addView is called on it.
    */
   public static DayItemBinding inflate(final LayoutInflater layoutInflater,
         final ViewGroup viewGroup, final boolean attachToParent) {
      // Inflates with attach set to false even when the caller wants to attach. Otherwise inflate
      // would return the parent instead of the card, and bind would search the wrong root. Passing
      // viewGroup still lets the inflater build layout params from it.
      final View inflate = layoutInflater.inflate(LayoutIds.day_item, viewGroup, false);
      if (attachToParent) {
         // Attaches by hand after inflating, so the view that bind receives is still the card
         // itself.
         viewGroup.addView(inflate);
      }
      return bind(inflate);
   }

   /**
    * Returns the card stored in root, typed as CardView so callers need no cast.
    */
   @Override
   public CardView getRoot() {
      return root;
   }
}
