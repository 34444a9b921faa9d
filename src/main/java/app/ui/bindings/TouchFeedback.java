/*
 * Data binding adapters for touch feedback. One adds a spring-driven shrink on press to a view;
 * the other tints a radio button from a colour resource id.
 */
package app.ui.bindings;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.BindingAdapter;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

public abstract class TouchFeedback {

    @BindingAdapter("touchFeedback")
    public static void addTouchScale(View view, boolean apply) {
        // When apply is false, nothing is attached and nothing is removed.
        if (apply) {
            Spring spring = SpringSystem.create().createSpring();
            spring.addListener(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    // A spring value of 0 is rest and 1 is pressed, so the scale moves from 1.0
                    // down to 0.88; for example, a value of 0.5 gives 0.94. Updates are skipped
                    // while the view is detached.
                    float sc = 1.0F - (float) spring.getCurrentValue() * 0.12F;
                    if (ViewCompat.isAttachedToWindow(view)) {
                        view.setScaleX(sc);
                        view.setScaleY(sc);
                    }
                }
            });

            // The listener returns true for every event, so the view's own touch handling never
            // runs; clicks happen only through performClick on ACTION_UP.
            view.setOnTouchListener(
                (v, event) -> {
                    int e = event.getAction();
                    switch (e) {
                        case MotionEvent.ACTION_DOWN:
                            spring.setEndValue(1.0);
                            break;
                        case MotionEvent.ACTION_UP:
                            // The click fires only if CANCEL or OUTSIDE has not already reset the
                            // end value to 0.
                            if (spring.getEndValue() != 0.0) {
                                view.performClick();
                            }
                            spring.setEndValue(0.0);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            spring.setEndValue(0.0);
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            );
        }
    }

    @BindingAdapter("buttonTint")
    public static void setButtonTint(AppCompatRadioButton view, int colorRes) {
        view.setSupportButtonTintList(
            ContextCompat.getColorStateList(view.getContext(), colorRes)
        );
    }
}
