/*
 * Maps a spinner position to a language code through codes, so codes must follow the spinner's
 * item order.
 */
package handlers;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import ro.priravik.ybiorhythm.Settings;

/**
 * Language spinner: once the user has touched it, a code other than the current one is stored as
 * appLanguage and the screen is recreated in that language.
 */
public final class LocaleSelectedListener implements AdapterView.OnItemSelectedListener
{
	public final Settings settings;
	public final ArrayList<String> codes;
	
	public LocaleSelectedListener(Settings settings, ArrayList<String> codes, ArrayList<String> names)
	{
		this.settings = settings;
		this.codes = codes;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// A position past the end of codes throws IndexOutOfBoundsException.
		String code = codes.get(position);
		
		// The spinner also reports the selection placed on start; only a touched spinner counts.
		if (!settings.localeChanged || code.equals(settings.prefLocale))
			return;
		
		// apply updates the in-memory preferences before returning, so the recreated activity
		// already reads the new code.
		settings.appPref.edit().putString("appLanguage", code).apply();
		settings.recreate();
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
