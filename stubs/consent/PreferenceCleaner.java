// Stand-in for the consent SDK's cleaner of the keys it wrote into the app's default preferences.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class PreferenceCleaner
{
	private PreferenceCleaner()
	{
	}
	
	public static SharedPreferences defaultPreferences(Context context)
	{
		return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}
	
	public static void removeAll(Context context, Set<String> keys)
	{
		SharedPreferences.Editor editor = defaultPreferences(context).edit();
		for (String key : keys)
		{
			editor.remove(key);
		}
		editor.apply();
	}
}
