// Stand-in for the consent SDK's store: its own preferences file, and the keys it wrote into the
// app's default preferences (kept under "written_values").
package consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public final class ConsentStore
{
	public final Context context;
	public final SharedPreferences preferences;
	public final HashSet<String> writtenKeys;
	
	public ConsentStore(Context context)
	{
		this.context = context;
		this.preferences = context.getSharedPreferences("consent_sdk", Context.MODE_PRIVATE);
		this.writtenKeys = new HashSet<>(preferences.getStringSet("written_values", new HashSet<>()));
	}
}
