/*
 * Static parsers for the comma-separated strings the forms save, plus the digit-sum reduction used
 * by numerology. Each field is trimmed; too few fields or a non-number throw the usual index or
 * NumberFormatException.
 */
package parsing;

import geo.GeoLocation;
import util.ArCalendar;

/**
 * Reads the values the forms store: "lat,lon,alt" and "y,m,d,h,mi,s,utcOffset".
 */
public final class LocationParser
{
	private LocationParser()
	{
	}

	public static GeoLocation parseLocation(String text)
	{
		String[] parts = text.split(",");
		return new GeoLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
				Double.parseDouble(parts[2].trim()));
	}

	/**
	 * The stored local time as UTC: the offset (hours) is taken off the hour, and the month made
	 * zero-based.
	 */
	public static ArCalendar parseDateTime(String text)
	{
		String[] parts = text.split(",");
		int[] v = new int[7];
		for (int i = 0; i < 7; i++)
		{
			v[i] = Integer.parseInt(parts[i].trim());
		}
		// "2020,3,15,10,30,0,2" gives year 2020, month index 2, day 15, 08:30:00.
		return new ArCalendar(v[0], v[1] - 1, v[2], v[3] - v[6], v[4], v[5]);
	}

	/**
	 * Sums the digits again and again down to 1..9, but stops at the master numbers 11 and 22;
	 * e.g. 1990 gives 19, 10, 1 and 29 gives 11.
	 */
	public static int reduceNumber(int number)
	{
		int n = Math.abs(number);
		// 38 goes to 11 and stops there; 0 returns 0.
		while (n > 9 && n != 11 && n != 22)
		{
			int sum = 0;
			for (int rest = n; rest > 0; rest /= 10)
			{
				sum += rest % 10;
			}
			n = sum;
		}
		return n;
	}
}
