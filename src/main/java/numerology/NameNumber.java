/*
 * Computes a name's single number: NumerologyCalculator sums the letters under the chosen system,
 * then reduceNumber folds the sum, e.g. system 0 with "a" and "b" gives 3.
 */
package numerology;

import android.content.Context;

import java.util.Locale;

import parsing.LocationParser;

/**
 * The reduced number of a first and last name under the gematria system chosen in Settings
 * (0 Simple, 1 Jewish, 2 English, 3 Latin).
 */
public final class NameNumber
{
	private static final String[] SYSTEMS = {"Simple", "Jewish", "English", "Latin"};

	public final int number;

	public NameNumber(Context context, String first, String last, int system)
	{
		NumerologyCalculator calculator = new NumerologyCalculator(0);
		// system must be 0..3.
		calculator.gematria = SYSTEMS[system].toLowerCase(Locale.ROOT);
		calculator.calculate(context, first, last);
		number = LocationParser.reduceNumber(calculator.nameValue);
	}
}
