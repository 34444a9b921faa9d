/*
 * Abstract base whose marker-taking constructor ignores its argument and simply delegates to the
 * no-argument constructor.
 */
package app.crash;

import app.collections.g_2;

import jd.e2_2;
import jd.t0_2;

public abstract class BaseUncaughtHandler extends e2_2 implements t0_2 {
    public BaseUncaughtHandler(g_2 marker) {
        this();
    }

    public BaseUncaughtHandler() {
    }
}
