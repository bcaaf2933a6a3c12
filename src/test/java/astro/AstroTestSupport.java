/*
 * Test helpers. utc builds a calendar at a whole minute from month numbers 1 to 12, and minutes
 * measures the signed gap between two moments through their Julian days.
 */
package astro;

import util.ArCalendar;
import util.JulianDate;

/**
 * UTC moments for the astro tests.
 */
final class AstroTestSupport
{
	private AstroTestSupport()
	{
	}

	static ArCalendar utc(int year, int month, int day, int hour, int minute)
	{
		ArCalendar calendar = new ArCalendar();
		calendar.clear();
		calendar.set(year, month - 1, day, hour, minute, 0);
		calendar.getTimeInMillis();
		return calendar;
	}

	/**
	 * Minutes from b to a.
	 */
	static double minutes(ArCalendar a, ArCalendar b)
	{
		// Positive when a is later: a one hour after b gives 60.
		return (new JulianDate(a).day - new JulianDate(b).day) * 1440;
	}
}
