/*
 * Touch listener that feeds every event to a GestureDetector built around a SwipeGestureListener,
 * which calls back into next or previous on this object. Mode, set by the screen-specific
 * constructors, decides which screen type the stored activity is cast to. For NumberDefinition the
 * number is stepped by the screen's stepNumber helper and reloaded. For ZodiacSignDefinition the
 * sign moves through 1 to 12 with wraparound and its description is reloaded.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import ro.priravik.ybiorhythm.NumberDefinition;
import ro.priravik.ybiorhythm.ZodiacSignDefinition;
import base.BaseActivity;
import app.gesture.SwipeGestureListener;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeTouchListener implements View.OnTouchListener
{
	public final GestureDetector detector;
	public BaseActivity screen;
	/**
	 * Left at 0 by the plain constructor, so next and previous then cast screen as
	 * NumberDefinition.
	 */
	public int mode; // 0 = NumberDefinition, 1 = ZodiacSignDefinition
	
	public SwipeTouchListener(Context ctx)
	{
		Intrinsics.checkNotNullParameter(ctx, "ctx");
		detector = new GestureDetector(ctx, new SwipeGestureListener(this));
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		Intrinsics.checkNotNullParameter(v, "v");
		Intrinsics.checkNotNullParameter(event, "event");
		
		// Action 1 is ACTION_UP; calling performClick keeps click listeners and accessibility
		// click events working while the detector consumes the touch.
		if (event.getAction() == 1)
			v.performClick();
		
		return detector.onTouchEvent(event);
	}
	
	public final void next()
	{
		switch (mode)
		{
			case 0:
			{
				NumberDefinition screen = (NumberDefinition) this.screen;
				// Passes false going forward; previous passes true, and the result replaces
				// userNumber before the screen reloads it.
				screen.userNumber = NumberDefinition.stepNumber(screen, screen.userNumber, false);
				screen.loadNumber(screen.userNumber);
				return;
			}
			
			default:
			{
				ZodiacSignDefinition screen = (ZodiacSignDefinition) this.screen;
				int sign = screen.zodiacSign + 1;
				// Wraps past the last sign: 12 + 1 = 13 is greater than 12, so the sign becomes 1.
				screen.zodiacSign = sign > 12 ? 1 : sign;
				screen.loadDescription(screen.zodiacSign);
				return;
			}
		}
	}
	
	public final void previous()
	{
		switch (mode)
		{
			case 0:
			{
				NumberDefinition screen = (NumberDefinition) this.screen;
				screen.userNumber = NumberDefinition.stepNumber(screen, screen.userNumber, true);
				screen.loadNumber(screen.userNumber);
				return;
			}
			
			default:
			{
				ZodiacSignDefinition screen = (ZodiacSignDefinition) this.screen;
				int sign = screen.zodiacSign - 1;
				// Wraps before the first sign: 1 − 1 = 0 is less than 1, so the sign becomes 12.
				screen.zodiacSign = sign < 1 ? 12 : sign;
				screen.loadDescription(screen.zodiacSign);
				return;
			}
		}
	}
	
	public SwipeTouchListener(ZodiacSignDefinition zodiac, Context ctx)
	{
		// The delegated constructor builds the detector first; mode and screen are set straight
		// after, before any touch can arrive.
		this(ctx);
		mode = 1;
		screen = zodiac;
		Intrinsics.checkNotNull(ctx);
	}
	
	public SwipeTouchListener(NumberDefinition number, Context ctx)
	{
		this(ctx);
		mode = 0;
		screen = number;
		Intrinsics.checkNotNull(ctx);
	}
}
