/*
 * Copies the form's text from fragment.binding into the fragment's firstName, lastName,
 * birthDateTime and birthLocation before any check, so those fields hold raw input even when
 * validation fails. The values are written to fragment.sharedPreferences, the fragment removed and
 * the host activity recreated only when every LocationHelper validator passes.
 */
package listeners;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;
import java.util.regex.Pattern;

import databinding.ProfileBinding;
import ro.priravik.ybiorhythm.settings.FragUserData;
import util.LocationHelper;

/**
 * The user form's twin of FragMateClickListener mode 0 and ActionClickListener 0. The argument
 * order selects the action: (fragment, context) validates and saves the form under the "user"
 * keys; (context, fragment) fills the location fields from the device.
 */
public final class UserClickListener implements View.OnClickListener
{
	public final int mode;
	public final FragUserData fragment;
	public final Context context;

	public UserClickListener(FragUserData fragment, Context context)
	{
		this.mode = 0;
		this.fragment = fragment;
		this.context = context;
	}

	public UserClickListener(Context context, FragUserData fragment)
	{
		this.mode = 1;
		this.context = context;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		ProfileBinding binding = fragment.binding;
		// Any mode other than 0 fills the location fields and returns without touching the other
		// fields.
		if (mode != 0)
		{
			// Example: a fix of 44.432251, 26.103889 with altitude 80.5 fills in 44.4323, 26.1039
			// and 80.50.
			Location location = LocationHelper.getLocation(context);
			// Locale.ENGLISH keeps '.' as the decimal separator.
			((EditText) binding.latitude).setText(String.format(Locale.ENGLISH, "%.4f", location.getLatitude()));
			((EditText) binding.longitude).setText(String.format(Locale.ENGLISH, "%.4f", location.getLongitude()));
			((EditText) binding.altitude).setText(String.format(Locale.ENGLISH, "%.2f", location.getAltitude()));
			return;
		}
		fragment.firstName = text(binding.firstName);
		fragment.lastName = text(binding.lastName);
		// The seventh field is the UTC offset in hours, kept to digits, '+' and '-'.
		String utcOffset = Pattern.compile("[^0-9-+]+").matcher(text(binding.millisecond)).replaceAll("");
		// Example: 1990, 5, 12, 8, 30, 0 and UTC+2 give "1990,5,12,8,30,0,+2", and an offset of
		// +5:30 becomes +530; text is joined before any check, so empty fields leave adjacent
		// commas.
		fragment.birthDateTime = String.format(fragment.locale, "%s,%s,%s,%s,%s,%s,%s", text(binding.year), text(binding.month),
				text(binding.day), text(binding.hour), text(binding.minute), text(binding.second), utcOffset);
		fragment.birthLocation = String.format(fragment.locale, "%s,%s,%s", text(binding.latitude), text(binding.longitude),
				text(binding.altitude));
		// Every field is checked, so each wrong one shows its error.
		boolean ok = LocationHelper.validateText((EditText) binding.firstName);
		// Each call sits to the left of && so it still runs after ok turns false.
		ok = LocationHelper.validateText((EditText) binding.lastName) && ok;
		ok = LocationHelper.validateRange((EditText) binding.year, -1000, 3000, 1900) && ok;
		ok = LocationHelper.validateRange((EditText) binding.month, 1, 12, 1) && ok;
		ok = LocationHelper.validateRange((EditText) binding.day, 1, 31, 1) && ok;
		ok = LocationHelper.validateRange((EditText) binding.hour, 0, 23, 0) && ok;
		ok = LocationHelper.validateRange((EditText) binding.minute, 0, 59, 0) && ok;
		ok = LocationHelper.validateRange((EditText) binding.second, 0, 59, 0) && ok;
		ok = LocationHelper.validateTimeZone((EditText) binding.millisecond) && ok;
		ok = LocationHelper.validateCoordinate((EditText) binding.latitude, true) && ok;
		ok = LocationHelper.validateCoordinate((EditText) binding.longitude, false) && ok;
		// Any failed check returns before storage, leaving the preferences and the open form as
		// they were.
		if (!ok)
		{
			return;
		}
		SharedPreferences.Editor editor = fragment.sharedPreferences.edit();
		editor.putString("userFirstName", fragment.firstName);
		editor.putString("userLastName", fragment.lastName);
		// userName joins the first and last names with a single space between them.
		editor.putString("userName", String.format(Locale.ENGLISH, "%s %s", fragment.firstName, fragment.lastName));
		editor.putString("userBirthDateTime", fragment.birthDateTime);
		editor.putString("userBirthLocation", fragment.birthLocation);
		editor.putBoolean("userDataSetOK", true);
		// apply updates memory at once, so the activity recreated next reads the new values; the
		// removal and recreate need context to be a FragmentActivity, or a ClassCastException
		// follows.
		editor.apply();
		((FragmentActivity) context).getSupportFragmentManager().beginTransaction().remove(fragment).commit();
		((Activity) context).recreate();
	}

	/**
	 * Casts to EditText and reads its current text; a non-EditText argument throws
	 * ClassCastException.
	 */
	private static String text(Object field)
	{
		return ((EditText) field).getText().toString();
	}
}
