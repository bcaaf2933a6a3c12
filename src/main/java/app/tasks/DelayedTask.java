/*
 * A Runnable that only resets Main's hasPendingUpdate. Whether a later back press exits depends on
 * whether this has run first.
 */
package app.tasks;

import ro.priravik.ybiorhythm.Main;

/**
 * Posted by Main's back handling 2 s after the first press: clears the pending exit, so the next
 * press only warns again.
 */
public final class DelayedTask implements Runnable
{
	public final Main main;
	
	public DelayedTask(Main main, int mode)
	{
		this.main = main;
	}
	
	@Override
	public final void run()
	{
		main.hasPendingUpdate = false;
	}
}
