/*
 * Click listener for the Compatibility screen: action 0 closes the screen and every other action
 * value opens the mate-data fragment.
 */
package app.ui;

import android.view.View;

import ro.priravik.ybiorhythm.Compatibility;
import kotlin.jvm.internal.Intrinsics;

public final class CompatibilityClick implements View.OnClickListener
{
	public final int action;
	public final Compatibility activity;
	
	/**
	 * The action value is fixed per listener, so each button gets its own instance.
	 */
	public CompatibilityClick(Compatibility activity, int action)
	{
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		Compatibility activity = this.activity;
		
		switch (action)
		{
			case 0:
			{
				int n = Compatibility.ZERO_VALUE;
				// Kotlin's non-null check fails fast with the "this$0" label if the activity
				// reference is null.
				Intrinsics.checkNotNullParameter(activity, "this$0");
				activity.finish();
				return;
			}
			
			default:
			{
				int n = Compatibility.ZERO_VALUE;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				activity.showMateDataFragment();
				return;
			}
		}
	}
}
