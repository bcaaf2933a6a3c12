/*
 * The policy address is read from the fragment at click time, so both links always use the current
 * value.
 */
package app.consent;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ui.ActivityHelper;

/**
 * The consent screen's links: 0 opens the privacy policy, any other the terms, which are the
 * policy's page without its '#' anchor.
 */
public final class DialogClickListener implements View.OnClickListener
{
	public final AppCompatActivity activity;
	public final AppInfoFragment fragment;
	public final int which;
	
	public DialogClickListener(AppCompatActivity activity, AppInfoFragment fragment, int which)
	{
		this.activity = activity;
		this.fragment = fragment;
		this.which = which;
	}
	
	@Override
	public void onClick(View view)
	{
		String policy = fragment.getPrivacyPolicies();
		if (which == 0)
		{
			ActivityHelper.openUrl(activity, policy);
		}
		else
		{
			// The address is cut at its first '#'. An address ending in '#privacy' opens the same
			// page without that part, and an address with no '#' opens unchanged.
			int anchor = policy.indexOf('#');
			ActivityHelper.openUrl(activity, anchor == -1 ? policy : policy.substring(0, anchor));
		}
	}
}
