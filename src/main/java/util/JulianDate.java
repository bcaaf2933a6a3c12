/*
 * Milliseconds since the epoch, turned into days, plus the epoch's Julian day.
 * AngleMath.fromJulianDay undoes it.
 */
package util;

/**
 * The Julian day of a calendar's moment, with the time of day as its fraction.
 */
public final class JulianDate
{
	public final double day;

	public JulianDate(ArCalendar calendar)
	{
		day = calendar.getTimeInMillis() / 86400000.0 + 2440587.5;
	}
}
