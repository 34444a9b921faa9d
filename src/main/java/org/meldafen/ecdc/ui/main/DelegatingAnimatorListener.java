/*
 * Wraps an AnimatorListenerAdapter and passes on only the end callback, after the base class's own
 * end handling; start, cancel and repeat are not forwarded.
 */
package org.meldafen.ecdc.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class DelegatingAnimatorListener extends AnimatorListenerAdapter {

    public final AnimatorListenerAdapter adapter;

    public DelegatingAnimatorListener(AnimatorListenerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        adapter.onAnimationEnd(animation);
    }
}
