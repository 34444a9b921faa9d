// Stand-in for GravView (not served by Maven Central): a plain view where the fireworks dialog shows its animation.
package com.github.glomadrian.grav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GravView extends View {
    public GravView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the animation; the plain view has none running. */
    public void stop() {
    }
}
