/*
 * Static Android helpers: a best-effort device location, dp to pixel conversion, and field
 * validators. Each validator reads an EditText, sets an error on it when the check fails, and
 * returns the outcome. All of them trim the text first. validateRange and validateTimeZone share
 * inRange, which accepts only whole decimal numbers, while validateCoordinate parses a double.
 */
package util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * The device's location, dp sizes and the checks of the profile forms' fields.
 */
public final class LocationHelper
{
	private LocationHelper()
	{
	}

	/**
	 * The newest last-known fix of the enabled providers; without permission or a fix, a location
	 * at 0, 0, altitude 0.
	 */
	public static Location getLocation(Context context)
	{
		Location newest = null;
		// Either permission is enough. With neither one granted, no provider is asked and the
		// fallback is returned.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
		{
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (manager != null)
			{
				// Only enabled providers are listed. Each gives its cached last fix, which may be
				// old, and the newest fix by its own time wins.
				for (String provider : manager.getProviders(true))
				{
					Location fix = manager.getLastKnownLocation(provider);
					// The comparison is strict, so on equal times the fix from the earlier
					// provider in the list is kept.
					if (fix != null && (newest == null || fix.getTime() > newest.getTime()))
					{
						newest = fix;
					}
				}
			}
		}
		// a new Location stands at 0, 0, altitude 0
		return newest != null ? newest : new Location("");
	}

	public static int dpToPx(Context context, int dp)
	{
		// Rounded to whole pixels: 16 dp is 44 px at density 2.75, and 24 px at density 1.5.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * The field must not be blank.
	 */
	public static boolean validateText(EditText field)
	{
		if (field.getText().toString().trim().isEmpty())
		{
			field.setError("Required");
			return false;
		}
		return true;
	}

	/**
	 * A whole number in [min, max]; an empty field gets the default filled in.
	 */
	public static boolean validateRange(EditText field, int min, int max, int defaultValue)
	{
		String text = field.getText().toString().trim();
		if (text.isEmpty())
		{
			// An empty field passes and gets the default written into it, so later reads find a
			// number. The default itself is never range-checked.
			field.setText(String.valueOf(defaultValue));
			return true;
		}
		if (!inRange(text, min, max))
		{
			field.setError(String.format(Locale.US, "A whole number from %d to %d", min, max));
			return false;
		}
		return true;
	}

	/**
	 * The UTC offset in whole hours, -12 to 14.
	 */
	public static boolean validateTimeZone(EditText field)
	{
		// Unlike validateRange, blank text fails here. "+3" passes because Integer.parseInt
		// accepts a leading plus, and "3.5" fails.
		if (!inRange(field.getText().toString().trim(), -12, 14))
		{
			field.setError("UTC offset in hours, from -12 to 14");
			return false;
		}
		return true;
	}

	/**
	 * A latitude within ±90 degrees, or a longitude within ±180.
	 */
	public static boolean validateCoordinate(EditText field, boolean isLatitude)
	{
		double limit = isLatitude ? 90.0 : 180.0;
		boolean ok;
		try
		{
			double value = Double.parseDouble(field.getText().toString().trim());
			// NaN fails both comparisons and is rejected. "1e2" parses as 100, so it passes as a
			// longitude but not as a latitude.
			ok = value >= -limit && value <= limit;
		}
		catch (NumberFormatException e)
		{
			ok = false;
		}
		if (!ok)
		{
			// %.0f prints the limits as -90 and 90, or as -180 and 180.
			field.setError(String.format(Locale.US, "Degrees from %.0f to %.0f", -limit, limit));
		}
		return ok;
	}

	private static boolean inRange(String text, int min, int max)
	{
		try
		{
			int value = Integer.parseInt(text);
			// Both ends are inclusive: with -12 and 14, "14" passes and "15" fails. Text too long
			// for an int also fails, through the exception.
			return value >= min && value <= max;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}
}
