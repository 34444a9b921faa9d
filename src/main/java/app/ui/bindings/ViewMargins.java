/*
 * Data binding adapter that sets a view's top margin inside a ConstraintLayout from a float
 * attribute.
 */
package app.ui.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;

public abstract class ViewMargins {

    @BindingAdapter("layout_topMargin")
    public static void setTopMargin(View view, float margin) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // The fraction is truncated, for example 12.7 becomes 12 pixels. The cast requires the
        // view to have ConstraintLayout params.
        params.topMargin = (int) margin;
        view.setLayoutParams(params);
    }
}
