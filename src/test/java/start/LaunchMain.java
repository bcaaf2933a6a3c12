/*
 * Renders the app's launcher screen to a PNG and prints its visible texts, so the layout can be
 * looked at without a device. The launcher activity is found by resolving a MAIN/LAUNCHER intent
 * within this package, then built through Robolectric's full lifecycle. The decor view is measured
 * and laid out at a fixed pixel size and drawn into a bitmap. printTexts then walks the same view
 * tree depth-first, printing in layout order.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the manifest's launcher activity under Robolectric, writes a screenshot of its
 * window to target/main.png and prints the texts it shows. Run with -Dtest=LaunchMain.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class LaunchMain
{
	@Test
	public void launch() throws Exception
	{
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// get(0) takes the first match; with no launcher activity in the manifest this throws
		// IndexOutOfBoundsException.
		ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
		// asSubclass throws ClassCastException if the resolved class is not an Activity.
		Class<? extends Activity> main = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
		// Runs the work the activity posted while starting, so the drawing shows its settled
		// state.
		ShadowLooper.idleMainLooper();
		View root = activity.getWindow().getDecorView();
		// xxhdpi is 3 pixels per dp, so the 360dp by 800dp configuration is 1080 by 2400 pixels.
		int width = 1080, height = 2400;
		// EXACTLY forces the window to the full bitmap size, whatever its content asks for.
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File(System.getProperty("screenshot", "target/main.png"));
		// getAbsoluteFile comes first because a bare file name has no parent, and getParentFile
		// would then return null.
		out.getAbsoluteFile().getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out))
		{
			// PNG is lossless, and the quality argument is ignored for it.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("Screenshot: " + out.getAbsolutePath());
		printTexts(root);
	}

	private static void printTexts(View view)
	{
		// An invisible or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
