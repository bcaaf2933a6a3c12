/*
 * Accepting writes status 1 first, then removes the consent fragment in a transaction on the
 * activity's fragment manager.
 */
package app.consent;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The consent screen's accept button: stores the app's consent status 1 and removes the screen.
 */
public final class ConsentClickListener implements View.OnClickListener
{
	public final SharedPreferences.Editor editor;
	public final AppCompatActivity activity;
	public final AppInfoFragment fragment;
	
	public ConsentClickListener(SharedPreferences.Editor editor, AppCompatActivity activity, AppInfoFragment fragment)
	{
		this.editor = editor;
		this.activity = activity;
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		// apply writes to disk later, but the in-memory preferences change at once. A read of
		// userConsentStatus through the same preferences therefore already sees 1, and the screen
		// is not offered again.
		editor.putLong("userConsentStatus", 1L).apply();
		activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
	}
}
