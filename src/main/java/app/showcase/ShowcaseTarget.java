package app.showcase;

import android.view.View;

import app.tooltip.Tooltip;

/**
 * One help tip: the view it explains (none for whole-screen tips), its bubble and its text.
 */
public class ShowcaseTarget {
    public final View view;
    public final Tooltip tooltip;
    public final String text;

    public ShowcaseTarget(View view, Tooltip tooltip, String text) {
        this.view = view;
        this.tooltip = tooltip;
        this.text = text;
    }

    public ShowcaseTarget(Tooltip tooltip, String text) {
        this(null, tooltip, text);
    }
}
