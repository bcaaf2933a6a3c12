package com.google.android.gms.internal.ads;

import android.content.Context;
import android.database.Cursor;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import database.DatabaseHelper;

/**
 * The app's own code under a shortened name, in two uses. Made with a Context it reads the app's
 * database: s is the DatabaseHelper, t the last cursor a caller read. Made with views it is the
 * update pop-up's binding: s the container, t the pop-up layout.
 */
public final class gk
{
	public Object s;
	public Object t;
	
	public gk(Context context)
	{
		this.s = new DatabaseHelper(context);
	}
	
	public gk(FrameLayout container, ConstraintLayout popUpLayout, TextView dismiss, TextView instructions)
	{
		this.s = container;
		this.t = popUpLayout;
	}
	
	public static int f(Cursor cursor, String column)
	{
		return cursor.getColumnIndex(column);
	}
	
	/**
	 * Opens the database.
	 */
	public void n()
	{
		((DatabaseHelper) s).open();
	}
	
	/**
	 * Closes the last cursor and the database.
	 */
	public void c()
	{
		if (t instanceof Cursor)
		{
			((Cursor) t).close();
		}
		((DatabaseHelper) s).close();
	}
	
	/**
	 * The version of the data, -1 when the versions table has no 'database' row.
	 */
	public int g()
	{
		String version = first("SELECT version FROM versions WHERE name = ?", "database");
		return version == null ? -1 : Integer.parseInt(version);
	}
	
	/**
	 * A number's compatibility, "good list | bad list"; "" when the number has no row.
	 */
	public String h(String code)
	{
		String value = first("SELECT comp_nr FROM numbers WHERE code = ?", code);
		return value == null ? "" : value;
	}
	
	/**
	 * A zodiac sign's compatibility, "good list | bad list"; "" when the sign has no row.
	 */
	public String j(String code)
	{
		String value = first("SELECT comp_signs FROM zodiac_signs_desc WHERE code = ?", code);
		return value == null ? "" : value;
	}
	
	private String first(String sql, String value)
	{
		Cursor cursor = ((DatabaseHelper) s).query(sql, value);
		try
		{
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
		finally
		{
			cursor.close();
		}
	}
}
