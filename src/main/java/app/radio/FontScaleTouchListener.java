/*
 * Turns pinch gestures on a view into fixed 4 sp font-size steps. The constructor registers the
 * listener on the view, and onTouch feeds every event to a ScaleGestureDetector. When a pinch
 * ends, ScaleListener calls adjustFontSize once. adjustFontSize clamps the new size and, only if
 * it changed, saves it and posts an IntHolder on the default EventBus.
 */
package app.radio;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import app.model.IntHolder;

import app.prefs.AppPreferences;

import app.resources2.StringResources2;

public class FontScaleTouchListener
        implements View.OnTouchListener {

    /**
     * Holds the last toast shown, which is cancelled before a new one appears so rapid pinches do
     * not queue messages.
     */
    public Toast toast;

    public ScaleGestureDetector scaleDetector;

    public Context context;

    public FontScaleTouchListener(Context context, View view) {

        this.context = context;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        if (view != null) view.setOnTouchListener(this);

    }

    public void adjustFontSize(float scaleFactor) {

        int fontSize = AppPreferences.FontSizePrefs.getFontSizeSp(context);
        int message = -1;
        if (scaleFactor > 1.0f) {
            fontSize = fontSize + 4;
            message = StringResources2.message_font_size_increased;
        } else if (scaleFactor < 1.0f){
            fontSize = fontSize - 4;
            message = StringResources2.message_font_size_decreased;
        }

        // keep the font size between 14 and 46
        if (fontSize > 46) {
            // Example: a stored 44 grows to 48 and is clamped here to 46 with the max message; at
            // 46 already the result equals the stored size, so nothing is saved or posted, but the
            // toast still appears.
            fontSize = 46;
            message  = StringResources2.message_max_font_reached;
        }

        if (fontSize < 14) {
            fontSize = 14;
            message  = StringResources2.message_min_font_reached;
        }

        if (fontSize != AppPreferences.FontSizePrefs.getFontSizeSp(context)) {
            AppPreferences.FontSizePrefs.setFontSizeSp(context, fontSize);
            EventBus.getDefault().post(new IntHolder(fontSize));
        }

        if (message != -1) {

            if (toast != null) toast.cancel();
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();

        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        scaleDetector.onTouchEvent(event);
        // Returning true consumes every event, so the view gets no click or scroll handling of its
        // own.
        return true;

    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {


        public void onScaleEnd(ScaleGestureDetector detector) {

            if (detector.getScaleFactor() != 1.0f) {
                adjustFontSize(detector.getScaleFactor());
            }

        }

    }
}
