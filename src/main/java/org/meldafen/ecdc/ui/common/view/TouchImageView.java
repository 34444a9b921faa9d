/*
 * Lets the user pinch-zoom an image: a ScaleGestureDetector feeds each scale step into one matrix
 * that keeps the total zoom between 1x and 4x, and the view switches to matrix scaling on the
 * first pinch.
 */
package org.meldafen.ecdc.ui.common.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that the user zooms with two fingers (1x to 4x around the pinch point). */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The step is clamped so that scale times factor stays between 1 and 4; at scale
                // 3, a pinch factor of 2 becomes 4/3.
                float factor = Math.max(1f / scale, Math.min(d.getScaleFactor(), MAX_ZOOM / scale));
                scale *= factor;
                if (getScaleType() != ScaleType.MATRIX) {
                    // On the first pinch the matrix starts from the image's current layout
                    // scaling, so the picture does not jump.
                    zoom.set(getImageMatrix());
                }
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return detector.isInProgress() || super.onTouchEvent(event);
    }
}
