/*
 * Sets three layout flags on the decor view and clears both bar colours, so content extends under
 * the bars while the bars stay visible.
 */
package legacy;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Before Android S: the activity draws behind transparent system bars through the legacy
 * system-UI flags. Called before super.onCreate.
 */
public final class LegacyEdgeToEdgeHelper
{
	public final Activity activity;
	
	public LegacyEdgeToEdgeHelper(Activity activity)
	{
		this.activity = activity;
	}
	
	@SuppressWarnings("deprecation")
	public void setUp()
	{
		Window window = activity.getWindow();
		// LAYOUT_STABLE keeps the reported insets steady as bars show and hide; no hide flag is
		// set.
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
		window.setStatusBarColor(Color.TRANSPARENT);
		window.setNavigationBarColor(Color.TRANSPARENT);
	}
}
