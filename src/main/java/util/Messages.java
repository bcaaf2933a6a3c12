/*
 * Wraps Toast.makeText with the short duration; call it where a toast may be shown, normally the
 * main thread.
 */
package util;

import android.content.Context;
import android.widget.Toast;

public final class Messages
{
	private Messages()
	{
	}
	
	/**
	 * Shows the text in a short toast.
	 */
	public static void show(Context context, String text)
	{
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
