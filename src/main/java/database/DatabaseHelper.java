/*
 * Extends the platform's open helper. Creating the file runs the asset script, and an upgrade
 * drops every user table and runs the script again. open forces the file to be opened or created
 * and records that in opened, and close clears the flag. rebuild does the same drop-and-build
 * inside one transaction, so a failing statement leaves the old tables in place.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app's SQLite database, built from the SQL in the assets on first open. update() (when
 * needsUpdate is set) and rebuild() drop its tables and build them again from the same SQL.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
	private static final String SCRIPT = "ybiorhythm.sql";
	
	private final Context context;
	public boolean opened;
	public boolean needsUpdate;
	public boolean invalidated;
	
	public DatabaseHelper(Context context)
	{
		// Version 1: raising this number makes onUpgrade rebuild all data from the script.
		super(context, "ybiorhythm.db", null, 1);
		this.context = context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		build(db);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		drop(db);
		build(db);
	}
	
	public void open()
	{
		// Opening for writing is what runs onCreate or onUpgrade when they are due.
		getWritableDatabase();
		opened = true;
	}
	
	@Override
	public synchronized void close()
	{
		super.close();
		opened = false;
	}
	
	/**
	 * Runs a SELECT; the arguments fill its '?' in order.
	 */
	public Cursor query(String sql, String... args)
	{
		return getReadableDatabase().rawQuery(sql, args);
	}
	
	public void update()
	{
		if (needsUpdate)
		{
			rebuild();
			needsUpdate = false;
		}
	}
	
	public void rebuild()
	{
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try
		{
			drop(db);
			build(db);
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
		invalidated = false;
	}
	
	private static void drop(SQLiteDatabase db)
	{
		// Skips the platform's android_metadata and SQLite's internal tables, which must not be
		// dropped.
		Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'android%' AND name NOT LIKE 'sqlite%'", null);
		try
		{
			while (tables.moveToNext())
			{
				// The name is quoted, so tables named with spaces or keywords still drop.
				db.execSQL("DROP TABLE IF EXISTS \"" + tables.getString(0) + "\"");
			}
		}
		finally
		{
			tables.close();
		}
	}
	
	/**
	 * Runs the asset's statements; each ends with ';' at the end of a line, "--" lines are notes.
	 */
	private void build(SQLiteDatabase db)
	{
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(SCRIPT), StandardCharsets.UTF_8)))
		{
			StringBuilder statement = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null)
			{
				// Only whole comment lines are skipped; a comment after SQL on the same line stays
				// part of the statement.
				if (line.trim().startsWith("--"))
				{
					continue;
				}
				statement.append(line).append('\n');
				// A statement spanning several lines runs once a line ends in ';'. Text after the
				// last such line is never run.
				if (line.trim().endsWith(";"))
				{
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Cannot read the database script " + SCRIPT, e);
		}
	}
}
