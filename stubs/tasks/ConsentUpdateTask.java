// Stand-in for the consent SDK's consent-info update. No consent server can be reached here, so
// the update finds consent not required: run on the component's executor, it records that in the
// SDK's store (and the key it writes into the app's default preferences), then calls the success
// listener on the activity's main thread. Without an app id it calls the failure listener instead.
package tasks;

import android.app.Activity;

import java.util.HashSet;

import app.callbacks.NamedFlag;

import consent.ConsentComponent;
import consent.ConsentInfo;
import consent.ConsentStore;
import consent.PreferenceCleaner;

public final class ConsentUpdateTask implements Runnable
{
	private final ConsentComponent component;
	private final Activity activity;
	private final NamedFlag parameters;
	private final ConsentInfo.OnUpdateSuccessListener success;
	private final ConsentInfo.OnUpdateFailureListener failure;
	private final int consentType;
	private final boolean misconfigured;
	
	/**
	 * @param parameters the request; its label is the app id
	 */
	public ConsentUpdateTask(ConsentComponent component, Activity activity, NamedFlag parameters, ConsentInfo.OnUpdateSuccessListener success, ConsentInfo.OnUpdateFailureListener failure, int consentType, boolean misconfigured)
	{
		this.component = component;
		this.activity = activity;
		this.parameters = parameters;
		this.success = success;
		this.failure = failure;
		this.consentType = consentType;
		this.misconfigured = misconfigured;
	}
	
	@Override
	public void run()
	{
		if (parameters.label == null || parameters.label.isEmpty())
		{
			activity.runOnUiThread(() -> failure.onConsentInfoUpdateFailure("The request has no app id"));
			return;
		}
		ConsentStore store = component.provider.get().store;
		PreferenceCleaner.defaultPreferences(component.context).edit().putInt("IABTCF_gdprApplies", 0).apply();
		store.writtenKeys.add("IABTCF_gdprApplies");
		// These values are always the same here, whereas the real SDK stores the status values
		// that the consent server returns.
		store.preferences.edit()
				.putInt("consent_status", 1)
				.putInt("consent_type", consentType)
				.putInt("privacy_options_requirement_status", 1)
				.putBoolean("is_pub_misconfigured", misconfigured)
				.putString("stored_info", parameters.label)
				.putStringSet("written_values", new HashSet<>(store.writtenKeys))
				.apply();
		activity.runOnUiThread(success::onConsentInfoUpdateSuccess);
	}
}
