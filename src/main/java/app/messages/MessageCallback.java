/*
 * Handler callback that claims message codes 0 and 1 by handing message.obj to x1_2.l; any other
 * code returns false so the Handler's own handleMessage runs.
 */
package app.messages;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.internal.measurement.x1_2;

public final class MessageCallback implements Handler.Callback
{
	@Override
	public final boolean handleMessage(Message message)
	{
		int what = message.what;
		
		// Codes 0 and 1 take the same path and never reach the return below.
		if (what == 0)
		{
			x1_2.l(message.obj);
			throw null;
		}
		else if (what == 1)
		{
			x1_2.l(message.obj);
			throw null;
		}
		
		return false;
	}
}
