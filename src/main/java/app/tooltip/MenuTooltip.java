package app.tooltip;

import android.view.Gravity;

/**
 * Tip about the menu: shown at the top right, where the menu button is.
 */
public class MenuTooltip extends Tooltip {
    @Override
    public int getGravity() {
        return Gravity.TOP | Gravity.END;
    }
}
