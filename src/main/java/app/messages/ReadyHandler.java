/*
 * Handler callback tied to a SessionHolder that acts only on message code 0, passing message.obj
 * to x1_2.l and then locking on the holder's impl.
 */
package app.messages;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.internal.measurement.x1_2;

public final class ReadyHandler implements Handler.Callback
{
	public final SessionHolder owner;
	
	public ReadyHandler(SessionHolder owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final boolean handleMessage(Message message)
	{
		// Returning false for other codes lets the Handler fall back to its own handleMessage.
		if (message.what != 0)
			return false;
		
		SessionHolder owner = this.owner;
		
		x1_2.l(message.obj);
		
		// The lock is the holder's impl, which the holder's default constructor sets to a plain
		// Object before this handler is created.
		synchronized (owner.impl)
		{
			throw null;
		}
	}
}
