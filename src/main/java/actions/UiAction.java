/*
 * A one-shot Runnable that shows a long toast, using the Settings activity as the toast's Context.
 */
package actions;

import android.widget.Toast;

import ro.priravik.ybiorhythm.Settings;

/**
 * Run on Settings' UI thread by the update check when the server's version is this one.
 */
public final class UiAction implements Runnable
{
	public final Settings settings;
	
	public UiAction(Settings settings, int action)
	{
		this.settings = settings;
	}
	
	@Override
	public final void run()
	{
		Toast.makeText(settings, "This version is current", Toast.LENGTH_LONG).show();
	}
}
