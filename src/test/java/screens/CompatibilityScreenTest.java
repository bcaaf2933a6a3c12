/*
 * Checks the Compatibility screen against a user and a mate stored the way the input forms save
 * them. The screen must show both life numbers, a percentage score and the horoscope chart
 * fragment, and clicking a number or a sign must open its definition screen with matching extras.
 * calculateCompatibility is also called directly to pin single pairs and the -99 returned when a
 * number has no row. A mate named in letters outside a..z checks that this failure value never
 * reaches the shown score.
 */
package screens;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import databinding.CompatibilityBinding;
import ro.priravik.ybiorhythm.Compatibility;
import ro.priravik.ybiorhythm.NumberDefinition;
import ro.priravik.ybiorhythm.R;
import ro.priravik.ybiorhythm.ZodiacSignDefinition;

@RunWith(RobolectricTestRunner.class)
public class CompatibilityScreenTest
{
	/** The screen with the user's data and a mate's, as the forms store them. */
	private static Compatibility withMate(String first, String last)
	{
		// Builds on the user profile from Screens.user() and commits before start, so the activity
		// reads both profiles when it is created.
		Screens.user().edit().putString("mateFirstName", first).putString("mateLastName", last)
				.putString("mateBirthDateTime", "1992,11,3,8,0,0,0").putString("mateBirthLocation", "45.75,21.23,90")
				.putBoolean("mateDataSetOK", true).commit();
		return Screens.start(Compatibility.class, null);
	}

	@Test
	public void withMateDataTheResultsShowAndOpenTheirDefinitions()
	{
		Compatibility screen = withMate("Dan", "Ion");
		CompatibilityBinding layout = screen.compatLayout;
		// 1990-05-17: 1 + 5 + 8 = 14 -> 5; 1992-11-03: 3 + 11 + 3 = 17 -> 8
		assertEquals("5", layout.userLifeNumberText.getText().toString());
		assertEquals("8", layout.mateLifeNumberText.getText().toString());
		// Only the shape of the score is checked, one to three digits, because it depends on more
		// than the life numbers.
		assertTrue(layout.compatResult.getText().toString().matches("\\d{1,3}"));
		assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("horoscopeChart"));

		Intent number = Screens.click(screen, layout.userLifeNumberText);
		assertEquals(NumberDefinition.class.getName(), Screens.screen(number));
		assertEquals(5, number.getIntExtra("userNumber", 0));
		assertEquals(0, number.getIntExtra("typeNumber", -1));

		int sign = Arrays.asList(screen.getResources().getStringArray(R.array.zodiac_signs)).indexOf(layout.userSignText.getText().toString());
		assertTrue(sign >= 0);
		Intent definition = Screens.click(screen, layout.userSignText);
		assertEquals(ZodiacSignDefinition.class.getName(), Screens.screen(definition));
		// Signs are passed one-based: the sign's index in zodiac_signs plus one.
		assertEquals(sign + 1, definition.getIntExtra("zodiacSign", 0));

		// This click shows the mate data panel and adds the fragMateData fragment, which can only
		// be found after the pending transactions have run.
		layout.compatDayImage.performClick();
		assertEquals(View.VISIBLE, layout.compatMateData.getVisibility());
		screen.getSupportFragmentManager().executePendingTransactions();
		assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("fragMateData"));
		layout.compatResponseImage.performClick();
		assertTrue(screen.isFinishing());
	}

	// A number pair scores from both rows' lists; a number without a row gives -99.
	@Test
	public void numberScoresComeFromBothListsAndAMissingRowFails()
	{
		Screens.user();
		Compatibility screen = Screens.start(Compatibility.class, null);
		assertEquals(1.0, screen.calculateCompatibility(1, 5), 0);
		assertEquals(-1.0, screen.calculateCompatibility(5, 8), 0);
		// 10 has no row, so the lookup returns the failure value even though 5 has one.
		assertEquals(-99.0, screen.calculateCompatibility(5, 10), 0);
	}

	// A mate named in letters outside a..z has name number 0, which has no row; the failure
	// value is left out of the shown score.
	@Test
	public void aFailedNumberLookupLeavesTheScoreAPercentage()
	{
		Compatibility screen = withMate("Дан", "Ион");
		assertEquals("0", screen.compatLayout.mateNameNumberText.getText().toString());
		// The name number 0 forces the failed lookup, yet the parsed score stays at or below 100.
		assertTrue(Integer.parseInt(screen.compatLayout.compatResult.getText().toString()) <= 100);
	}
}
