package com.google.android.gms.internal.ads;

/**
 * A holder of four values (the app's own code under a shortened name); ZodiacSignDefinition keeps
 * a sign's title, symbol, description and dates in it.
 */
public final class Kd
{
	public Object s;
	public Object t;
	public Object u;
	public Object v;
	
	/**
	 * @param kind what the holder is used for; the app makes only kind 2 (a sign's texts)
	 */
	public Kd(int kind)
	{
	}
}
