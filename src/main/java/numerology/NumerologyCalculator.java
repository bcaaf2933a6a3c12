/*
 * Builds a value table for the letters a to z under one gematria, then adds up a first and last
 * name into nameValue. Callers set gematria, call calculate, then read nameValue; letterValues is
 * rebuilt on every call.
 */
package numerology;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;

/**
 * Sums the letter values of a name under a gematria: "simple", "jewish", "english" or "latin".
 */
public final class NumerologyCalculator
{
	/**
	 * The Jewish values of a..z; the Latin gematria uses them without j, v and w.
	 */
	private static final int[] JEWISH = {1, 2, 3, 4, 5, 6, 7, 8, 9, 600, 10, 20, 30, 40, 50, 60, 70, 80, 90,
			100, 200, 700, 900, 300, 400, 500};

	/**
	 * Must be set before calculate, since a switch on a null String throws NullPointerException.
	 */
	public String gematria;
	public HashMap<Character, Integer> letterValues;
	public int nameValue;

	public NumerologyCalculator(int nameValue)
	{
		this.nameValue = nameValue;
	}

	/**
	 * Fills letterValues for the gematria named and sets nameValue to the sum over both names;
	 * characters outside a..z count 0. An unknown name counts as simple.
	 */
	public void calculate(Context context, String first, String last)
	{
		letterValues = new HashMap<>();
		for (char letter = 'a'; letter <= 'z'; letter++)
		{
			int index = letter - 'a';
			int value;
			switch (gematria)
			{
				case "jewish":
					value = JEWISH[index];
					break;
				case "english":
					// a is 6, z is 156.
					value = (index + 1) * 6;
					break;
				case "latin":
					// j is read as i, v as u, and w as uu
					value = letter == 'j' ? JEWISH['i' - 'a'] : letter == 'v' ? JEWISH['u' - 'a']
							: letter == 'w' ? 2 * JEWISH['u' - 'a'] : JEWISH[index];
					break;
				default:
					value = index + 1;
					break;
			}
			letterValues.put(letter, value);
		}
		int sum = 0;
		// The names are joined and lowercased; digits, spaces and letters outside a..z find no
		// entry and add nothing.
		for (char c : (first + last).toLowerCase(Locale.ROOT).toCharArray())
		{
			Integer value = letterValues.get(c);
			if (value != null)
			{
				sum += value;
			}
		}
		nameValue = sum;
	}
}
