/*
 * Writes a spinner's zero-based position into settings.appPref, under one of two keys that which
 * fixes at construction.
 */
package handlers;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import ro.priravik.ybiorhythm.Settings;

/**
 * Stores the index chosen in a Settings spinner: which 0 is the house system, 1 the gematria
 * system.
 */
public final class IndexSelectedListener implements AdapterView.OnItemSelectedListener
{
	public final Settings settings;
	public final int which;
	
	public IndexSelectedListener(Settings settings, ArrayList<String> options, int which)
	{
		this.settings = settings;
		this.which = which;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// Any which other than 0 selects appGematriaSystem. apply updates memory at once and
		// writes to disk asynchronously, and the spinner's initial selection is stored too.
		settings.appPref.edit().putInt(which == 0 ? "appHouseSystem" : "appGematriaSystem", position).apply();
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
