/*
 * Abstract callback with two hooks: one takes a status text, the other an outcome object.
 */
package app.contract;

import A3.d_2;

public abstract class ResultCallback
{
	public abstract void report(String statusMessage);
	public abstract void deliver(d_2 outcome);
}
