/*
 * JUnit checks of a Horoscope built through chart, which sets the inputs in the order the app
 * uses. They check the sun's sign and the toString layout, and that house systems 0 to 11 each
 * give twelve cusps within one turn. They also check where the ascendant and midheaven lie in
 * systems 0 and 4. Finally, the chart's sun and moon must match SunCalculator and MoonCalculator
 * within set tolerances.
 */
package astro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import astronomy.PlanetPositions;
import solar.SunCalculator;
import geo.GeoLocation;
import horoscope.Horoscope;
import moon.MoonCalculator;
import org.junit.Test;
import util.ArCalendar;
import zodiac.ZodiacSign;

public class HoroscopeTest
{
	private static final GeoLocation BUCHAREST = new GeoLocation(44.43, 26.10, 80);
	private static final GeoLocation SYDNEY = new GeoLocation(-33.87, 151.21, 20);

	/** Set up as FragAllUserChart does: planets, house system, date, then radians. */
	public static Horoscope chart(ArCalendar date, GeoLocation place, int houseSystem)
	{
		Horoscope horoscope = new Horoscope();
		horoscope.setPlanets(new PlanetPositions());
		horoscope.setHouseSystem(houseSystem);
		horoscope.setDate(date);
		// Horoscope is given radians here, while GeoLocation holds degrees.
		horoscope.latitude = Math.toRadians(place.latitude);
		horoscope.longitude = Math.toRadians(place.longitude);
		// calculate runs only after every input is set, and the cusps and angles read by the tests
		// come from it.
		horoscope.calculate();
		return horoscope;
	}

	private static double degrees(double radians)
	{
		return Math.toDegrees(radians);
	}

	/** A mid-Aries birth chart; the sun is in Aries and toString names the parts. */
	@Test
	public void birthChartOfMidAriesDate()
	{
		Horoscope horoscope = chart(AstroTestSupport.utc(2024, 4, 5, 12, 0), BUCHAREST, 0);
		// The angles are radians; index 0 is the sun, and the later test reads index 1 as the
		// moon.
		double[] planets = horoscope.getPlanets().angles;
		assertEquals(11, planets.length);
		assertEquals(ZodiacSign.Aries, ZodiacSign.fromDegrees(degrees(planets[0])));
		String text = horoscope.toString();
		// Julian days begin at noon, so a chart at 12:00 UTC carries a whole Julian day,
		// 2460406.0, and GMT time 12.0.
		assertTrue(text, text.startsWith("Horoscope [Julian Day: 2460406.0; GMTTime: 12.0; LST: "));
		assertTrue(text, text.contains("House \"Placidus\" [AC:") && text.contains("Planets \"AA0\" [Sun:"));
	}

	/** Every house system gives 12 cusps in [0, 2π), at two places and dates. */
	@Test
	public void everyHouseSystemGivesTwelveCuspsInOneTurn()
	{
		ArCalendar[] dates = {AstroTestSupport.utc(2024, 4, 5, 12, 0), AstroTestSupport.utc(1985, 7, 15, 6, 30)};
		GeoLocation[] places = {BUCHAREST, SYDNEY};
		for (int p = 0; p < 2; p++)
		{
			for (int system = 0; system < 12; system++)
			{
				double[] cusps = chart(dates[p], places[p], system).getHouses().cusps;
				assertEquals(12, cusps.length);
				for (double cusp : cusps)
				{
					// The message carries the system number and the cusp, so a failure shows which
					// system broke.
					assertTrue(system + ": " + cusp, cusp >= 0 && cusp < 2 * Math.PI);
				}
			}
		}
	}

	/** The ascendant starts Placidus and Equal houses; the midheaven lies a quarter turn or so before it. */
	@Test
	public void anglesLeadTheHouses()
	{
		for (int system : new int[]{0, 4})
		{
			Horoscope horoscope = chart(AstroTestSupport.utc(1985, 7, 15, 6, 30), SYDNEY, system);
			double ascendant = horoscope.getHouses().ascendant;
			assertEquals(ascendant, horoscope.getHouses().cusps[0], 1e-9);
			double arc = degrees(ascendant - horoscope.getHouses().midheaven);
			// Wrapped into [0, 360) so a midheaven numerically above the ascendant still gives a
			// positive arc. With the ascendant at 10 and the midheaven at 280, -270 becomes 90.
			arc -= 360 * Math.floor(arc / 360);
			assertTrue(String.valueOf(arc), arc > 45 && arc < 135);
		}
	}

	/** The chart's sun and moon agree with the sun and moon screens' own series. */
	@Test
	public void sunAndMoonAgreeWithTheirScreens()
	{
		ArCalendar date = AstroTestSupport.utc(1985, 7, 15, 6, 30);
		double[] planets = chart(date, SYDNEY, 0).getPlanets().angles;
		// The planet angles are converted from radians; SunCalculator's constellation is already
		// in degrees.
		assertEquals(0, angleBetween(degrees(planets[0]), new SunCalculator(date, SYDNEY).positions.constellation), 0.05);
		assertEquals(0, angleBetween(degrees(planets[1]), degrees(new MoonCalculator(date, SYDNEY).position.eclipticLongitude)), 1.0);
	}

	private static double angleBetween(double a, double b)
	{
		double d = a - b;
		// A signed difference wrapped into [-180, 180), so 359 against 1 gives -2, not 358.
		return d - 360 * Math.floor((d + 180) / 360);
	}
}
