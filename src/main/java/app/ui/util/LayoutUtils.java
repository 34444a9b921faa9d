/*
 * Helpers that delay a callback until views have a nonzero measured size, waiting on global layout
 * passes when a view is not sized yet.
 */
package app.ui.util;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;

public abstract class LayoutUtils {
    public interface Callback2 {
        void onReady();
    }

    public static void whenLaidOut(final View view, final Callback2 callback) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes with zero width or height are ignored and the listener stays
                // registered; after the first sized pass it removes itself, so the callback fires
                // only once.
                if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    callback.onReady();
                }
            }
        });
    }

    public static void whenMeasured(View view, Callback2 callback) {
        // A view that is already measured calls back at once, on the calling thread, before this
        // method returns.
        if (view.getMeasuredWidth() != 0 && view.getMeasuredHeight() != 0) {
            callback.onReady();
        }
        else {
            whenLaidOut(view, new Callback2() {
                @Override
                public void onReady() {
                    callback.onReady();
                }
            });
        }
    }

    public static void whenAllMeasured(List views, final Callback2 callback) {
        // A single-element array lets the anonymous callbacks decrement a shared count, and an
        // empty list calls back at once. Example: with three views of which two are measured, the
        // count drops from 3 to 1 during the loop and reaches 0 on the third view's layout pass.
        final int[] remaining = {views.size()};
        if (remaining[0] <= 0) callback.onReady();

        for (View view : (List<View>) views) {
            whenMeasured(view, new Callback2() {
                @Override
                public void onReady() {
                    remaining[0]--;
                    if (remaining[0] <= 0) {
                        callback.onReady();
                    }
                }
            });
        }
    }
}
