// Stands in for a Kotlin standard-library helper class that the first commit calls under the
// shortened name x1_2 (the float remainder Horoscope writes out inline, and a cast to a type no
// longer present). Called members only.
package com.google.android.gms.internal.measurement;

public final class x1_2
{
	private x1_2()
	{
	}

	/**
	 * (|a| - floor(|a|/m)·m2)·sign(s): wraps a magnitude into one turn and gives it the sign of s.
	 */
	public static double b(double a, double m, double m2, double s)
	{
		return (Math.abs(a) - Math.floor(Math.abs(a) / m) * m2) * Math.signum(s);
	}

	/**
	 * The cast of a message object to a class no longer present: any non-null value fails.
	 */
	public static void l(Object value)
	{
		if (value != null)
		{
			throw new ClassCastException(value.getClass().getName() + " cannot be cast to the expected type");
		}
	}
}
