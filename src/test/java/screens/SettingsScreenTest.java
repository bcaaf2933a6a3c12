/*
 * Checks the Settings screen. Spinner choices and switches write their preferences, and a language
 * chosen by touch is stored and makes the screen recreate itself in that locale. The text links
 * and back open their pages or Main. start() keeps the ActivityController so that the language
 * test can reach the recreated activity, and choose() calls a spinner's listener directly to fake
 * a selection report.
 */
package screens;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import databinding.SettingBinding;
import ro.priravik.ybiorhythm.Main;
import ro.priravik.ybiorhythm.R;
import ro.priravik.ybiorhythm.Settings;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest
{
	private SharedPreferences prefs;
	private ActivityController<Settings> controller;
	private Settings settings;
	private SettingBinding layout;

	@Before
	public void start()
	{
		prefs = Screens.user();
		controller = Robolectric.buildActivity(Settings.class).setup();
		ShadowLooper.idleMainLooper();
		settings = controller.get();
		layout = settings.settingLayout;
	}

	private static void choose(AdapterView<?> spinner, int position)
	{
		// Passes a null view and reuses the position as the id, which is enough for listeners that
		// read only the position.
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
	}

	@Test
	public void aTouchedLanguageSpinnerStoresTheLanguageAndShowsTheScreenInIt()
	{
		int ro = Arrays.asList(settings.getResources().getStringArray(R.array.language_codes)).indexOf("ro_RO");
		AdapterView<?> spinner = layout.languageSpinner;
		// the selection reported without a touch is the one placed on start: nothing changes
		choose(spinner, ro);
		assertFalse(prefs.contains("appLanguage"));

		// A down event first marks the spinner as touched, so the following setSelection counts as
		// the user's choice.
		spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		spinner.setSelection(ro);
		ShadowLooper.idleMainLooper();
		assertEquals("ro_RO", prefs.getString("appLanguage", null));
		// A second idle lets the recreation triggered by the language change run, after which the
		// controller holds a new Settings instance.
		ShadowLooper.idleMainLooper();
		Settings again = controller.get();
		assertNotSame(settings, again);
		assertEquals(new Locale("ro", "RO"), again.getResources().getConfiguration().getLocales().get(0));
		assertEquals(ro, again.settingLayout.languageSpinner.getSelectedItemPosition());
	}

	@Test
	public void houseSystemAndGematriaChoicesAreStored()
	{
		choose(layout.houseSystemSpinner, 5);
		choose(layout.gematriaSpinner, 2);
		assertEquals(5, prefs.getInt("appHouseSystem", 0));
		assertEquals(2, prefs.getInt("appGematriaSystem", 0));
	}

	@Test
	public void selectingTheSelectedItemAgainStillNotifies()
	{
		List<Integer> chosen = new ArrayList<>();
		AdapterView<?> spinner = layout.gematriaSpinner;
		// laid out, as on screen, the spinner has reported its first selection
		spinner.measure(0, 0);
		spinner.layout(0, 0, 400, 100);
		ShadowLooper.idleMainLooper();
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { chosen.add(position); }
			public void onNothingSelected(AdapterView<?> parent) { }
		});
		int selected = spinner.getSelectedItemPosition();
		// Selecting the already selected position must still reach the listener, and exactly once.
		layout.gematriaSpinner.setSelection(selected, false);
		assertEquals(Arrays.asList(selected), chosen);
	}

	@Test
	public void switchesStoreTheSunMoonChoices()
	{
		// setChecked fires the switches' change listeners, which write at once, so no looper idle
		// is needed before reading.
		layout.moonSunStatusSwitch.setChecked(true);
		layout.moonSunLocationSwitch.setChecked(true);
		assertTrue(prefs.getBoolean("appCurrentMoonSunStatus", false));
		assertTrue(prefs.getBoolean("appCurrentLocationForMoonSun", false));
		layout.moonSunLocationSwitch.setChecked(false);
		assertFalse(prefs.getBoolean("appCurrentLocationForMoonSun", true));
	}

	@Test
	public void linksOpenTheirPagesAndBackReturnsToMain()
	{
		String site = "https://apps.vendor.example/android/yBiorhythm/";
		assertEquals(site + "terms.php#privacy_policy", Screens.click(settings, layout.privacyText).getDataString());
		assertEquals(site + "instructions.php", Screens.click(settings, layout.helpText).getDataString());
		assertEquals(site + "terms.php", Screens.click(settings, layout.aboutText).getDataString());
		// The back image starts Main rather than only finishing the screen.
		assertEquals(Main.class.getName(), Screens.screen(Screens.click(settings, layout.backImage)));
		settings.getOnBackPressedDispatcher().onBackPressed();
		// The system back press also starts Main; it is read from the screen's shadow because
		// Screens.click was not used.
		assertEquals(Main.class.getName(), Screens.screen(org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity()));
	}
}
