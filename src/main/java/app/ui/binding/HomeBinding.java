/*
 * Declares the typed view references and the model slot of a home screen layout for Android data
 * binding. A concrete subclass supplies setModel and the binding logic. The constructor passes the
 * component, root and local field count to ViewDataBinding and then only stores the views it is
 * handed, so each of them must already be resolved from the inflated tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.home4.ThemeItem;

public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final CardView summaryCard;

  @NonNull
  public final ImageView avatar;

  /**
   * The three rows are nested bindings of included layouts. ItemRowBinding is one concrete
   * FormFieldBinding that such a field can hold.
   */
  @NonNull
  public final FormFieldBinding rowA;

  @NonNull
  public final FormFieldBinding rowB;

  @NonNull
  public final FormFieldBinding rowC;

  @NonNull
  public final LinearLayout detailRow;

  @NonNull
  public final LinearLayout extraRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Holds the current ThemeItem for the layout. setModel is abstract, so each concrete binding
   * decides how storing a model schedules a rebind.
   */
  public ThemeItem model;

  public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout headerRow, @NonNull LinearLayout contentRow,
      @NonNull LinearLayout footerRow, @NonNull LinearLayout actionRow,
      @NonNull CardView summaryCard, @NonNull ImageView avatar, @NonNull FormFieldBinding rowA,
      @NonNull FormFieldBinding rowB, @NonNull FormFieldBinding rowC,
      @NonNull LinearLayout detailRow, @NonNull LinearLayout extraRow,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LinearLayout bottomBar) {
    // _localFieldCount tells ViewDataBinding how many observable fields it must track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerRow = headerRow;
    this.contentRow = contentRow;
    this.footerRow = footerRow;
    this.actionRow = actionRow;
    this.summaryCard = summaryCard;
    this.avatar = avatar;
    this.rowA = rowA;
    this.rowB = rowB;
    this.rowC = rowC;
    this.detailRow = detailRow;
    this.extraRow = extraRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bottomBar = bottomBar;
  }

  public abstract void setModel(@Nullable ThemeItem model);
}
