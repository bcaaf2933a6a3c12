/*
 * Each screen extends this activity and combines its helpers. hasNavigationBar and hasGestureBar
 * read system resources to tell how navigation is shown, and navigationBarHeight gives the room to
 * leave. applyFullScreen hides the bars through whichever API the running version supports.
 */
package base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of every screen: opens the other screens and answers how the system bars are laid
 * out, so each screen either goes full screen or lifts its bottom container above the bar.
 */
public class BaseActivity extends AppCompatActivity
{
	/**
	 * Starts the given activity.
	 */
	public void openActivity(Class<?> activity)
	{
		startActivity(new Intent(this, activity));
	}
	
	/**
	 * The device shows a navigation bar (the system's config_showNavigationBar).
	 */
	public static boolean hasNavigationBar(Context context)
	{
		Resources resources = context.getResources();
		// A lookup by name returns 0 when the system lacks the resource, and the check turns that
		// into false instead of an exception.
		int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
		return id > 0 && resources.getBoolean(id);
	}
	
	/**
	 * Gesture navigation is in use: the system's navigation mode 2.
	 */
	public static boolean hasGestureBar()
	{
		// Read from the system resources, since the navigation mode is a platform setting.
		Resources resources = Resources.getSystem();
		int id = resources.getIdentifier("config_navBarInteractionMode", "integer", "android");
		return id > 0 && resources.getInteger(id) == 2;
	}
	
	/**
	 * The height in pixels of the system navigation bar, 0 when the system has none.
	 */
	public int navigationBarHeight()
	{
		Resources resources = getResources();
		int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		// A missing dimension yields 0, so callers can add the result to padding without checking.
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}
	
	/**
	 * Hides the system bars; a swipe from the edge shows them for a while.
	 */
	@SuppressWarnings("deprecation")
	public void applyFullScreen()
	{
		// From Android 11, WindowInsetsController replaces the visibility flags; older versions
		// still need the flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
		{
			WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
			controller.hide(WindowInsets.Type.systemBars());
			controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
		}
		else
		{
			// Sticky immersive mode hides the bars again on its own after a swipe reveals them.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
}
