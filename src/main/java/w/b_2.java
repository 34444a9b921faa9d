/*
 * Abstract ConstraintLayout base implementing c0_2, built with a null context and attribute set.
 */
package w;

import androidx.constraintlayout.widget.ConstraintLayout;

import n0.c0_2;

public abstract class b_2 extends ConstraintLayout implements c0_2 {
    public static boolean z;

    protected b_2() {
        super(null, null);
    }
}
