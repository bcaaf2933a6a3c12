/*
 * Inflates the birth data form and resolves its sixteen views through RequiredViews.find. Date and
 * time are split over seven EditTexts and the location over three. UserClickListener reads these
 * back as text, joins them with commas and validates them field by field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ro.priravik.ybiorhythm.R;

/**
 * The birth data form's views (R.layout.frag_profile), for FragUserData and FragMateData alike.
 * The seventh date field, millisecond, holds the UTC offset in hours.
 */
public final class ProfileBinding
{
	public final ConstraintLayout root;
	public final TextView title;
	public final ImageView pickerButton;
	public final EditText firstName;
	public final EditText lastName;
	public final EditText year;
	public final EditText month;
	public final EditText day;
	public final EditText hour;
	public final EditText minute;
	public final EditText second;
	public final EditText millisecond;
	public final ImageView actionButton;
	/**
	 * These three fields accept text in any form; UserClickListener mode 1 fills them with '.'
	 * decimals, to four, four and two places.
	 */
	public final EditText latitude;
	public final EditText longitude;
	public final EditText altitude;
	public final TextView saveButton;
	
	private ProfileBinding(ConstraintLayout root)
	{
		this.root = root;
		title = RequiredViews.find(root, R.id.title);
		pickerButton = RequiredViews.find(root, R.id.pickerButton);
		firstName = RequiredViews.find(root, R.id.firstName);
		lastName = RequiredViews.find(root, R.id.lastName);
		year = RequiredViews.find(root, R.id.year);
		month = RequiredViews.find(root, R.id.month);
		day = RequiredViews.find(root, R.id.day);
		hour = RequiredViews.find(root, R.id.hour);
		minute = RequiredViews.find(root, R.id.minute);
		second = RequiredViews.find(root, R.id.second);
		millisecond = RequiredViews.find(root, R.id.millisecond);
		actionButton = RequiredViews.find(root, R.id.actionButton);
		latitude = RequiredViews.find(root, R.id.latitude);
		longitude = RequiredViews.find(root, R.id.longitude);
		altitude = RequiredViews.find(root, R.id.altitude);
		saveButton = RequiredViews.find(root, R.id.saveButton);
	}
	
	/**
	 * Passing parent with attachToRoot false lets the inflater build LayoutParams from the root's
	 * layout_ attributes while leaving attachment to the caller, as a fragment's onCreateView
	 * requires.
	 */
	public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent)
	{
		return new ProfileBinding((ConstraintLayout) inflater.inflate(R.layout.frag_profile, parent, false));
	}
}
