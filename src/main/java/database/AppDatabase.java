/*
 * A thin reader over DatabaseHelper. Each lookup runs a one-parameter query through first, which
 * returns the first column of the first row, or null when there is none. The public methods turn
 * that null into -1 or an empty string.
 */
package database;

import android.content.Context;
import android.database.Cursor;

/**
 * Reads the app's database: helper is the DatabaseHelper, cursor the last cursor a caller read.
 */
public final class AppDatabase
{
	public final DatabaseHelper helper;
	/**
	 * close releases whatever cursor was last assigned here; first keeps its own local cursor and
	 * never stores it in this field.
	 */
	public Cursor cursor;
	
	public AppDatabase(Context context)
	{
		this.helper = new DatabaseHelper(context);
	}
	
	public void open()
	{
		helper.open();
	}
	
	/**
	 * Closes the last cursor and the database.
	 */
	public void close()
	{
		if (cursor != null)
		{
			cursor.close();
		}
		helper.close();
	}
	
	/**
	 * The version of the data, -1 when the versions table has no 'database' row.
	 */
	public int version()
	{
		String version = first("SELECT version FROM versions WHERE name = ?", "database");
		// A version value that is not a number makes parseInt throw NumberFormatException.
		return version == null ? -1 : Integer.parseInt(version);
	}
	
	/**
	 * A number's compatibility, "good list | bad list"; "" when the number has no row.
	 */
	public String numberCompatibility(String code)
	{
		String value = first("SELECT comp_nr FROM numbers WHERE code = ?", code);
		return value == null ? "" : value;
	}
	
	/**
	 * A zodiac sign's compatibility, "good list | bad list"; "" when the sign has no row.
	 */
	public String signCompatibility(String code)
	{
		String value = first("SELECT comp_signs FROM zodiac_signs_desc WHERE code = ?", code);
		return value == null ? "" : value;
	}
	
	private String first(String sql, String value)
	{
		Cursor cursor = helper.query(sql, value);
		try
		{
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
		finally
		{
			// Closed in finally, so a failing read still frees the cursor.
			cursor.close();
		}
	}
}
