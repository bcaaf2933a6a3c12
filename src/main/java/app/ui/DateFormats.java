/*
 * Shared US-locale date formats built once in the static initializer; two are kept as fields.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats
{
	public static final SimpleDateFormat dateTimeFormat;
	public static final SimpleDateFormat dateMinuteFormat;
	
	static
	{
		// The embedded newline puts the date and the time of day on separate lines.
		dateTimeFormat = new SimpleDateFormat("yyyy MM dd\nHH:mm:ss", Locale.US);
		new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US);
		// Same layout as the full timestamp but without seconds.
		dateMinuteFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US);
		new SimpleDateFormat("HH:mm:ss", Locale.US);
	}
}
