/*
 * Keeps the views of a home theme card in step with an observable ThemeItem model and three
 * included list-item rows. Change notifications from the model and the rows arrive through
 * onFieldChange, which records them as bits in dirtyFlags. setModel and invalidateAll also set
 * bits and ask for a rebind. executeBindings later takes and clears those bits and reads only the
 * model properties whose bits are set. It derives labels and counts from the model's lists, writes
 * them to the avatar, title, subtitle and rows, and then runs the rows' own bindings. Each method
 * that reads or writes the dirtyFlags field does so under the object's lock.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.bindings.ImageViews;
import app.home4.ThemeItem;
import java.util.List;
import app.resources2.BR;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

/**
 * rowA, rowB, rowC, avatar, the text views and model come from HomeBinding. This class adds only
 * the dirty tracking and the binding logic.
 */
public class HomeThemeBinding extends HomeBinding {
   /**
    * Describes 14 view slots. Slot 4 holds three includes of the same list-item layout, placed in
    * slots 5, 6 and 7, which the constructor casts to FormFieldBinding.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);

   public static final SparseIntArray sViewsWithIds;

   static {
      sIncludes.setIncludes(4,
            new String[]{"main_home_theme_list_item_button", "main_home_theme_list_item_button", "main_home_theme_list_item_button"},
            new int[]{5, 6, 7},
            new int[]{LayoutIds.main_home_theme_list_item_button, LayoutIds.main_home_theme_list_item_button, LayoutIds.main_home_theme_list_item_button});
      // Maps layout ids to slots 8 to 13 of the array that mapBindings returns, so these
      // containers land at fixed indices for the constructor to read.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(ResourceIds.title_container, 8);
      sViewsWithIds.put(ResourceIds.page_types_one_container, 9);
      sViewsWithIds.put(ResourceIds.btn_fundamental, 10);
      sViewsWithIds.put(ResourceIds.btn_story_and_song, 11);
      sViewsWithIds.put(ResourceIds.btn_focus, 12);
      sViewsWithIds.put(ResourceIds.btn_vocab, 13);
   }

   // One bit per observed field or property whose bindings still have to be executed.
   public long dirtyFlags = -1L;

   /**
    * Maps the inflated tree into a 14-element array using the two static tables, then delegates to
    * the array constructor.
    */
   public HomeThemeBinding(final DataBindingComponent bindingComponent, final View view) {
      this(bindingComponent, view, mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
   }

   public HomeThemeBinding(final DataBindingComponent bindingComponent, final View view,
         final Object[] objects) {
      // The 4 is the number of local observable slots, which matches ids 0 to 3 in onFieldChange.
      // Array index 0 is the card, 1 the image, 2 and 3 the text views, 4 the container of the
      // includes, 5 to 7 the included bindings, and 8 to 13 the id-mapped containers.
      super(bindingComponent, view, 4, (LinearLayout) objects[12], (LinearLayout) objects[10], (LinearLayout) objects[11], (LinearLayout) objects[13], (CardView) objects[0], (ImageView) objects[1], (FormFieldBinding) objects[5], (FormFieldBinding) objects[6], (FormFieldBinding) objects[7], (LinearLayout) objects[4], (LinearLayout) objects[9], (TextView) objects[3], (TextView) objects[2], (LinearLayout) objects[8]);
      // Clears the tags that mapBindings used to find the bound views.
      this.summaryCard.setTag(null);
      this.avatar.setTag(null);
      // Registers each included binding as a child of this one, so their rebind requests are
      // forwarded here.
      this.setContainedBinding(this.rowA);
      this.setContainedBinding(this.rowB);
      this.setContainedBinding(this.rowC);
      this.detailRow.setTag(null);
      this.titleText.setTag(null);
      this.subtitleText.setTag(null);
      this.setRootTag(view);
      // Replaces the initial -1 with the single invalidateAll bit, so the first executeBindings
      // computes every view.
      invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0) {
            return true;
         }
      }
      // Checked outside the lock. A row with pending work keeps this binding pending even when
      // none of its own bits is set.
      return rowA.hasPendingBindings() || rowB.hasPendingBindings() || rowC.hasPendingBindings();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // No change notification sets 0x400, and every field mask in executeBindings includes it,
         // so setting it forces a full recompute.
         this.dirtyFlags = 1024L;
      }
      this.rowA.invalidateAll();
      this.rowB.invalidateAll();
      this.rowC.invalidateAll();
      requestRebind();
   }

   @Override
   public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
      // Local ids match the slots given to updateRegistration: slot 2 is the model (see setModel),
      // and 0, 1 and 3 go to the row handlers. An unknown id returns false, which means no rebind
      // is needed.
      switch (localFieldId) {
         case 0:
            return this.onChangeFirstItem((FormFieldBinding) object, fieldId);
         case 1:
            return this.onChangeSecondItem((FormFieldBinding) object, fieldId);
         case 2:
            return this.onChangeTheme((ThemeItem) object, fieldId);
         case 3:
            return this.onChangeThirdItem((FormFieldBinding) object, fieldId);
         default:
            return false;
      }
   }

   @Override
   public boolean setVariable(final int variableId, final Object o) {
      boolean variableSet = true;
      // Only BR.model is accepted. Any other variable id returns false and changes nothing.
      if (BR.model == variableId) {
         this.setModel((ThemeItem) o);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   public void setModel(final ThemeItem model) {
      // Registers under local id 2 before storing the model, so later property changes on the new
      // model reach onChangeTheme. This replaces whatever was registered in that slot before.
      this.updateRegistration(2, model);
      this.model = model;
      synchronized (this) {
         // Bit 0x4 is part of every field mask in executeBindings. A new model therefore rebinds
         // every view, and a null model clears them.
         dirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(BR.model);
      super.requestRebind();
   }

   /**
    * The three row handlers react only to BR._all and set 0x1, 0x2 or 0x8. Those bits lie outside
    * every field mask, so they make hasPendingBindings true but cause no model reads in
    * executeBindings.
    */
   public final boolean onChangeFirstItem(final FormFieldBinding itemViewModel, final int n) {
      if (n == BR._all) {
         synchronized (this) {
            dirtyFlags |= 0x1L;
         }
         return true;
      }
      return false;
   }

   public final boolean onChangeSecondItem(final FormFieldBinding itemViewModel, final int n) {
      if (n == BR._all) {
         synchronized (this) {
            dirtyFlags |= 0x2L;
         }
         return true;
      } else {
         return false;
      }
   }

   public final boolean onChangeThirdItem(final FormFieldBinding itemViewModel, final int n) {
      if (n == BR._all) {
         synchronized (this) {
            this.dirtyFlags |= 0x8L;
         }
         return true;
      }
      return false;
   }

   /**
    * Each model property has its own bit. For example, a title change sets only 0x80, so in
    * executeBindings only the 0x484 test passes and titleText alone is updated.
    */
   public final boolean onChangeTheme(final ThemeItem themeItem, final int n) {
      if (n == BR._all) {
         synchronized (this) {
            this.dirtyFlags |= 0x4L;
         }
         return true;
      } else if (n == BR.iconDrawable) {
         synchronized (this) {
            this.dirtyFlags |= 0x10L;
         }
         return true;
      } else if (n == BR.imageUrl) {
         synchronized (this) {
            this.dirtyFlags |= 0x20L;
         }
         return true;
      } else if (n == BR.subtitle) {
         synchronized (this) {
            this.dirtyFlags |= 0x40L;
         }
         return true;
      } else if (n == BR.title) {
         synchronized (this) {
            this.dirtyFlags |= 0x80L;
         }
         return true;
      } else if (n == BR.counts) {
         synchronized (this) {
            this.dirtyFlags |= 0x100L;
         }
         return true;
      } else if (n == BR.labelResIds) {
         synchronized (this) {
            this.dirtyFlags |= 0x200L;
         }
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Copies and clears the bits in one locked step. A change that arrives while views are being
      // set lands in the field again and is not lost.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      final ThemeItem model = this.model;
      boolean hasSecondLabel;
      Drawable drawable;
      String subtitle;
      boolean hasFirstCount;
      boolean hasSecondCount;
      String imageUrl;
      List<Integer> labelResIds;
      boolean hasFirstLabel;
      String title;
      List<Integer> counts;
      // 0x7F4 combines every model bit (0x4 and 0x10 to 0x200) with the invalidateAll bit 0x400.
      // When only row bits are set, the model is not read at all.
      if ((dirtyFlags & 0x7F4L) != 0x0L) {
         // 0x604 covers invalidateAll, a replaced model or a labelResIds change. The derived bits
         // set here exist only in this local copy and decide below between a real label and an
         // empty string. Example: a list holding one id gives labelCount 1, which sets 0x40000
         // (first label present) and 0x800 (second absent).
         if ((dirtyFlags & 0x604L) != 0x0L) {
            if (model != null) {
               labelResIds = model.getLabelResIds();
            } else {
               labelResIds = null;
            }
            final int labelCount = labelResIds != null ? labelResIds.size() : 0;
            hasFirstLabel = labelCount > 0;
            hasSecondLabel = labelCount > 1;
            if (hasFirstLabel) {
               dirtyFlags |= 0x40000L;
            } else {
               dirtyFlags |= 0x20000L;
            }
            if (hasSecondLabel) {
               dirtyFlags |= 0x1000L;
            } else {
               dirtyFlags |= 0x800L;
            }
         } else {
            labelResIds = null;
            hasSecondLabel = false;
            hasFirstLabel = false;
         }
         // Each property is read only when its own bit, the model bit 0x4 or the invalidateAll bit
         // 0x400 is set. A null model gives null.
         drawable = (dirtyFlags & 0x414L) != 0x0L && model != null ? model.getIconDrawable() : null;
         subtitle = (dirtyFlags & 0x444L) != 0x0L && model != null ? model.getSubtitle() : null;
         title = (dirtyFlags & 0x484L) != 0x0L && model != null ? model.getTitle() : null;
         if ((dirtyFlags & 0x504L) != 0x0L) {
            if (model != null) {
               counts = model.getCounts();
            } else {
               counts = null;
            }
            // Uses the same scheme as the labels: 0x10000 or 0x8000 records whether a first count
            // exists, and 0x4000 or 0x2000 whether a second one does.
            final int countSize = counts != null ? counts.size() : 0;
            hasFirstCount = countSize > 0;
            hasSecondCount = countSize > 1;
            if (hasFirstCount) {
               dirtyFlags |= 0x10000L;
            } else {
               dirtyFlags |= 0x8000L;
            }
            if (hasSecondCount) {
               dirtyFlags |= 0x4000L;
            } else {
               dirtyFlags |= 0x2000L;
            }
         } else {
            counts = null;
            hasSecondCount = false;
            hasFirstCount = false;
         }
         imageUrl = (dirtyFlags & 0x424L) != 0x0L && model != null ? model.getImageUrl() : null;
      } else {
         imageUrl = null;
         drawable = null;
         subtitle = null;
         labelResIds = null;
         counts = null;
         title = null;
         hasSecondLabel = false;
         hasFirstLabel = false;
         hasSecondCount = false;
         hasFirstCount = false;
      }
      String secondLabel;
      if ((dirtyFlags & 0x1000L) != 0x0L) {
         // safeUnbox turns a null Integer into 0. get(1) is reached only for lists of more than
         // one element, because the field never carries 0x1000; only the size check above sets it.
         final int resId = ViewDataBinding.safeUnbox(labelResIds != null ? labelResIds.get(1) : null);
         secondLabel = this.getRoot().getContext().getString(resId);
      } else {
         secondLabel = null;
      }
      // Counts are fetched only when their presence bit was set, so a short list is never indexed
      // past its end.
      final Integer secondCount = (dirtyFlags & 0x4000L) != 0x0L && counts != null ? counts.get(1) : null;
      final Integer firstCount = (dirtyFlags & 0x10000L) != 0x0L && counts != null ? counts.get(0) : null;
      String firstLabel;
      if ((dirtyFlags & 0x40000L) != 0x0L) {
         final int resId = ViewDataBinding.safeUnbox(labelResIds != null ? labelResIds.get(0) : null);
         firstLabel = this.getRoot().getContext().getString(resId);
      } else {
         firstLabel = null;
      }
      // When labels were recomputed, missing ones become empty strings instead of null. When they
      // were not, both stay null and are not written below.
      if ((dirtyFlags & 0x604L) != 0x0L) {
         if (!hasSecondLabel) {
            secondLabel = "";
         }
         if (!hasFirstLabel) {
            firstLabel = "";
         }
      } else {
         firstLabel = null;
         secondLabel = null;
      }
      Integer firstCountValue;
      Integer secondCountValue;
      if ((dirtyFlags & 0x504L) != 0x0L) {
         // A missing count is passed as -1. Example: counts [7] gives firstCountValue 7 and
         // secondCountValue -1.
         secondCountValue = hasSecondCount ? secondCount : -1;
         firstCountValue = hasFirstCount ? firstCount : -1;
      } else {
         firstCountValue = null;
         secondCountValue = null;
      }
      if ((dirtyFlags & 0x414L) != 0x0L) {
         // When both the drawable and the URL are due, the drawable is set first and the URL load
         // call runs after it on the same view.
         ImageViewBindingAdapter.setImageDrawable(this.avatar, drawable);
      }
      if ((dirtyFlags & 0x424L) != 0x0L) {
         ImageViews.loadImageWithFallback(this.avatar, -1, imageUrl, AppCompatResources.getDrawable(this.avatar.getContext(), DrawableIds.ic_placeholder_grey_48dp), AppCompatResources.getDrawable(this.avatar.getContext(), DrawableIds.ic_placeholder_error_grey_48dp));
      }
      if ((dirtyFlags & 0x504L) != 0x0L) {
         this.rowA.setCount(firstCountValue);
         this.rowB.setCount(secondCountValue);
         this.rowC.setCount(secondCountValue);
      }
      if ((dirtyFlags & 0x604L) != 0x0L) {
         this.rowA.setText(firstLabel);
         this.rowB.setText(secondLabel);
         this.rowC.setText(secondLabel);
      }
      if ((dirtyFlags & 0x484L) != 0x0L) {
         TextViewBindingAdapter.setText(this.titleText, title);
      }
      if ((dirtyFlags & 0x444L) != 0x0L) {
         TextViewBindingAdapter.setText(this.subtitleText, subtitle);
      }
      // Runs every time, so the rows' own views pick up the values just set along with any row
      // changes noted through onFieldChange.
      ViewDataBinding.executeBindingsOn(this.rowA);
      ViewDataBinding.executeBindingsOn(this.rowB);
      ViewDataBinding.executeBindingsOn(this.rowC);
   }
}
