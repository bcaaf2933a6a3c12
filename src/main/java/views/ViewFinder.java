/*
 * Searches the subtree of each direct child in child order and returns the first match. A root
 * that is not a ViewGroup has no children, so it yields null without any search.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups as view binding does them.
 */
public final class ViewFinder
{
	private ViewFinder()
	{
	}
	
	/**
	 * The view with the id under one of rootView's children, or null; rootView itself is not
	 * matched.
	 */
	public static View findChildViewById(View rootView, int id)
	{
		if (!(rootView instanceof ViewGroup))
			return null;
		
		ViewGroup group = (ViewGroup) rootView;
		int count = group.getChildCount();
		
		for (int i = 0; i < count; i++)
		{
			View view = group.getChildAt(i).findViewById(id);
			if (view != null)
				return view;
		}
		
		return null;
	}
}
