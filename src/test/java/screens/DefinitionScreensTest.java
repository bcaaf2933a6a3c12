/*
 * Checks NumberDefinition and ZodiacSignDefinition. Each screen opens on the item named in its
 * intent extras, and horizontal flings through the view's touch listener step to the next or
 * previous item and redraw the title. Back finishes the screen. stepNumber is tested as a ring
 * over 1 to 9, 11 and 22, and definition text is read in the stored app language, with languages
 * that have no text of their own falling back to English.
 */
package screens;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ro.priravik.ybiorhythm.NumberDefinition;
import ro.priravik.ybiorhythm.R;
import ro.priravik.ybiorhythm.ZodiacSignDefinition;

@RunWith(RobolectricTestRunner.class)
public class DefinitionScreensTest
{
	private static NumberDefinition number(String language, int nr)
	{
		// appLanguage is committed before start because the screen reads it when it is created.
		Screens.user().edit().putString("appLanguage", language).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NumberDefinition.class)
				.putExtra("userNumber", nr).putExtra("typeNumber", 1);
		return Screens.start(NumberDefinition.class, intent);
	}

	private static String title(NumberDefinition screen)
	{
		return screen.ndlayout.numberDefTitle.getText().toString();
	}

	@Test
	public void aNumberShowsItsDefinitionAndSwipesStepThroughTheSequence()
	{
		NumberDefinition screen = number("en_US", 9);
		String nine = title(screen);
		assertFalse(nine.isEmpty());
		assertEquals(screen.getString(R.string.number_definitions_lpath), screen.ndlayout.numberDefType.getText().toString());
		// a fling to the right calls previous(), which steps up the sequence: 9 -> 11
		Screens.fling(screen.ndlayout.numberDefWebView, 100, 600);
		assertEquals(11, screen.userNumber);
		assertNotEquals(nine, title(screen));
		// A fling from 600 to 100 goes left and steps back down the sequence, from 11 to 9.
		Screens.fling(screen.ndlayout.numberDefWebView, 600, 100);
		assertEquals(9, screen.userNumber);
		assertEquals(nine, title(screen));
		screen.getOnBackPressedDispatcher().onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theSequenceIsOneToNineElevenTwentyTwoAndWraps()
	{
		NumberDefinition screen = number("en_US", 1);
		int[] sequence = {1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 22};
		for (int i = 0; i < sequence.length; i++)
		{
			// The modulo wraps the last entry to the first, so 22 is followed by 1.
			int following = sequence[(i + 1) % sequence.length];
			assertEquals(following, NumberDefinition.stepNumber(screen, sequence[i], true));
			// Stepping backward from the following number must give back the original, so each
			// pair is checked in both directions, including 1 back to 22.
			assertEquals(sequence[i], NumberDefinition.stepNumber(screen, following, false));
		}
	}

	@Test
	public void definitionsAreReadInTheAppLanguageAndOtherLanguagesReadEnglish()
	{
		String english = title(number("en_US", 5));
		assertNotEquals(english, title(number("ro_RO", 5)));
		// de_DE shows the English title, which confirms the fallback for languages without their
		// own definitions.
		assertEquals(english, title(number("de_DE", 5)));
	}

	@Test
	public void aSignShowsItsTextAndSwipesWrapAroundTwelve()
	{
		Screens.user();
		// Starting on 12 makes the leftward fling wrap round to 1 and the rightward fling wrap
		// back to 12.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZodiacSignDefinition.class).putExtra("zodiacSign", 12);
		ZodiacSignDefinition screen = Screens.start(ZodiacSignDefinition.class, intent);
		android.widget.TextView caption = (android.widget.TextView) screen.zsLayout.caption;
		String pisces = caption.getText().toString();
		assertFalse(pisces.trim().isEmpty());
		Screens.fling((android.view.View) screen.zsLayout.body, 600, 100);
		assertEquals(1, screen.zodiacSign);
		assertNotEquals(pisces, caption.getText().toString());
		Screens.fling((android.view.View) screen.zsLayout.body, 100, 600);
		assertEquals(12, screen.zodiacSign);
		assertEquals(pisces, caption.getText().toString());
		screen.getOnBackPressedDispatcher().onBackPressed();
		assertTrue(screen.isFinishing());
	}
}
