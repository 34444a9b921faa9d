/*
 * Declares the views and the view-model slot of a settings form layout for data binding. The
 * layout has an action button, two radio groups with labels, eight AppCompat radio buttons, a
 * footer, and nested bindings for an included toolbar and three text-pair options. The class only
 * stores references, and a concrete subclass implements setViewModel and the binding logic. The
 * constructor passes the component, root and local field count to ViewDataBinding before storing
 * the views, which must already be resolved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import app.register.RegisterViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  /**
   * This is a nested binding of an included layout. Its views are reached through this object, not
   * as fields of this class.
   */
  @NonNull
  public final FormInputWithIconBinding toolbar;

  @NonNull
  public final RadioGroup groupA;

  @NonNull
  public final TextView labelA;

  /**
   * optionA, optionB and optionC are each a separate TextPairBinding for an included layout.
   */
  @NonNull
  public final TextPairBinding optionA;

  @NonNull
  public final TextPairBinding optionB;

  @NonNull
  public final RadioGroup groupB;

  @NonNull
  public final TextView labelB;

  @NonNull
  public final TextPairBinding optionC;

  /**
   * The eight radio buttons are exposed one by one. The layout, not this class, decides which
   * group each belongs to.
   */
  @NonNull
  public final AppCompatRadioButton radioA;

  @NonNull
  public final AppCompatRadioButton radioB;

  @NonNull
  public final AppCompatRadioButton radioC;

  @NonNull
  public final AppCompatRadioButton radioD;

  @NonNull
  public final AppCompatRadioButton radioE;

  @NonNull
  public final AppCompatRadioButton radioF;

  @NonNull
  public final AppCompatRadioButton radioG;

  @NonNull
  public final AppCompatRadioButton radioH;

  @NonNull
  public final TextView footer;

  /**
   * Holds the current RegisterViewModel. setViewModel is abstract, so the subclass decides how
   * assigning a view model schedules a rebind.
   */
  public RegisterViewModel mViewModel;

  public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull Button actionButton, @NonNull LinearLayout container, @NonNull ImageView icon,
      @NonNull FormInputWithIconBinding toolbar, @NonNull RadioGroup groupA,
      @NonNull TextView labelA, @NonNull TextPairBinding optionA,
      @NonNull TextPairBinding optionB, @NonNull RadioGroup groupB,
      @NonNull TextView labelB, @NonNull TextPairBinding optionC,
      @NonNull AppCompatRadioButton radioA, @NonNull AppCompatRadioButton radioB,
      @NonNull AppCompatRadioButton radioC, @NonNull AppCompatRadioButton radioD,
      @NonNull AppCompatRadioButton radioE, @NonNull AppCompatRadioButton radioF,
      @NonNull AppCompatRadioButton radioG, @NonNull AppCompatRadioButton radioH,
      @NonNull TextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.icon = icon;
    this.toolbar = toolbar;
    this.groupA = groupA;
    this.labelA = labelA;
    this.optionA = optionA;
    this.optionB = optionB;
    this.groupB = groupB;
    this.labelB = labelB;
    this.optionC = optionC;
    this.radioA = radioA;
    this.radioB = radioB;
    this.radioC = radioC;
    this.radioD = radioD;
    this.radioE = radioE;
    this.radioF = radioF;
    this.radioG = radioG;
    this.radioH = radioH;
    this.footer = footer;
  }

  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
}
