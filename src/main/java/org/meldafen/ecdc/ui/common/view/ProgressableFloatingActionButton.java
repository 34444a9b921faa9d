/*
 * Draws a progress ring around a floating action button. When a positive max is set, onDraw draws
 * a determinate arc whose sweep updateProgressSweep derives from progress and max; otherwise, in
 * indeterminate mode, it draws a spinning arc whose length grows and shrinks and schedules the
 * next redraw about 10 ms later. setIndeterminateRequest turns indeterminate mode on only after a
 * 200 ms delay and drops the start if the request is withdrawn in between. The spin fields are
 * shared by drawIndeterminate and advanceIndeterminate and go back to their start values each time
 * setIndeterminate switches the mode.
 */
package org.meldafen.ecdc.ui.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.graphics.drawable.DrawableCompat;

import app.util2.DimensionUtils;

import androidx.core.content.ContextCompat;

import qf.ProgressFab;

import app.resources2.R;

public class ProgressableFloatingActionButton extends FloatingActionButton implements ProgressFab
{
	public Paint progressPaint;
	public Paint backgroundPaint;
	public Rect clipBounds = new Rect();

	public RectF arcBounds = new RectF();

	public boolean backgroundArcEnabled = false;

	//angle where the progress arc should start
	public float startAngle = -90.0f;

	//sweep angle of the background arc
	public float backgroundSweep = 360;
	public int strokeWidth = 10;
	public int progressStrokeWidth = 6;

	/**
	 * -1 marks progress and max as unset; only a max above zero turns on the determinate arc.
	 */
	public float progressValue = -1;
	public float maxValue = -1;
	public boolean indeterminate = false;
	public boolean indeterminateRequested = false;
	public final int defaultStrokeWidth = 10;
	public final int indeterminateSweep = 16;
	public final float spinSpeed = 195.0f;// degrees per second
	public float progressSweep;
	public int spinAngle = 0;
	/**
	 * Sub-degree remainder carried between frames, since spinAngle holds whole degrees.
	 */
	private float spinFraction = 0;
	public long lastFrameTime;
	public long phaseElapsed = 0;
	public double cycleTime;
	public boolean growing = true;
	public float indeterminateStart;
	public long lastDrawTime;
	//inset of the progress arc, in pixels
	public float insetPx;

	public float getMax() {
		return this.maxValue;
	}

	public ProgressableFloatingActionButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		lastDrawTime = SystemClock.uptimeMillis();
		super.onDraw(canvas);

		canvas.save();

		canvas.getClipBounds(clipBounds);
		clipBounds.inset(((int)-insetPx) * 2, ((int)-insetPx) * 2);
		canvas.clipRect(clipBounds, Region.Op.INTERSECT);

		canvas.restore();

		// A positive max wins over indeterminate mode when both are set.
		if (maxValue > 0)
		{
			drawProgress(canvas);
		}
		else if (indeterminate)
		{
			drawIndeterminate(canvas);
			// Aims at one frame every 10 ms counted from the start of this draw: if drawing took 3
			// ms, the next redraw is posted 7 ms later.
			long delay = (long) (10 - (SystemClock.uptimeMillis() - lastDrawTime));
			postInvalidateDelayed(delay);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		updateProgressSweep();
		// Inset by strokeWidth taken as pixels, then widened by insetPx on every side; for a 100
		// px button with insetPx 0 this gives 10,10 to 90,90.
		arcBounds.set(strokeWidth - insetPx, strokeWidth - insetPx, w - strokeWidth + insetPx, h - strokeWidth + insetPx);
	}

	@Override
	public void setProgress(float progress)
	{
		progressValue = progress;
		updateProgressSweep();
		invalidate();
	}

	@Override
	public void setMax(float max)
	{
		maxValue = max;
		updateProgressSweep();
		invalidate();
	}

	@Override
	public void setIndeterminateRequest(boolean indeterminateRequested) {

		this.indeterminateRequested = indeterminateRequested;

		if(indeterminateRequested) {
			// If the request is withdrawn within the 200 ms, startDelayedIndeterminate finds the
			// flag false and does nothing.
			new Handler().postDelayed(this::startDelayedIndeterminate, 200L);
		}
		else
			setIndeterminate(false);

	}

	private void startDelayedIndeterminate() {
		if(indeterminateRequested)
			setIndeterminate(true);
	}

	public final void setIndeterminate(boolean indeterminate)
	{
		// Clearing the flag turns any still-queued delayed start into a no-op.
		this.indeterminateRequested = false;
		this.indeterminate = indeterminate;
		resetIndeterminate();
		invalidate();
	}

	/**
	 * Draws the progress arc
	 *
	 * @param canvas Canvas object
	 */
	public final void drawProgress(Canvas canvas)
	{
		if (backgroundArcEnabled)
		{
			canvas.drawArc(arcBounds, startAngle, backgroundSweep, false, backgroundPaint);
		}
		canvas.drawArc(arcBounds, startAngle, progressSweep, false, progressPaint);
	}

	public final void drawIndeterminate(Canvas canvas)
	{
		long currentDeltaTime = SystemClock.uptimeMillis() - lastFrameTime;

		advanceIndeterminate(currentDeltaTime);

		// At 195 degrees per second a 10 ms frame gives 1.95 degrees. The fraction lost to the int
		// cast is carried over to the next frame.
		float spinDelta = (float) currentDeltaTime * spinSpeed / 1000.0f;

		float spinTotal = spinAngle + spinDelta + spinFraction;
		spinAngle = (int) spinTotal;
		spinFraction = spinTotal - spinAngle;
		// Wraps once and only above 360: 361 becomes 1, while 360 itself stays.
		if (spinAngle > 360)
			spinAngle = (int) (spinAngle - 360);

		lastFrameTime = SystemClock.uptimeMillis();

		// Minus 90 puts angle 0 at the top; to is a sweep length, not an end angle, ranging from
		// 16 up to 16 plus OFF_MAX.
		float from = spinAngle - 90;
		float to = indeterminateSweep + indeterminateStart;

		// A fixed 135 degree arc is shown in the layout editor preview.
		if (isInEditMode())
		{
			from = 0;
			to = 135;
		}

		canvas.drawArc(arcBounds, from, to, false, progressPaint);
	}

	public void updateProgressSweep()
	{
		// Fraction of max times 360: progress 30 of max 120 gives 90 degrees; with max at or below
		// 0 the result is kept but never drawn.
		progressSweep = (float) ((double) progressValue / (double) maxValue * 360.0);
	}
	
	@Override
	public void setIcon(Drawable drawable) {
		this.setImageDrawable(drawable);
	}
	
	public final void init(Context context)
	{
		// Elevation and the ring's outward inset apply only from API 22 up; below that insetPx
		// stays 0.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
		{
			setElevation(DimensionUtils.dpToPx(8));
			insetPx = DimensionUtils.dpToPx(8);
		}
		initBackgroundPaint(context);
		initProgressPaint(context);

	}
	
	public void setIcon(int resId) {
		this.setImageDrawable(ContextCompat.getDrawable( getContext(),resId));
	}
	@Override
	public void setBackgroundTint(int color) {
		// The argument is a color resource id, resolved to a color before building the tint list.
		setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), color)));
	}
	@Override
	public void setIconTint(int colorId) {
		Drawable drawable = getDrawable();
		Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
		DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(getContext(), colorId));
	}
	public final void initBackgroundPaint(Context context)
	{
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(ContextCompat.getColor(context, R.color.colorProgressBackgroundFloatingActionButton));
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(DimensionUtils.dpToPx(strokeWidth));
		backgroundPaint.setDither(true);
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStrokeCap(Paint.Cap.BUTT);
	}

	public final void initProgressPaint(Context context)
	{
		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(ContextCompat.getColor(context, R.color.colorProgressFloatingActionButton));
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(DimensionUtils.dpToPx(progressStrokeWidth));
		progressPaint.setDither(true);
		progressPaint.setAntiAlias(true);
		progressPaint.setStrokeCap(Paint.Cap.BUTT);
	}

	public final void resetIndeterminate()
	{
		spinAngle = 0;
		spinFraction = 0;
		lastFrameTime = 0;
		phaseElapsed = 0;
		cycleTime = 0;
		growing = true;
		indeterminateStart = 0;
		lastDrawTime = 0;
	}

	/**
	 * Holds the arc still for the first 200 ms of each phase, then eases its length over 500 ms
	 * with a cosine curve: amount is 0 at cycleTime 0, 0.5 at 250 and 1 at 500. Once cycleTime
	 * passes 500 the surplus is kept, the hold restarts and the direction flips.
	 */
	public final void advanceIndeterminate(long deltaTime)
	{

		if (phaseElapsed < 200)
		{
			phaseElapsed += deltaTime;
			return;
		}

		cycleTime += deltaTime;

		if (cycleTime > 500)
		{
			cycleTime -= 500;
			phaseElapsed = 0;
			growing = !growing;
		}

		float amount = (float) Math.cos((cycleTime / 500f + 1) * Math.PI) / 2 + 0.5f;

		float startLastFrame = indeterminateStart;

		if (growing)
		{
			// Growing: the extra sweep rises from 0 to OFF_MAX, so the arc's leading end moves
			// ahead while spinAngle keeps the trailing end.
			indeterminateStart = OFF_MAX * amount;
		}
		else
		{
			float reverseAmount = (float) (1 - amount);
			indeterminateStart = OFF_MAX * reverseAmount;

			// Shrinking: spinAngle moves forward by what the sweep lost, truncated to whole
			// degrees, so from plus sweep stays put and only the trailing end catches up; a drop
			// of 10 in the sweep adds 10 to spinAngle.
			spinAngle += (startLastFrame - indeterminateStart);
		}
	}

	private static final float OFF_MAX = 254f;
}
