/*
 * Turns a qualifying fling into navigation on SwipeTouchListener. The move must be more horizontal
 * than vertical, and both its distance and its horizontal speed must beat the thresholds.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.ui.SwipeTouchListener;

/**
 * A horizontal fling to the left calls next() on the swipe listener, one to the right previous().
 */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
{
	// Least distance (px) and speed (px/s) a fling needs to count as a swipe
	public static final int SWIPE_DISTANCE = 100;
	public static final int SWIPE_VELOCITY = 100;
	
	public final SwipeTouchListener listener;
	
	public SwipeGestureListener(SwipeTouchListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public boolean onDown(MotionEvent e)
	{
		// A fling is only reported when the gesture's down event was taken.
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// The start event can be null when the detector never saw the gesture's down; no swipe is
		// reported then.
		if (e1 == null)
			return false;
		
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		
		// Example: dx -150, dy 40 and velocityX 300 pass every test, and the negative dx calls
		// next().
		if (Math.abs(dx) <= Math.abs(dy) || Math.abs(dx) <= SWIPE_DISTANCE || Math.abs(velocityX) <= SWIPE_VELOCITY)
			return false;
		
		if (dx < 0)
			listener.next();
		else
			listener.previous();
		
		return true;
	}
}
