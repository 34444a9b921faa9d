/*
 * Data binding adapter that passes a percent value straight to a PieGraph's progress.
 */
package app.ui.bindings;

import androidx.databinding.BindingAdapter;

import org.meldafen.ecdc.ui.common.view.PieGraph;

public abstract class PieGraphs {

    @BindingAdapter("percent")
    public static void setPercent(PieGraph graph, int percent) {
        graph.setProgressPercent(percent);
    }
}
