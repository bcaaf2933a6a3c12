/*
 * Both the closed spinner and its drop-down rows pass through withImage. It leaves the platform's
 * text view as it is unless images is set; then it puts the matching drawable at the start of the
 * row.
 */
package common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner adapter over option names; when images (drawable names) are given, each name shows its
 * image beside it.
 */
public final class OptionAdapter extends ArrayAdapter<String>
{
	/**
	 * Public and assigned after construction. When set, it must have an entry for every position
	 * in names, or get throws.
	 */
	public ArrayList<String> images;
	
	public OptionAdapter(Context context, ArrayList<String> names)
	{
		super(context, android.R.layout.simple_spinner_item, names);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return withImage(super.getView(position, convertView, parent), position);
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		return withImage(super.getDropDownView(position, convertView, parent), position);
	}
	
	private View withImage(View view, int position)
	{
		if (images != null)
		{
			Context context = getContext();
			// getIdentifier returns 0 for an unknown name. Passing 0 below simply leaves no left
			// drawable.
			int id = context.getResources().getIdentifier(images.get(position), "drawable", context.getPackageName());
			// The simple_spinner layouts are a bare TextView, which makes this cast hold.
			TextView text = (TextView) view;
			text.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
			text.setCompoundDrawablePadding(16);
		}
		return view;
	}
}
