/*
 * Base binding for a layout whose only referenced view is a TextView, stored in label after
 * ViewDataBinding is initialised; TitleBinding extends it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  public TextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
