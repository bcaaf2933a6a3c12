/*
 * Starts Main under Robolectric and checks what its start sets up besides the chart: the pinned
 * launcher shortcut, the consent screen and its links, the ad slot, and the rebuild of an outdated
 * database. start waits for the consent update by putting an empty task on the consent component's
 * executor and waiting for it. That executor has a single thread, so the wait returns only after
 * every task queued before it. Then start drains the main looper so the answers run. It also
 * clears the started-activity list, so each test sees only the intents its own clicks cause.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import database.AppDatabase;

import consent.ConsentComponents;
import ro.priravik.ybiorhythm.Main;
import ro.priravik.ybiorhythm.R;

/** What Main's start sets up besides the chart, and the database version check. */
@RunWith(RobolectricTestRunner.class)
public class StartServicesTest
{
	private static SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("appYBiorhythm", Context.MODE_PRIVATE);
	}
	
	/** Starts Main and lets its consent update finish and answer on the main thread. */
	private static Main start() throws Exception
	{
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		FutureTask<Void> queued = new FutureTask<>(() -> null);
		ConsentComponents.from(main).executor.execute(queued);
		// A consent update still running after ten seconds fails the test with a TimeoutException.
		queued.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(main).clearNextStartedActivities();
		return main;
	}
	
	@Test
	public void launcherShortcutIsRequestedOnce() throws Exception
	{
		Main main = start();
		ShortcutManager shortcuts = main.getSystemService(ShortcutManager.class);
		// Exactly one pinned shortcut, with the id "shortcut", and the preference flag recording
		// that it was requested.
		assertEquals(1, shortcuts.getPinnedShortcuts().size());
		assertEquals("shortcut", shortcuts.getPinnedShortcuts().get(0).getId());
		assertTrue(prefs().getBoolean("hasShortCutAdded", false));
		// Asking again to pin a disabled shortcut throws, so the next start must not ask.
		shortcuts.disableShortcuts(Collections.singletonList("shortcut"));
		start();
		// Still one, and this start did not throw, so the stored flag kept Main from asking again.
		assertEquals(1, shortcuts.getPinnedShortcuts().size());
	}
	
	@Test
	public void consentScreenShowsUntilAccepted() throws Exception
	{
		Main main = start();
		main.findViewById(R.id.privacyPolicy).performClick();
		assertEquals("https://apps.example/android/app/terms.php#privacy_policy", shadowOf(main).getNextStartedActivity().getDataString());
		main.findViewById(R.id.terms).performClick();
		assertEquals("https://apps.example/android/app/terms.php", shadowOf(main).getNextStartedActivity().getDataString());
		main.findViewById(R.id.consentButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Accepting stores 1, removes the consent button at once, and a new start does not show it
		// again.
		assertEquals(1L, prefs().getLong("userConsentStatus", 0L));
		assertNull(main.findViewById(R.id.consentButton));
		assertNull(start().findViewById(R.id.consentButton));
	}
	
	@Test
	public void declineClosesTheApp() throws Exception
	{
		Main main = start();
		main.findViewById(R.id.actionButton).performClick();
		assertTrue(main.isFinishing());
		// The default of -1 tells a stored 0 from a missing value.
		assertEquals(0L, prefs().getLong("userConsentStatus", -1L));
	}
	
	@Test
	public void adSlotHoldsTheAdAndItsClickOpensTheLink() throws Exception
	{
		Main main = start();
		ViewGroup slot = main.getBinding().mainGoogleAds;
		// The slot holds exactly one view, and its click opens the store page for this package.
		assertEquals(1, slot.getChildCount());
		slot.getChildAt(0).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
	}
	
	@Test
	public void anOutdatedDatabaseIsRebuiltAtStartAndSaidSo() throws Exception
	{
		AppDatabase db = new AppDatabase(RuntimeEnvironment.getApplication());
		db.open();
		assertEquals(20221201, db.version());
		db.close();
		start();
		// A database already at the current version gives no toast at start.
		assertNull(ShadowToast.getLatestToast());
		db.open();
		// Version 1 makes the database look outdated on the next start.
		db.helper.getWritableDatabase().execSQL("UPDATE versions SET version = 1");
		db.close();
		Main main = start();
		db.open();
		assertEquals(20221201, db.version());
		db.close();
		// The rebuild is reported with error_db_version filled with the new version number.
		assertEquals(main.getString(R.string.error_db_version, 20221201), ShadowToast.getTextOfLatestToast());
	}
}
