/*
 * Removes fragment from its activity's support fragment manager on click. The removal is committed
 * asynchronously, and requireActivity throws IllegalStateException once the fragment is detached.
 */
package handlers;

import android.view.View;

import ro.priravik.ybiorhythm.settings.FragUserData;

/**
 * Closes the user form without saving, as FragMateClickListener mode 1 does for the mate form.
 */
public final class PickerClickListener implements View.OnClickListener
{
	public final FragUserData fragment;

	public PickerClickListener(FragUserData fragment, int mode)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		fragment.requireActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
	}
}
