/*
 * Finds a view by ID anywhere under root and returns it cast to the caller's field type; a missing
 * ID throws NullPointerException carrying the ID's resource name.
 */
package databinding;

import android.view.View;

/**
 * The lookup the bindings of this package share: a view of the layout that must be there.
 */
final class RequiredViews
{
	private RequiredViews()
	{
	}
	
	@SuppressWarnings("unchecked")
	static <T extends View> T find(View root, int id)
	{
		View view = root.findViewById(id);
		if (view == null)
			throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
		return (T) view;
	}
}
