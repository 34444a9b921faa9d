package app.tooltip;

import android.view.Gravity;

/**
 * Tip about an activity card: shown at the bottom.
 */
public class ActivityTooltip extends Tooltip {
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
