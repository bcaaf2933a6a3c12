/*
 * Checks the main menu. Each image opens its screen, and the instructions image opens a chooser
 * for the instructions page only when a network is active; otherwise it shows a toast and starts
 * nothing. A back press closes the screen only when it follows an earlier one within two seconds.
 * start() seeds the user with Screens.user() and reads the menu through Main.getBinding().
 */
package screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import layouts.MainBinding;
import ro.priravik.ybiorhythm.*;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest
{
	private Main main;
	private MainBinding menu;

	@Before
	public void start()
	{
		Screens.user();
		main = Screens.start(Main.class, null);
		menu = main.getBinding();
	}

	@Test
	public void menuOpensTheScreensAndTheInstructions()
	{
		assertEquals(MoonStatus.class.getName(), Screens.screen(Screens.click(main, menu.image3)));
		assertEquals(SunStatus.class.getName(), Screens.screen(Screens.click(main, menu.image5)));
		Intent compatibility = Screens.click(main, menu.image1);
		assertEquals(Compatibility.class.getName(), Screens.screen(compatibility));
		// The compatibility intent also carries an action built from the app's package name.
		assertEquals(main.getPackageName() + ".compatibility", compatibility.getAction());
		assertEquals(Settings.class.getName(), Screens.screen(Screens.click(main, menu.image4)));

		ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
		NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
		shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
		// Gives the active network wifi capabilities so that the click's network check passes.
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
		Intent chooser = Screens.click(main, menu.image2);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the page's view intent in EXTRA_INTENT.
		Intent page = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals("https://apps.vendor.example/android/yBiorhythm/instructions.php", page.getDataString());
	}

	@Test
	public void instructionsWithoutANetworkOnlyWarn()
	{
		// With no active network info the check fails, so the click starts nothing and only the
		// toast appears.
		shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertNull(Screens.click(main, menu.image2));
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSecondBackWithinTwoSecondsCloses()
	{
		main.getOnBackPressedDispatcher().onBackPressed();
		assertEquals(main.getString(R.string.back_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// 1900 ms keeps the second press inside the two-second window.
		ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
		main.getOnBackPressedDispatcher().onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void aBackAfterTwoSecondsOnlyWarnsAgain()
	{
		main.getOnBackPressedDispatcher().onBackPressed();
		// 2001 ms passes the window by one millisecond, so the next press counts as a first press
		// again.
		ShadowLooper.idleMainLooper(2001, TimeUnit.MILLISECONDS);
		// The reset makes the next assertion see a new toast rather than the one left by the first
		// press.
		ShadowToast.reset();
		main.getOnBackPressedDispatcher().onBackPressed();
		assertEquals(main.getString(R.string.back_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}
}
