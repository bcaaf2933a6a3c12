/*
 * Helpers shared by the screen tests. user() writes a fixed profile into the app's preferences,
 * and start() builds an activity and drains whatever activities it started during creation.
 * click() and screen() read which activity a click started, and fling() feeds a synthetic
 * horizontal swipe to a view's touch listener. Tests call user() before start() so that the
 * activity reads the profile when it is created.
 */
package screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The user data as the forms store it, and the steps the screen tests share. */
final class Screens
{
	static SharedPreferences user()
	{
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("appYBiorhythm", 0);
		// A fixed profile with its data marked set, the location switch off, the next update check
		// at the largest long and consent status 1, so screens use the birth location and never
		// find an update check due; commit writes synchronously.
		prefs.edit().putString("userFirstName", "Ana").putString("userLastName", "Pop")
				.putString("userBirthDateTime", "1990,5,17,14,30,0,2").putString("userBirthLocation", "44.4268,26.1025,80")
				.putBoolean("userDataSetOK", true).putBoolean("appCurrentLocationForMoonSun", false)
				.putLong("prefKeyNextUpdateCheck", Long.MAX_VALUE).putLong("userConsentStatus", 1L)
				.putBoolean("hasShortCutAdded", true).commit();
		return prefs;
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent)
	{
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Runs the work the activity posted during setup before the test looks at it.
		ShadowLooper.idleMainLooper();
		while (shadowOf(activity).getNextStartedActivity() != null) ;
		return activity;
	}

	/** Clicks the view and returns the activity it started, or null. */
	static Intent click(Activity activity, View view)
	{
		view.performClick();
		// Returns null when the click started nothing, as in the test without a network.
		return shadowOf(activity).getNextStartedActivity();
	}

	static String screen(Intent intent)
	{
		// Needs an explicit intent; an intent with no component makes this throw.
		return intent.getComponent().getClassName();
	}

	/** A horizontal fling from x to x2 through the view's touch listener. */
	static void fling(View view, float x, float x2)
	{
		View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
		long t = SystemClock.uptimeMillis();
		// Sends four events 10 ms apart, all at y 300: down at x, two moves at one third and two
		// thirds of the way, then up at x2. For x 100 and x2 600 the positions are 100, about
		// 266.7, about 433.3 and 600.
		for (int i = 0; i <= 3; i++)
		{
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			listener.onTouch(view, MotionEvent.obtain(t, t + i * 10, action, x + (x2 - x) * i / 3, 300, 0));
		}
	}
}
