/*
 * Data binding adapter that sets a view's LinearLayout weight from a layout_weight attribute.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;

public abstract class LayoutWeights {

    @BindingAdapter("layout_weight")
    public static void setWeight(View view, float weight) {
        // The cast only works when the parent gives the view LinearLayout params. setLayoutParams
        // is called so the change triggers a relayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = weight;
        view.setLayoutParams(params);
    }
}
