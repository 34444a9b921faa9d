package app.tooltip;

import android.view.Gravity;

/**
 * Tip about a question or header item: shown at the top.
 */
public class QuestionTooltip extends Tooltip {
    @Override
    public int getGravity() {
        return Gravity.TOP;
    }
}
