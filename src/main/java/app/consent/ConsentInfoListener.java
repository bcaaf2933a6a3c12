/*
 * Both outcomes of a consent-info update end in showConsentScreen, so a failed update still offers
 * the screen. It reads the stored status from the preferences named in the binding and stops if
 * that status is already 1. Otherwise it builds the fragment's arguments from that same binding
 * and adds the fragment over the content view.
 */
package app.consent;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import builders.ChartBinding;

import consent.ConsentInfo;

/**
 * Answers the consent update, success or failure alike: while the app's own consent status
 * (userConsentStatus) is not 1, the app's consent screen (AppInfoFragment) is shown over the
 * activity that asked.
 */
public final class ConsentInfoListener implements ConsentInfo.OnUpdateSuccessListener, ConsentInfo.OnUpdateFailureListener
{
	private static final String TAG = "appConsentInfo";
	
	public final ChartBinding consent;
	
	public ConsentInfoListener(ChartBinding consent)
	{
		this.consent = consent;
	}
	
	@Override
	public void onConsentInfoUpdateSuccess()
	{
		showConsentScreen();
	}
	
	@Override
	public void onConsentInfoUpdateFailure(String error)
	{
		Log.w("Consent", "Consent update failed: " + error);
		showConsentScreen();
	}
	
	private void showConsentScreen()
	{
		// The binding's owner must be a FragmentActivity, or this cast throws ClassCastException.
		FragmentActivity activity = (FragmentActivity) consent.owner;
		if (activity.getSharedPreferences(consent.storeName, Context.MODE_PRIVATE).getLong("userConsentStatus", 0L) == 1L)
		{
			return;
		}
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		// One screen at a time; an activity already stopped gets it on its next start, which asks
		// again.
		if (fragmentManager.findFragmentByTag(TAG) != null || fragmentManager.isStateSaved())
		{
			return;
		}
		Bundle arguments = new Bundle();
		// primaryValue and secondaryValue must hold Integers; a null value throws on unboxing.
		arguments.putInt("appIconId", (Integer) consent.primaryValue);
		arguments.putInt("appNameId", (Integer) consent.secondaryValue);
		arguments.putString("appPrefName", consent.storeName);
		arguments.putString("appPrivacyPolicies", consent.key);
		AppInfoFragment fragment = new AppInfoFragment();
		fragment.setArguments(arguments);
		// The tag lets the lookup above find this fragment, so repeated updates never add a second
		// copy.
		fragmentManager.beginTransaction().add(android.R.id.content, fragment, TAG).commit();
	}
}
