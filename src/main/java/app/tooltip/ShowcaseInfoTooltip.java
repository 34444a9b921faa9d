package app.tooltip;

import android.view.Gravity;

/**
 * Tip about further information: shown in the middle.
 */
public class ShowcaseInfoTooltip extends Tooltip {
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
