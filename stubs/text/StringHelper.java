// Stand-in for two kotlin-stdlib internals that UpdateCheckTask's inlined String.split calls and
// the public Kotlin API does not offer: the limit check and the ranges between delimiters.
package text;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

public final class StringHelper
{
	private StringHelper()
	{
	}
	
	public static void requireNonNegativeLimit(int limit)
	{
		if (limit < 0)
		{
			throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
		}
	}
	
	/**
	 * The ranges of text between the delimiters, as split gives them: at each index the first
	 * delimiter that matches there wins, an empty delimiter matches at every index, and with a
	 * positive limit the last of at most that many ranges runs to the end.
	 */
	public static Sequence<IntRange> rangesDelimitedBy(CharSequence text, String[] delimiters, boolean ignoreCase, int limit)
	{
		requireNonNegativeLimit(limit);
		String input = text.toString();
		List<IntRange> ranges = new ArrayList<>();
		int start = 0;
		int searchFrom = 0;
		while ((limit == 0 || ranges.size() + 1 < limit) && searchFrom <= input.length())
		{
			int found = -1;
			int length = 0;
			for (int i = searchFrom; i <= input.length() && found == -1; i++)
			{
				for (String delimiter : delimiters)
				{
					if (input.regionMatches(ignoreCase, i, delimiter, 0, delimiter.length()))
					{
						found = i;
						length = delimiter.length();
						break;
					}
				}
			}
			if (found == -1)
			{
				break;
			}
			ranges.add(new IntRange(start, found - 1));
			start = found + length;
			searchFrom = start + (length == 0 ? 1 : 0);
		}
		ranges.add(new IntRange(start, input.length() - 1));
		return CollectionsKt.asSequence(ranges);
	}
}
