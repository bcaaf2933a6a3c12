/*
 * Turns the days since birth into one sine value per cycle, each between -1 and 1, plus their
 * average.
 */
package biorhythm;

import util.ArCalendar;

/**
 * Today's biorhythm cycles for a birth date.
 */
public final class BioRhythmCalculator
{
	/**
	 * Cycle lengths in days: physical, emotional, intellectual, spiritual, intuitive, awareness,
	 * aesthetic.
	 */
	private static final int[] PERIODS = {23, 28, 33, 53, 38, 48, 43};

	public final ArCalendar birthDate;

	public BioRhythmCalculator(ArCalendar birthDate)
	{
		this.birthDate = birthDate;
	}

	/**
	 * sin(2π·days/period) for each cycle, where days counts the whole days lived up to now, and at
	 * index 7 the mean of the seven.
	 */
	public static double[] calculate(ArCalendar birth)
	{
		// floorDiv drops partial days and rounds toward negative infinity, so a birth date in the
		// future gives a negative count.
		long days = Math.floorDiv(new ArCalendar().getTimeInMillis() - birth.getTimeInMillis(), 86400000L);
		double[] values = new double[8];
		double sum = 0.0;
		for (int i = 0; i < PERIODS.length; i++)
		{
			// Example: 30 days lived gives 30 % 23 = 7 for the physical cycle, so sin(2π·7/23) ≈
			// 0.94.
			values[i] = Math.sin(2 * Math.PI * (days % PERIODS[i]) / PERIODS[i]);
			sum += values[i];
		}
		values[7] = sum / PERIODS.length;
		return values;
	}
}
