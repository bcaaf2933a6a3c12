/*
 * One listener class serves two buttons, told apart by the action number given at construction.
 * Each click asks the sun screen to start the chosen activity.
 */
package app.ui;

import android.view.View;

import ro.priravik.ybiorhythm.Main;
import ro.priravik.ybiorhythm.MoonStatus;
import ro.priravik.ybiorhythm.SunStatus;

/**
 * Sun screen buttons: action 0 goes back to the moon screen, and any other action returns to Main.
 */
public final class NavClickListener implements View.OnClickListener
{
	public final int action;
	public final SunStatus status;
	
	public NavClickListener(SunStatus status, int action)
	{
		this.action = action;
		this.status = status;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (action == 0)
			status.openActivity(MoonStatus.class);
		else
			status.openActivity(Main.class);
	}
}
