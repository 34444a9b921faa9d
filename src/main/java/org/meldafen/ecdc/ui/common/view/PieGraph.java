/*
 * Draws a filled pie whose wedge starts at twelve o'clock, runs clockwise and shows a percentage,
 * with the rest of the circle in a background color. Colors and the starting percent come from the
 * view's XML attributes, and setProgressPercent turns a percent into degrees and asks for a
 * redraw. onDraw depends on onSizeChanged having set the arc bounds first.
 */
package org.meldafen.ecdc.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.resources2.R;

public class PieGraph extends View
{
	public RectF arcBounds;
	public Paint backgroundPaint;
	public Paint progressPaint;
	public int progressAngle;
	
	/////////////////////////////////////////////////////////////////////////
	// Construction
	/////////////////////////////////////////////////////////////////////////
	public PieGraph(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		backgroundPaint = new Paint();
		progressPaint = new Paint();
		
		initPaints();
		// Runs after initPaints because it sets the colors on the paints created above.
		loadAttributes(context, attrs);
	}
		
	public final void initPaints()
	{
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.FILL);
	}	

	public final void loadAttributes(Context context, AttributeSet attrs)
	{
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PieGraph);
		try
		{
			backgroundPaint.setColor(a.getColor(R.styleable.PieGraph_pieBackgroundColor, 0));
			progressPaint.setColor(a.getColor(R.styleable.PieGraph_pieProgressColor, 0));
			setProgressPercent(a.getInt(R.styleable.PieGraph_pieProgressPercent, 0));
		}
		finally
		{
			a.recycle();
		}
	}

	/////////////////////////////////////////////////////////////////////////
	// Public methods
	/////////////////////////////////////////////////////////////////////////
	public void setProgressPercent(int percent)
	{
		// 3.6 degrees per percent, truncated: 25 gives 90 and 33 gives 118 (from 118.8); the value
		// is not clamped.
		progressAngle = (int)(percent * 3.6f);
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		canvas.drawArc(arcBounds, -90, progressAngle, true, progressPaint);
		// The background wedge starts where the progress wedge ends, so at 25 percent it starts at
		// 0 degrees and sweeps 270.
		canvas.drawArc(arcBounds, progressAngle - 90, 360 - progressAngle, true, backgroundPaint);
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		// A square of side h at the top-left corner, so any width beyond the height is left blank.
		arcBounds = new RectF(0,0,h,h);
	}
}
