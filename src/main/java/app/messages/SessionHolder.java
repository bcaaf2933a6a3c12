/*
 * Holds one object in impl, which both a_4 and get return unchanged. The int constructor picks
 * impl by variant: variant 1 builds an l_2 or k_2 wrapping this holder, chosen by API level. Any
 * other variant uses a bare Object as impl and creates a main-looper Handler whose callback is a
 * ReadyHandler bound to this holder. onPerformCommand, getSession and getTransport return false or
 * null here.
 */
package app.messages;

import P.j_2;
import P.k_2;
import P.l_2;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import b2.M_2;
import G3.a_2;

public class SessionHolder implements M_2, a_2
{
	public Object impl;
	public static SessionHolder instance;
	
	public SessionHolder(Object impl)
	{
		this.impl = impl;
	}
	
	@Override
	public Object a_4()
	{ return impl; }
	
	@Override
	public Object get()
	{ return impl; }
	
	public SessionHolder(int variant)
	{
		switch (variant)
		{
			case 1:
				// SDK 26 and above gets l_2; older releases get k_2; both receive this holder.
				if (Build.VERSION.SDK_INT >= 26)
					this.impl = new l_2(this);
				else
					this.impl = new k_2(this);
				return;
			
			default:
				impl = new Object();
				// The Handler runs on the main thread, so its ReadyHandler callback synchronizes
				// on impl from there.
				new Handler(Looper.getMainLooper(), new ReadyHandler(this));
				return;
		}
	}
	
	public boolean onPerformCommand(int id, int seq, Bundle args)
	{ return false; }
	
	public j_2 getSession(int id)
	{ return null; }
	
	public j_2 getTransport(int id)
	{
		return null;
	}
	
	
	public SessionHolder()
	{
	}
}
