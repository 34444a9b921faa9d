package app.ui.bindings;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.BindingAdapter;

import c0.a_2;

import n0.s1_2;

import r3.d_2;
import r3.e_2;
import r3.i_2;

public abstract class TouchFeedback {

    @BindingAdapter("touchFeedback")
    public static void addTouchScale(View view, boolean apply) {
        if (apply) {
            e_2 spring = i_2.g().c();
            spring.a(new d_2() {
                @Override
                public void b(e_2 spring) {
                    // The value is scaled by 0.12, so 1.0 gives 0.88 and 0.0 gives full size.
                    float sc = 1.0F - (float) spring.c() * 0.12F;
                    if (s1_2.R(view)) {
                        view.setScaleX(sc);
                        view.setScaleY(sc);
                    }
                }
            });

            // The listener returns true for every event, so it consumes all touches. Clicks happen
            // only through the performClick call below.
            view.setOnTouchListener(
                (v, event) -> {
                    int e = event.getAction();
                    switch (e) {
                        case MotionEvent.ACTION_DOWN:
                            spring.j(1.0);
                            break;
                        case MotionEvent.ACTION_UP:
                            // A click fires on release only when this value is non-zero.
                            if (spring.e() != 0.0) {
                                view.performClick();
                            }
                            spring.j(0.0);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        // A cancel or outside touch resets without a click.
                        case MotionEvent.ACTION_OUTSIDE:
                            spring.j(0.0);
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
            a_2.e(view.getContext(), colorRes)
        );
    }
}
