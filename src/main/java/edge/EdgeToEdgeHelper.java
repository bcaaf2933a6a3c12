/*
 * Turns off decor fitting and clears both system bar colours, so content is laid out under the
 * status and navigation bars and must apply window insets itself.
 */
package edge;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

/**
 * From Android S on: the activity draws behind transparent system bars. Called before
 * super.onCreate.
 */
public final class EdgeToEdgeHelper
{
	public final Activity activity;
	
	public EdgeToEdgeHelper(Activity activity)
	{
		this.activity = activity;
	}
	
	public void setUp()
	{
		Window window = activity.getWindow();
		window.setDecorFitsSystemWindows(false);
		window.setStatusBarColor(Color.TRANSPARENT);
		window.setNavigationBarColor(Color.TRANSPARENT);
	}
}
