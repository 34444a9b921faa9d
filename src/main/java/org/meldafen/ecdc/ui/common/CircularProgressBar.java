/*
 * Custom View that draws a circular progress ring: a full track circle, an arc from the top that
 * grows with progress, and a round knob at the arc's end. The constructor creates the paints once.
 * applyStyle then sets their widths and colors, and setProgress stores the fraction and redraws.
 */
package org.meldafen.ecdc.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util2.DimensionUtils;

public class CircularProgressBar extends View {

    public int strokeWidthDp;
    public Paint progressPaint, knobPaint, trackPaint;
    public RectF arcBounds;
    /**
     * Fraction of a full turn: 0 draws no arc and 1 draws a complete circle.
     */
    public float progress;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    /**
     * The color arguments are resource ids resolved through ContextCompat; a non-null thumb
     * becomes the view background.
     */
    public void applyStyle(int primaryColor, int secondaryColor, int trackColor,
            Drawable thumb, int strokeWidthDp) {
        this.strokeWidthDp = strokeWidthDp;

        progressPaint.setStrokeWidth(DimensionUtils.dpToPx(strokeWidthDp));
        progressPaint.setColor(ContextCompat.getColor(getContext(), primaryColor));
        knobPaint.setColor(ContextCompat.getColor(getContext(), secondaryColor));

        if (thumb != null) {
            setBackground(thumb);
        }

        trackPaint.setStrokeWidth(DimensionUtils.dpToPx(strokeWidthDp));
        trackPaint.setColor(ContextCompat.getColor(getContext(), trackColor));

        invalidate();
    }

    /**
     * Called from the constructor, so every paint and the bounds exist before applyStyle or onDraw
     * use them; stroke widths and colors stay unset until applyStyle.
     */
    public final void initPaints() {
        progress = 0.0f;

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);

        knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        knobPaint.setStyle(Paint.Style.FILL);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);

        arcBounds = new RectF();
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Height alone sets the radius and the centre (radius, radius), so the ring fills the left
        // height-by-height square; integer division makes a height of 101 give radius 50.
        float radius = getHeight() / 2;
        // Inset by half the stroke so the stroke stays inside the view; strokeWidthDp / 2 is
        // integer division, so a width of 5 dp insets by 2 dp.
        canvas.drawCircle(radius, radius,
                radius - DimensionUtils.dpToPx(strokeWidthDp / 2), trackPaint);

        arcBounds.set(
                DimensionUtils.dpToPx(strokeWidthDp / 2),
                DimensionUtils.dpToPx(strokeWidthDp / 2),
                (2.0f * radius) - DimensionUtils.dpToPx(strokeWidthDp / 2),
                (2.0f * radius) - DimensionUtils.dpToPx(strokeWidthDp / 2));
        // 270 degrees is the top and the sweep is 360 times progress, clockwise: 0.25 sweeps 90
        // degrees and ends at the right. The knob angle below, 2π·0.25 − π/2 = 0, places it at
        // (2·radius − inset, radius), the same end point.
        canvas.drawArc(arcBounds, 270.0f, 360.0f * progress, false, progressPaint);

        // Knob at the end of the arc, starting from the top
        canvas.drawCircle(
                radius + (radius - DimensionUtils.dpToPx(strokeWidthDp / 2))
                        * (float) Math.cos(2.0 * Math.PI * progress - (Math.PI / 2.0)),
                radius + (radius - DimensionUtils.dpToPx(strokeWidthDp / 2))
                        * (float) Math.sin(2.0 * Math.PI * progress - (Math.PI / 2.0)),
                DimensionUtils.dpToPx(strokeWidthDp / 2), knobPaint);
    }

    /**
     * The value is stored as given and the view redrawn.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
