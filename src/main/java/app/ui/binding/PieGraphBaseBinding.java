/*
 * Abstract data-binding base that keeps references to a pie graph, its icon, container, three
 * labels and legend layout, along with the PageItem being shown. Concrete subclasses pass the
 * views in through the constructor and implement setItem to bind a new item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.meldafen.ecdc.ui.common.view.PieGraph;

import app.content5.PageItem;

public abstract class PieGraphBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final RelativeLayout container;
    public final PieGraph graph;
    public final TextView label;
    public final TextView subLabel;
    public final TextView valueLabel;
    public final LinearLayout legend;

    public PageItem item;

    public PieGraphBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  ImageView icon, RelativeLayout container, PieGraph graph,
                                  TextView label, TextView subLabel, TextView valueLabel,
                                  LinearLayout legend) {
        // localFieldCount tells ViewDataBinding how many observable slots a subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.graph = graph;
        this.label = label;
        this.subLabel = subLabel;
        this.valueLabel = valueLabel;
        this.legend = legend;
    }

    public abstract void setItem(PageItem item);

}
