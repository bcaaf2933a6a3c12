/*
 * Click listener for the Compatibility results that opens a detail screen for one stored value,
 * with one instance per result view. Modes 0 to 3 start NumberDefinition with the value as
 * "userNumber" and a "typeNumber" extra. Modes 0 and 2 send type 0, and modes 1 and 3 send type 1.
 * Mode 4 and any higher mode start ZodiacSignDefinition with "zodiacSign" set to value plus one.
 * Both targets get an explicit class and an explicit action string.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ro.priravik.ybiorhythm.Compatibility;
import ro.priravik.ybiorhythm.NumberDefinition;
import ro.priravik.ybiorhythm.ZodiacSignDefinition;
import kotlin.jvm.internal.Intrinsics;

public final class ResultOpenClick implements View.OnClickListener
{
	public final int mode;
	public final Compatibility activity;
	public final int value;
	
	/**
	 * The value is captured at construction, so changing the screen's data later does not update
	 * an existing listener.
	 */
	public ResultOpenClick(Compatibility activity, int value, int mode)
	{
		this.mode = mode;
		this.activity = activity;
		this.value = value;
	}
	
	@Override
	public final void onClick(View v)
	{
		int value = this.value;
		Context activity = this.activity;
		
		// Mode only selects the target screen and the extras; the value is passed on unchanged
		// except in the zodiac branches.
		switch (mode)
		{
			case 0:
			{
				int n = Compatibility.ZERO_VALUE;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				
				// Setting the action as well as the class lets the receiving screen read the
				// action string.
				Intent intent = new Intent(activity, NumberDefinition.class).setAction("ro.priravik.ybiorhythm.NumberDefinition");
				// Kotlin's check on the result of setAction; setAction returns the same Intent, so
				// the chained call keeps the explicit class.
				Intrinsics.checkNotNullExpressionValue(intent, "setAction(...)");
				
				Bundle bundle = new Bundle();
				bundle.putInt("userNumber", value);
				// Mode 0 sends type 0, the same extras as mode 2.
				bundle.putInt("typeNumber", 0);
				intent.putExtras(bundle);
				
				activity.startActivity(intent);
				return;
			}
			
			case 1:
			{
				int n = Compatibility.ZERO_VALUE;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				
				Intent intent = new Intent(activity, NumberDefinition.class).setAction("ro.priravik.ybiorhythm.NumberDefinition");
				Intrinsics.checkNotNullExpressionValue(intent, "setAction(...)");
				
				Bundle bundle = new Bundle();
				bundle.putInt("userNumber", value);
				// Mode 1 sends type 1, the same extras as mode 3.
				bundle.putInt("typeNumber", 1);
				intent.putExtras(bundle);
				
				activity.startActivity(intent);
				return;
			}
			
			case 2:
			{
				int n = Compatibility.ZERO_VALUE;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				
				Intent intent = new Intent(activity, NumberDefinition.class).setAction("ro.priravik.ybiorhythm.NumberDefinition");
				Intrinsics.checkNotNullExpressionValue(intent, "setAction(...)");
				
				Bundle bundle = new Bundle();
				bundle.putInt("userNumber", value);
				// Mode 2 sends type 0, so modes 0 and 2 produce identical intents for the same
				// value.
				bundle.putInt("typeNumber", 0);
				intent.putExtras(bundle);
				
				activity.startActivity(intent);
				return;
			}
			
			case 3:
			{
				int n = Compatibility.ZERO_VALUE;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				
				Intent intent = new Intent(activity, NumberDefinition.class).setAction("ro.priravik.ybiorhythm.NumberDefinition");
				Intrinsics.checkNotNullExpressionValue(intent, "setAction(...)");
				
				Bundle bundle = new Bundle();
				bundle.putInt("userNumber", value);
				// Mode 3 sends type 1, matching mode 1.
				bundle.putInt("typeNumber", 1);
				intent.putExtras(bundle);
				
				activity.startActivity(intent);
				return;
			}
			
			case 4:
			{
				int n = Compatibility.ZERO_VALUE;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				
				Intent intent = new Intent(activity, ZodiacSignDefinition.class).setAction("ro.priravik.ybiorhythm.ZodiacSignDefinition");
				Intrinsics.checkNotNullExpressionValue(intent, "setAction(...)");
				
				Bundle bundle = new Bundle();
				// The sign is shifted by one: a value of 0 arrives as sign 1 and a value of 11 as
				// sign 12, the 1 to 12 range that SwipeTouchListener wraps within.
				bundle.putInt("zodiacSign", value + 1);
				intent.putExtras(bundle);
				
				activity.startActivity(intent);
				return;
			}
			
			// Every mode above 4 also lands here and behaves exactly like mode 4.
			default:
			{
				int n = Compatibility.ZERO_VALUE;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				
				Intent intent = new Intent(activity, ZodiacSignDefinition.class).setAction("ro.priravik.ybiorhythm.ZodiacSignDefinition");
				Intrinsics.checkNotNullExpressionValue(intent, "setAction(...)");
				
				Bundle bundle = new Bundle();
				// Same shift as mode 4: value 5 becomes sign 6.
				bundle.putInt("zodiacSign", value + 1);
				intent.putExtras(bundle);
				
				activity.startActivity(intent);
				return;
			}
		}
	}
}
