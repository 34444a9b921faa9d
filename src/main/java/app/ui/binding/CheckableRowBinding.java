/*
 * Abstract base that holds the five views of a checkable row: label, value, check box, hint and
 * error text. Subclasses pass the views in once through the constructor. The constructor forwards
 * the observed-field count to ViewDataBinding and stores each view in a final field that never
 * changes afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

/**
 * A class representing a single Checkable row.
 */
public abstract class CheckableRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView errorText;

    public CheckableRowBinding(
            @Nullable Object _localFieldObject
            , @NonNull View root
            , int _localFieldCount
            , @NonNull TextView labelText
            , @NonNull TextView valueText
            , @NonNull AppCompatCheckBox checkBox
            , @NonNull TextView hintText
            , @NonNull TextView errorText
    ) {
        super(_localFieldObject, root, _localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
        this.checkBox = checkBox;
        this.hintText = hintText;
        this.errorText = errorText;
    }
}
