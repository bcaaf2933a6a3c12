// Stand-in for the Material Components chip: a check box whose field z is the checked-change
// listener SettingsCheckedListener hands changes on to.
package com.google.android.material.chip;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

public class Chip extends AppCompatCheckBox
{
	public CompoundButton.OnCheckedChangeListener z;
	
	public Chip(Context context)
	{
		super(context);
	}
}
