// Stand-in for the ads library's logger (x1.h): i logs a warning with its cause.
package x1;

import android.util.Log;

public final class h
{
	public static void i(String message, Throwable cause)
	{
		Log.w("Ads", message, cause);
	}
}
