/*
 * JUnit checks of the number features. Biorhythm values are compared with plain sines, and a fixed
 * name's number and gematria sums with known values. A stored birth time is parsed under a changed
 * default zone, and digit reduction must keep 11 and 22.
 */
package astro;

import static org.junit.Assert.assertEquals;

import biorhythm.BioRhythmCalculator;
import java.time.Instant;
import java.util.Calendar;
import java.util.TimeZone;
import numerology.NameNumber;
import numerology.NumerologyCalculator;
import org.junit.Test;
import parsing.LocationParser;
import util.ArCalendar;

public class NumbersTest
{
	/**
	 * Cycle lengths in days, in the order of the first seven values; each value is expected to be
	 * sin(2π·100/period).
	 */
	private static final int[] PERIODS = {23, 28, 33, 53, 38, 48, 43};

	/** The biorhythm of a birth 100 days ago, and the name number, as the screens take them. */
	@Test
	public void biorhythmAndNameNumber()
	{
		ArCalendar birth = new ArCalendar();
		// The birth lies 100 days back, so every sine is taken at day 100. For the 23-day cycle
		// that is 100/23, about 4.35 turns.
		birth.addDays(-100);
		double[] values = BioRhythmCalculator.calculate(new BioRhythmCalculator(birth).birthDate);
		double sum = 0;
		for (int i = 0; i < 7; i++)
		{
			assertEquals(Math.sin(2 * Math.PI * 100 / PERIODS[i]), values[i], 1e-9);
			sum += values[i];
		}
		// The eighth value must be the mean of the seven.
		assertEquals(sum / 7, values[7], 1e-9);
		assertEquals(5, new NameNumber(null, "Jon", "Weaver", 0).number);
	}

	/** The stored local time is read as UTC less its offset, whatever the device's zone and its summer time. */
	@Test
	public void storedBirthTimeIsUtcLessItsOffset()
	{
		TimeZone device = TimeZone.getDefault();
		// The default zone is pinned so the result does not hang on the machine running the test.
		// Bucharest is at +3 in June, and finally puts the device's zone back.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Bucharest"));
		try
		{
			ArCalendar birth = LocationParser.parseDateTime("2024,6,21,15,30,0,3");
			// 15:30 with offset 3 must come out as 12:30 UTC. The 999 ms tolerance absorbs any
			// leftover milliseconds in the parsed calendar.
			assertEquals(Instant.parse("2024-06-21T12:30:00Z").toEpochMilli(), birth.getTimeInMillis(), 999);
			// The hour field must read 12, the UTC hour, not the local 15.
			assertEquals(12, birth.get(Calendar.HOUR_OF_DAY));
		}
		finally
		{
			TimeZone.setDefault(device);
		}
	}

	/** "Jon Weaver" under each gematria: raw sums and their reduced numbers. */
	@Test
	public void gematriaSystems()
	{
		String[] names = {"simple", "jewish", "english", "latin"};
		int[] sums = {113, 2381, 678, 790};
		int[] numbers = {5, 5, 3, 7};
		for (int i = 0; i < 4; i++)
		{
			// A fresh calculator for each system, so no sum from the previous pass can carry over.
			NumerologyCalculator calculator = new NumerologyCalculator(0);
			calculator.gematria = names[i];
			calculator.calculate(null, "Jon", "Weaver");
			assertEquals(names[i], sums[i], calculator.nameValue);
			// NameNumber's last argument is taken as the system's index in names: 0 for simple, up
			// to 3 for latin.
			assertEquals(names[i], numbers[i], new NameNumber(null, "Jon", "Weaver", i).number);
		}
	}

	/** Digit sums go down to 1..9 but stop at 11 and 22. */
	@Test
	public void reductionKeepsMasterNumbers()
	{
		// 1990 sums to 19, then 10, then 1. 29 sums to 11 and stops there, 1993 sums to 22 and
		// stops, and 13 becomes 4.
		assertEquals(1, LocationParser.reduceNumber(1990));
		assertEquals(11, LocationParser.reduceNumber(29));
		assertEquals(11, LocationParser.reduceNumber(11));
		assertEquals(22, LocationParser.reduceNumber(1993));
		assertEquals(22, LocationParser.reduceNumber(22));
		assertEquals(4, LocationParser.reduceNumber(13));
		assertEquals(7, LocationParser.reduceNumber(7));
	}
}
