/*
 * Turns a stored language code into a Locale, makes it the JVM default and writes it into the
 * context's Resources configuration, so later lookups through that Resources use it.
 */
package localization;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the app's language, stored as a code such as "en_US".
 */
public final class LocaleHelper
{
	private LocaleHelper()
	{
	}
	
	/**
	 * "en_US" gives Locale("en", "US"), "ro" gives Locale("ro"); the locale becomes the default
	 * and the context's resources are switched to it.
	 */
	@SuppressWarnings("deprecation")
	public static Locale applyLocale(Context context, String code)
	{
		String[] parts = code.split("_");
		Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		// Edits a copy, then hands it to updateConfiguration, which replaces the Resources'
		// configuration as a whole.
		Configuration config = new Configuration(resources.getConfiguration());
		config.setLocale(locale);
		resources.updateConfiguration(config, resources.getDisplayMetrics());
		return locale;
	}
}
