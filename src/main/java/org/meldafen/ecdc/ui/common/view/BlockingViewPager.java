/*
 * Lets a ViewPager refuse leftward drags, the direction that reveals the next page, while swiping
 * is disabled. Both onInterceptTouchEvent and onTouchEvent run every event through
 * shouldInterceptTouch first; when it returns false the event goes no further than this class, so
 * the pager neither starts nor continues that drag. Rightward drags, and every event while swiping
 * is enabled, reach the ViewPager as usual.
 */
package org.meldafen.ecdc.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.resources2.R;

public class BlockingViewPager extends ViewPager
{
	public boolean swipeEnabled = true;
	public int minSwipeDistance;
	public float touchStartX;
	public boolean swipeBlocked = false;

	public BlockingViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		loadMinSwipeDistance(context);
	}

	public void setSwipeEnabled(boolean enable)
	{
		this.swipeEnabled = enable;
	}

	public final void loadMinSwipeDistance(Context context)
	{
		minSwipeDistance = context.getResources().getDimensionPixelOffset(R.dimen.blocking_viewpager_min_swipe_report);
	}

	/**
	 * Tracks the horizontal drag and blocks swipes to the next page while swiping is disabled
	 *
	 * @param ev {@linkplain MotionEvent}
	 * @return false while a swipe is blocked, true otherwise
	 */
	public final boolean shouldInterceptTouch(MotionEvent ev)
	{
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				touchStartX = ev.getX();
				break;

			case MotionEvent.ACTION_MOVE:

				float currentX = ev.getX();
				float swipeOffset = currentX - touchStartX;

				// A negative offset means the finger is left of where it went down, e.g. down at
				// 300 and now at 260 gives -40.
				if (swipeOffset < 0 && !swipeEnabled)
				{
					// Past the threshold the swipe is marked blocked; below it the move is still
					// swallowed, so with a 40 px threshold both -30 and -50 return false but only
					// -50 sets the flag.
					if (swipeOffset < 0 - minSwipeDistance)
					{
						swipeBlocked = true;
					}

					return false;
				}

				// an unblocked move also clears the blocked state
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:

				if (swipeBlocked)
				{
					swipeBlocked = false;
				}

				break;
		}

		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		boolean ok = shouldInterceptTouch(ev);

		if (ok)
		{
			return super.onInterceptTouchEvent(ev);
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		boolean ok = shouldInterceptTouch(ev);

		if (ok)
		{
			return super.onTouchEvent(ev);
		}

		return false;
	}

	public interface OnBlockedListener
	{
	}

	public void setOnBlockedListener(OnBlockedListener listener)
	{
		//not supported
	}
}
