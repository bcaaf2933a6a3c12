/*
 * JUnit checks of MoonCalculator and SunCalculator against known moments at Greenwich and
 * Bucharest, plus the wrapping of ZodiacSign.fromDegrees. Each expected time is compared through
 * AstroTestSupport.minutes with a tolerance in minutes, so the tests bound the accuracy rather
 * than fix exact values.
 */
package astro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import solar.SunCalculator;
import geo.GeoLocation;
import moon.MoonCalculator;
import org.junit.Test;
import solar.SunTimes;
import util.ArCalendar;
import zodiac.ZodiacSign;

public class SkyTest
{
	private static final GeoLocation GREENWICH = new GeoLocation(51.4769, 0, 0);

	/** New moon 2024-01-11 11:57 UTC, full moon 2024-01-25 17:54 UTC. */
	@Test
	public void moonAgeAndPhasesAroundKnownNewMoon()
	{
		MoonCalculator moon = new MoonCalculator(AstroTestSupport.utc(2024, 1, 11, 13, 0), GREENWICH);
		// One hour after new moon the age is 1/24, about 0.04 day, which lies inside [0, 0.1).
		assertTrue(String.valueOf(moon.age), moon.age >= 0 && moon.age < 0.1);
		assertTrue(moon.riseSet.illumination() < 0.01);
		assertEquals(0, AstroTestSupport.minutes(moon.riseSet.risesAt(0.0), AstroTestSupport.utc(2024, 1, 11, 11, 57)), 15);
		assertEquals(0, AstroTestSupport.minutes(moon.riseSet.setsAt(0.0), AstroTestSupport.utc(2024, 1, 25, 17, 54)), 15);
		// near new moon the moon crosses the meridian with the sun
		ArCalendar noon = new SunCalculator(AstroTestSupport.utc(2024, 1, 11, 13, 0), GREENWICH).times.solarNoon;
		assertEquals(0, AstroTestSupport.minutes(moon.dates.transit, noon), 60);
		MoonCalculator full = new MoonCalculator(AstroTestSupport.utc(2024, 1, 25, 18, 0), GREENWICH);
		assertTrue(full.riseSet.illumination() > 0.99);
		// From 11:57 to 18:00 fourteen days later is 14 days and about 6 hours, roughly 14.25
		// days.
		assertEquals(14.25, full.age, 0.05);
	}

	/** Equinox day at Greenwich: sunrise 06:03, noon 12:07, sunset 18:14 UTC; at noon the sun is south. */
	@Test
	public void sunTimesAndPositionAtMidLatitudes()
	{
		SunTimes times = new SunCalculator(AstroTestSupport.utc(2024, 3, 20, 9, 0), GREENWICH).times;
		assertEquals(0, AstroTestSupport.minutes(times.sunrise, AstroTestSupport.utc(2024, 3, 20, 6, 3)), 3);
		assertEquals(0, AstroTestSupport.minutes(times.solarNoon, AstroTestSupport.utc(2024, 3, 20, 12, 7)), 2);
		assertEquals(0, AstroTestSupport.minutes(times.sunset, AstroTestSupport.utc(2024, 3, 20, 18, 14)), 3);
		// Recomputing at the returned noon checks the position there, not only the time.
		SunCalculator atNoon = new SunCalculator(times.solarNoon, GREENWICH);
		assertEquals(180, atNoon.positions.azimuth, 0.5);
		// Near an equinox the declination is close to 0, so the noon altitude is 90 − 51.4769,
		// about 38.52 degrees.
		assertEquals(90 - GREENWICH.latitude, atNoon.positions.altitude, 0.3);
		// Bucharest, midsummer: 02:32, 09:16, 18:01 UTC
		SunTimes summer = new SunCalculator(AstroTestSupport.utc(2024, 6, 21, 12, 0), new GeoLocation(44.43, 26.10, 80)).times;
		// Order is checked first: each event must come more than an hour before the next.
		assertTrue(minutesBefore(summer.sunrise, summer.solarNoon) && minutesBefore(summer.solarNoon, summer.sunset));
		assertEquals(0, AstroTestSupport.minutes(summer.sunrise, AstroTestSupport.utc(2024, 6, 21, 2, 32)), 4);
		assertEquals(0, AstroTestSupport.minutes(summer.sunset, AstroTestSupport.utc(2024, 6, 21, 18, 1)), 4);
	}

	private static boolean minutesBefore(ArCalendar a, ArCalendar b)
	{
		// True only when b is more than 60 minutes after a.
		return AstroTestSupport.minutes(b, a) > 60;
	}

	/** Signs wrap around the circle. */
	@Test
	public void zodiacWraps()
	{
		assertEquals(ZodiacSign.Aries, ZodiacSign.fromDegrees(15.0));
		assertEquals(ZodiacSign.Pisces, ZodiacSign.fromDegrees(-10.0));
		assertEquals(ZodiacSign.Aries, ZodiacSign.fromDegrees(365.0));
		assertEquals(ZodiacSign.Taurus, ZodiacSign.fromDegrees(765.0));
		// 359.99 stays below 360 after wrapping, so it falls in the last sign and not in Aries.
		assertEquals(ZodiacSign.Pisces, ZodiacSign.fromDegrees(359.99));
	}
}
