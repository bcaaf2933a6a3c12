/*
 * Robolectric tests drive the app's activities and fragments against one private preferences file.
 * Each test writes the keys the screens read, builds an activity or hosts a fragment, and drains
 * the main looper so posted work and fragment transactions run. It then checks views, child
 * fragments, started intents or saved keys. The helpers read and write EditText fields reached
 * through binding fields typed as Object, and take the next intent an activity started. The keys
 * written before an activity is built decide which screen and which fragments appear.
 */
package fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ui2.BiorhythmFragment;
import astro.HoroscopeTest;
import databinding.ProfileBinding;
import geo.GeoLocation;
import horoscope.Horoscope;
import numerology.NumerologyCalculator;
import parsing.LocationParser;
import ro.priravik.ybiorhythm.Compatibility;
import ro.priravik.ybiorhythm.Main;
import ro.priravik.ybiorhythm.Settings;
import ro.priravik.ybiorhythm.ZodiacSignDefinition;
import ro.priravik.ybiorhythm.settings.FragMateData;
import ro.priravik.ybiorhythm.settings.FragUserData;
import ro.priravik.ybiorhythm.userCharts.FragAllUserChart;
import ro.priravik.ybiorhythm.userCharts.FragHoroscopeChart;
import ro.priravik.ybiorhythm.userCharts.HoroscopeChartBinding;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest
{
	/**
	 * Every seeded key and every saved-value assertion goes through this one file, so the screens
	 * under test must read and write the same name.
	 */
	private static SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("appYBiorhythm", Context.MODE_PRIVATE);
	}

	/** Saved user data as the user form stores it; the consent given, no update check due. */
	private static SharedPreferences.Editor savedUser(boolean dataSetOk)
	{
		// The editor is returned uncommitted so a test can add keys before it commits. With
		// dataSetOk false the fields stay stored but are not marked as confirmed, and that makes
		// Settings show the user form filled from them. The date is stored as seven comma fields
		// and the location as latitude, longitude and altitude.
		return prefs().edit().putBoolean("userDataSetOK", dataSetOk).putString("userFirstName", "Ana")
				.putString("userLastName", "Pop").putString("userBirthDateTime", "1990,5,17,14,30,0,2")
				.putString("userBirthLocation", "44.4300,26.1000,80").putLong("userConsentStatus", 1L)
				.putBoolean("hasShortCutAdded", true).putLong("prefKeyNextUpdateCheck", Long.MAX_VALUE);
	}

	/**
	 * Runs everything queued on the paused main looper. Without it, posted fragment transactions
	 * and callbacks would not have run by the time the assertions read the views.
	 */
	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The binding fields are cast here, so a field that is not an EditText throws
	 * ClassCastException; type and error below do the same.
	 */
	private static String text(Object field)
	{
		return ((EditText) field).getText().toString();
	}

	private static void type(Object field, String value)
	{
		((EditText) field).setText(value);
	}

	private static CharSequence error(Object field)
	{
		return ((EditText) field).getError();
	}

	/**
	 * Takes the oldest started intent that has not been read yet, or null when none is left; each
	 * call consumes one.
	 */
	private static Intent nextStarted(Activity activity)
	{
		return shadowOf(activity).getNextStartedActivity();
	}

	// Main with saved user data shows the chart; its horoscope rows, the bars; the sun sign
	// opens its definition.
	@Test
	public void mainShowsUserChartWithHoroscopeAndBars()
	{
		savedUser(true).commit();
		// setup takes the activity through create, start, resume and visible, so Main has read the
		// preferences and added its fragments before idle drains what they posted.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		idle();
		// The chart lives under horoscopeChart in Main's manager, and its own child manager holds
		// the row fragment under the same tag, so each lookup must use the right manager.
		FragAllUserChart chart = (FragAllUserChart) main.getSupportFragmentManager().findFragmentByTag("horoscopeChart");
		FragmentManager children = chart.getChildFragmentManager();
		HoroscopeChartBinding rows = ((FragHoroscopeChart) children.findFragmentByTag("horoscopeChart")).getBinding();
		// Both planet rows hold one label for each of the eleven positions.
		assertEquals(11, rows.getBirthPlanetsLayout().getChildCount());
		assertEquals(11, rows.getCurrentPlanetsLayout().getChildCount());
		// Twelve houses, the one across 360 degrees drawn in two parts.
		assertEquals(13, rows.getBirthHousesLayout().getChildCount());
		assertEquals(13, rows.getCurrentHousesLayout().getChildCount());
		BiorhythmFragment bars = (BiorhythmFragment) children.findFragmentByTag("barChartBiorhythm");
		// The chart's eight values arrive under "bioRhythm", not the seven-zero fallback.
		assertEquals(8, bars.values.length);
		// Without the sun-moon key the sun-moon fragment is absent and the bars hold the slot
		// instead.
		assertNull(children.findFragmentByTag("currentSunMoon"));

		// Drains the intents started during setup, so the read after the click returns only the
		// intent the click started.
		while (nextStarted(main) != null)
		{
		}
		chart.binding.sunSignTxt.performClick();
		Intent definition = nextStarted(main);
		assertEquals(ZodiacSignDefinition.class.getName(), definition.getComponent().getClassName());
		// The sun on 17 May 1990 stands in Taurus, the second sign.
		assertEquals(2, definition.getIntExtra("zodiacSign", 0));
	}

	@Test
	public void mainWithSunMoonSwitchShowsCurrentSunAndMoon()
	{
		// With appCurrentMoonSunStatus true the chart shows the sun-moon fragment and the bars are
		// not added, as the next assertions check.
		savedUser(true).putBoolean("appCurrentMoonSunStatus", true).commit();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		idle();
		FragAllUserChart chart = (FragAllUserChart) main.getSupportFragmentManager().findFragmentByTag("horoscopeChart");
		Fragment sunMoon = chart.getChildFragmentManager().findFragmentByTag("currentSunMoon");
		assertTrue(sunMoon instanceof CurrentSunMoonFragment);
		assertNull(chart.getChildFragmentManager().findFragmentByTag("barChartBiorhythm"));
		// The fragment's root view must sit directly in subFragHolderLayout.
		assertSame(chart.binding.subFragHolderLayout, sunMoon.getView().getParent());
		ViewGroup lines = (ViewGroup) sunMoon.getView();
		assertTrue(((TextView) lines.getChildAt(0)).getText().toString().startsWith("Moon today: "));
		assertTrue(((TextView) lines.getChildAt(1)).getText().toString().matches("Sunrise .+, sunset .+"));
	}

	// The chart reads the stored gematria and house system.
	@Test
	public void mainChartUsesTheStoredGematriaAndHouseSystem()
	{
		// Stored gematria 1 and house system 5 must reach the chart; the expected values are
		// rebuilt here independently.
		savedUser(true).putInt("appGematriaSystem", 1).putInt("appHouseSystem", 5).commit();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		idle();
		FragAllUserChart chart = (FragAllUserChart) main.getSupportFragmentManager().findFragmentByTag("horoscopeChart");
		// The test pairs stored value 1 with a calculator whose gematria field is set as below.
		NumerologyCalculator jewish = new NumerologyCalculator(0);
		jewish.gematria = "jewish";
		jewish.calculate(null, "Ana Pop", "");
		// The expected life number is the calculator's name value for the full name, reduced by
		// LocationParser.reduceNumber.
		assertEquals(String.valueOf(LocationParser.reduceNumber(jewish.nameValue)), chart.binding.lifeNumberTxt.getText().toString());
		// The birth chart is rebuilt from the same date string, the same coordinates and house
		// system 5, and every cusp must match housesBirth to within 1e-6.
		Horoscope birth = HoroscopeTest.chart(LocationParser.parseDateTime("1990,5,17,14,30,0,2"), new GeoLocation(44.43, 26.1, 80), 5);
		assertArrayEquals(birth.getHouses().cusps, chart.housesBirth, 1e-6);
	}

	@Test
	public void mainWithoutUserDataOpensSettings()
	{
		// Consent and the shortcut flag are set but no user keys are, so the first intent Main
		// starts must open Settings.
		prefs().edit().putLong("userConsentStatus", 1L).putBoolean("hasShortCutAdded", true).commit();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals(Settings.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	// The user form in Settings.
	@Test
	public void userFormFillsValidatesLocatesAndSaves()
	{
		// dataSetOk false makes Settings show the user form, filled from the saved keys.
		savedUser(false).commit();
		ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
		idle();
		FragUserData form = (FragUserData) controller.get().getSupportFragmentManager().findFragmentByTag("fragUserData");
		ProfileBinding b = form.binding;
		// The saved strings are split into fields: year is the first of the seven date parts and
		// millisecond the last, and longitude keeps its saved four-decimal text.
		assertEquals("Ana", text(b.firstName));
		assertEquals("1990", text(b.year));
		assertEquals("2", text(b.millisecond));
		assertEquals("26.1000", text(b.longitude));

		// Four bad inputs: an empty first name, month 13, millisecond 20 and latitude 100.
		type(b.firstName, "");
		type(b.month, "13");
		type(b.millisecond, "20");
		type(b.latitude, "100");
		((View) b.saveButton).performClick();
		// Every bad field gets its own error and the untouched fields get none, so validation
		// checks all fields rather than stopping at the first one; the flag staying false shows
		// nothing was saved.
		assertNotNull(error(b.firstName));
		assertNotNull(error(b.month));
		assertNotNull(error(b.millisecond));
		assertNotNull(error(b.latitude));
		assertNull(error(b.lastName));
		assertNull(error(b.day));
		assertNull(error(b.longitude));
		assertFalse(prefs().getBoolean("userDataSetOK", false));

		Application app = RuntimeEnvironment.getApplication();
		// The fine-location grant lets the action button read a location, and the simulated fix is
		// what the shadow location manager hands back.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(45.65432);
		fix.setLongitude(25.60119);
		fix.setAltitude(560.456);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		((View) b.actionButton).performClick();
		// Coordinates are rounded to four decimals and altitude to two: 45.65432 becomes 45.6543,
		// 25.60119 becomes 25.6012 and 560.456 becomes 560.46.
		assertEquals("45.6543", text(b.latitude));
		assertEquals("25.6012", text(b.longitude));
		assertEquals("560.46", text(b.altitude));

		type(b.firstName, "Ioana");
		type(b.month, "6");
		// A leading plus sign passes validation and is stored as typed.
		type(b.millisecond, "+3");
		((View) b.saveButton).performClick();
		// Saving posts work, so idle must run before the preferences and the fragment manager are
		// read.
		idle();
		assertTrue(prefs().getBoolean("userDataSetOK", false));
		assertEquals("Ioana", prefs().getString("userFirstName", null));
		assertEquals("Pop", prefs().getString("userLastName", null));
		// The date goes back as seven comma-joined fields, with the untouched ones as loaded, and
		// the location is saved as the displayed text.
		assertEquals("1990,6,17,14,30,0,+3", prefs().getString("userBirthDateTime", null));
		assertEquals("45.6543,25.6012,560.46", prefs().getString("userBirthLocation", null));
		// Recreated with the data set, Settings no longer shows the form.
		assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("fragUserData"));
	}

	// The mate form saves the "mate" keys and Compatibility shows its results.
	@Test
	public void mateFormSavesAndCompatibilityShowsResults()
	{
		savedUser(true).commit();
		ActivityController<Compatibility> controller = Robolectric.buildActivity(Compatibility.class).setup();
		idle();
		// With user data set and no mate keys written, the mate form container is visible and the
		// form shows year 1900.
		assertEquals(View.VISIBLE, controller.get().compatLayout.compatMateData.getVisibility());
		FragMateData form = (FragMateData) controller.get().getSupportFragmentManager().findFragmentByTag("fragMateData");
		ProfileBinding b = form.binding;
		assertEquals("1900", text(b.year));
		type(b.firstName, "Dan");
		type(b.lastName, "Ionescu");
		type(b.year, "1988");
		type(b.month, "11");
		type(b.day, "3");
		// Latitude and longitude are typed below, but hour, minute, second and altitude are left
		// untouched.
		type(b.millisecond, "2");
		type(b.latitude, "46.77");
		type(b.longitude, "23.59");
		((View) b.saveButton).performClick();
		idle();
		SharedPreferences p = prefs();
		assertTrue(p.getBoolean("mateDataSetOK", false));
		// First and last name are joined with one space under the single key mateName.
		assertEquals("Dan Ionescu", p.getString("mateName", null));
		// The untouched fields are saved as 0: hour, minute and second in the date string and
		// altitude in the location.
		assertEquals("1988,11,3,0,0,0,2", p.getString("mateBirthDateTime", null));
		assertEquals("46.77,23.59,0", p.getString("mateBirthLocation", null));
		Compatibility shown = controller.get();
		// After the save the form fragment is gone, a horoscope chart fragment is present and the
		// result text is filled.
		assertNull(shown.getSupportFragmentManager().findFragmentByTag("fragMateData"));
		assertTrue(shown.getSupportFragmentManager().findFragmentByTag("horoscopeChart") instanceof FragHoroscopeChart);
		assertFalse(shown.compatLayout.compatResult.getText().toString().isEmpty());
	}

	// The picker closes the form unsaved; a saved date with too few fields blanks every date field.
	@Test
	public void pickerClosesUserFormWithoutSaving()
	{
		// A two-field date, fewer than the seven parts the form splits, blanks every date input
		// while the location still loads.
		savedUser(false).putString("userBirthDateTime", "1990,5").commit();
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		idle();
		FragUserData form = (FragUserData) settings.getSupportFragmentManager().findFragmentByTag("fragUserData");
		ProfileBinding b = form.binding;
		assertEquals("", text(b.year));
		assertEquals("", text(b.millisecond));
		assertEquals("44.4300", text(b.latitude));
		type(b.firstName, "Other");
		((View) b.pickerButton).performClick();
		idle();
		assertNull(settings.getSupportFragmentManager().findFragmentByTag("fragUserData"));
		assertEquals("Ana", prefs().getString("userFirstName", null));
		assertFalse(prefs().getBoolean("userDataSetOK", false));
	}

	// The labels span their row by angle: planets 0..x (first five) or x..width with the symbol at
	// x; houses from cusp to cusp, the house across 360 degrees in two parts.
	@Test
	public void chartLabelsSpanTheirRowsByAngle()
	{
		// Every planet sits at pi/2, a quarter of the circle.
		double[] planets = new double[11];
		java.util.Arrays.fill(planets, Math.PI / 2);
		double[] houses = new double[12];
		for (int i = 0; i < 12; i++)
		{
			// Cusps are 15 degrees plus 30 per house, so they run 15, 45 and on up to 345.
			houses[i] = Math.toRadians(15 + 30 * i);
		}
		Bundle args = new Bundle();
		args.putDoubleArray("birth_planets", planets);
		args.putDoubleArray("birth_houses", houses);
		args.putDoubleArray("current_planets", planets);
		args.putDoubleArray("current_houses", houses);
		FragHoroscopeChart chart = new FragHoroscopeChart();
		chart.setArguments(args);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment at once, and idle then lets layout run so the chart row
		// has a width.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chart).commitNow();
		idle();
		HoroscopeChartBinding rows = chart.getBinding();
		int width = rows.getChartLayout().getWidth();
		assertTrue(width > 0);
		// Index 0 is among the first five labels and index 7 is not, so they show the two span
		// shapes.
		TextView sun = (TextView) rows.getBirthPlanetsLayout().getChildAt(0);
		TextView uranus = (TextView) rows.getBirthPlanetsLayout().getChildAt(7);
		FrameLayout.LayoutParams sunSpan = (FrameLayout.LayoutParams) sun.getLayoutParams();
		FrameLayout.LayoutParams uranusSpan = (FrameLayout.LayoutParams) uranus.getLayoutParams();
		assertEquals(0, sunSpan.leftMargin);
		// pi/2 is 90 of 360 degrees, so the span is width/4. With width 1080 the sun label is 270
		// wide from 0, and the index-7 label starts at 270 and is 810 wide; a tolerance of 1
		// covers rounding.
		assertEquals(width / 4, sunSpan.width, 1);
		assertEquals(Gravity.RIGHT, sun.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals(width / 4, uranusSpan.leftMargin, 1);
		assertEquals(width - width / 4, uranusSpan.width, 1);
		assertEquals(Gravity.LEFT, uranus.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

		assertEquals(13, rows.getBirthHousesLayout().getChildCount());
		TextView first = (TextView) rows.getBirthHousesLayout().getChildAt(0);
		FrameLayout.LayoutParams firstSpan = (FrameLayout.LayoutParams) first.getLayoutParams();
		assertEquals("AC", first.getText().toString());
		// House 1 runs from cusp 15 to cusp 45 degrees, so with width 720 its margin is 30 and its
		// width 60.
		assertEquals(width * 15 / 360, firstSpan.leftMargin, 1);
		assertEquals(width * 30 / 360, firstSpan.width, 1);
		assertEquals(Gravity.CENTER, first.getGravity());
		// House 12 runs from 345 degrees to the row's end and on from 0 to 15 degrees.
		FrameLayout.LayoutParams endPart = (FrameLayout.LayoutParams) rows.getBirthHousesLayout().getChildAt(11).getLayoutParams();
		FrameLayout.LayoutParams startPart = (FrameLayout.LayoutParams) rows.getBirthHousesLayout().getChildAt(12).getLayoutParams();
		// The end part stops exactly at the row's end, and the start part covers 0 to 15 degrees
		// as child 12.
		assertEquals(width, endPart.leftMargin + endPart.width, 1);
		assertEquals(0, startPart.leftMargin);
		assertEquals(width * 15 / 360, startPart.width, 1);
	}
}
