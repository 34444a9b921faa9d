package app.showcase;

import android.view.View;

/** One help tip of a showcase: the view it points at (none for a general tip), its kind and text. */
public class ShowcaseTarget {
    public final View view;
    public final Object tooltip;
    public final String text;

    public ShowcaseTarget(View view, Object tooltip, String text) {
        this.view = view;
        this.tooltip = tooltip;
        this.text = text;
    }

    public ShowcaseTarget(Object tooltip, String text) {
        this(null, tooltip, text);
    }
}
