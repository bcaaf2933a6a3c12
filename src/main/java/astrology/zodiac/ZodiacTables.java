/*
 * A holder of constants only; the private constructor stops instantiation.
 */
package astrology.zodiac;

public final class ZodiacTables
{
	/**
	 * Counts of the zodiac's groups: elements, modalities, polarities, signs.
	 */
	public static final int[] SIZES = {4, 3, 2, 12};

	private ZodiacTables()
	{
	}
}
