/*
 * Checks the moon and sun screens against independent results and checks their navigation. The
 * moon age shown must match a MoonCalculator run for the stored birth location, and the phase name
 * and sign must come from their string arrays. The previous and next buttons link moon, sun and
 * Main in both directions. sunrise() rewrites the location settings and starts a fresh SunStatus
 * to read its sunrise text, which lets the last test compare locations.
 */
package screens;

import static org.junit.Assert.*;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import geo.GeoLocation;
import moon.MoonCalculator;
import util.ArCalendar;

import ro.priravik.ybiorhythm.Main;
import ro.priravik.ybiorhythm.MoonStatus;
import ro.priravik.ybiorhythm.R;
import ro.priravik.ybiorhythm.SunStatus;

@RunWith(RobolectricTestRunner.class)
public class StatusScreensTest
{
	@Test
	public void theMoonScreenShowsTheMoonAndMovesToTheSunAndMain()
	{
		Screens.user();
		MoonStatus moon = Screens.start(MoonStatus.class, null);
		// The phase is read from the unrounded age: the same moment, to within the test's run.
		double age = new MoonCalculator(new ArCalendar(), new GeoLocation(44.4268, 26.1025, 80)).age;
		// The 0.006 tolerance covers the rounding in the shown text and the small time between the
		// screen's calculation and this one.
		assertEquals(age, Double.parseDouble(moon.msLayout.ageText.getText().toString()), 0.006);
		assertTrue(age >= 0 && age < 29.54);
		String[] phases = moon.getResources().getStringArray(R.array.moon_status_numbers);
		// The expected phase index comes from the unrounded age divided by a fixed step and
		// rounded, so the shown age text plays no part in it.
		assertEquals(phases[(int) Math.round(age / 2.684598987363636)], moon.msLayout.phaseNameText.getText().toString());
		assertTrue(Arrays.asList(moon.getResources().getStringArray(R.array.moon_status_zodiac_signs))
				.contains(moon.msLayout.zodiacText.getText().toString()));
		assertEquals(SunStatus.class.getName(), Screens.screen(Screens.click(moon, moon.msLayout.prevButton)));
		assertEquals(Main.class.getName(), Screens.screen(Screens.click(moon, moon.msLayout.nextButton)));
	}

	private static String sunrise(boolean current, String birthLocation)
	{
		// Both settings are committed before start so that the new screen reads them.
		Screens.user().edit().putBoolean("appCurrentLocationForMoonSun", current).putString("userBirthLocation", birthLocation).commit();
		SunStatus sun = Screens.start(SunStatus.class, null);
		return ((TextView) sun.findViewById(R.id.sunriseText)).getText().toString();
	}

	@Test
	public void theSunScreenShowsTheSunAndMovesToTheMoonAndMain()
	{
		Screens.user();
		SunStatus sun = Screens.start(SunStatus.class, null);
		String[] signs = sun.getResources().getStringArray(R.array.zodiac_signs);
		assertTrue(Arrays.asList(signs).contains(((TextView) sun.findViewById(R.id.ascendantText)).getText().toString()));
		assertFalse(((TextView) sun.findViewById(R.id.sunriseText)).getText().toString().isEmpty());
		assertEquals(MoonStatus.class.getName(), Screens.screen(Screens.click(sun, sun.findViewById(R.id.backButton))));
		assertEquals(Main.class.getName(), Screens.screen(Screens.click(sun, sun.findViewById(R.id.nextButton))));
	}

	// The location switch picks the device's location (0,0,0 without permission) or the birth one
	@Test
	public void theSunScreenUsesTheChosenLocation()
	{
		String atBirthPlace = sunrise(false, "44.4268,26.1025,80");
		// A different birth location must give a different sunrise, which shows the stored
		// location is actually used.
		assertNotEquals(atBirthPlace, sunrise(false, "0,0,0"));
		// With the switch on, the stored birth location is ignored, so the result matches a run at
		// 0,0,0 with the switch off.
		assertEquals(sunrise(false, "0,0,0"), sunrise(true, "44.4268,26.1025,80"));
	}
}
