/*
 * JUnit checks of Ephemeris.computeDate, whose first argument numbers the events 1 to 4. The March
 * 2024 event must fall within five minutes of a known minute. For the years 500 and 2024,
 * SunCalculator must find the sun at 90·(event − 1) degrees at each returned moment.
 */
package astro;

import static org.junit.Assert.assertEquals;

import astro.ephemeris.Ephemeris;
import solar.SunCalculator;
import geo.GeoLocation;
import java.util.Calendar;
import org.junit.Test;
import util.ArCalendar;

public class SeasonsTest
{
	/** The March 2024 equinox, as SunStatus asks for it. */
	@Test
	public void marchEquinox2024()
	{
		ArCalendar equinox = Ephemeris.computeDate(1, 2024);
		// 2024-03-20 03:06 UTC
		assertEquals(0, AstroTestSupport.minutes(equinox, AstroTestSupport.utc(2024, 3, 20, 3, 6)), 5);
	}

	/** At each event, before and after year 1000, the sun stands at 0, 90, 180 or 270 degrees. */
	@Test
	public void sunLongitudeAtEachEvent()
	{
		GeoLocation greenwich = new GeoLocation(51.48, 0, 0);
		for (int year : new int[]{500, 2024})
		{
			for (int event = 1; event <= 4; event++)
			{
				ArCalendar date = Ephemeris.computeDate(event, year);
				assertEquals(year, date.get(Calendar.YEAR));
				// The expected longitude steps by 90 per event: 0, 90, 180, then 270.
				double off = new SunCalculator(date, greenwich).positions.constellation - 90 * (event - 1);
				// Wrapped into [-180, 180), so 359.9 at event 1 counts as an error of -0.1, not
				// 359.9.
				off -= 360 * Math.floor((off + 180) / 360);
				assertEquals(year + "/" + event, 0, off, 0.2);
			}
		}
	}
}
