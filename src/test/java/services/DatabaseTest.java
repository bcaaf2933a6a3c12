/*
 * Checks, under Robolectric, that AppDatabase opens a database at version 20221201 whose numbers
 * table has every listed column filled for a row. Raw queries go straight through db.helper. The
 * first cursor is given to db, and the last assertion expects db.close() to close it. The
 * compatibility methods are checked as the single strings they return.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's database as the screens read it through AppDatabase, built from the asset SQL. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest
{
	@Test
	public void numberRowsHoldWhatTheDefinitionScreenReads()
	{
		AppDatabase db = new AppDatabase(RuntimeEnvironment.getApplication());
		db.open();
		assertEquals(20221201, db.version());
		Cursor seven = db.helper.query("SELECT * FROM numbers WHERE code = 'en_7'");
		// The isClosed assertion at the end depends on this hand-over; without it, db.close()
		// would have no cause to close this cursor.
		db.cursor = seven;
		assertTrue(seven.moveToFirst());
		for (String column : new String[] {"id", "code", "title", "symbol", "element", "planet", "colors", "stones", "metals", "fav_day", "fav_month", "comp_nr", "desc"})
		{
			// The column name is the assertion message, so a null value names its column.
			assertNotNull(column, seven.getString(seven.getColumnIndex(column)));
		}
		assertEquals("The Seeker", seven.getString(seven.getColumnIndex("title")));
		// Bound-argument form of query; this cursor is not handed to db, so it is closed here by
		// hand.
		Cursor eleven = db.helper.query("SELECT title FROM numbers WHERE code = ?", "ro_11");
		assertTrue(eleven.moveToFirst());
		assertEquals("Vizionarul", eleven.getString(0));
		eleven.close();
		// Two comma-separated lists joined by " | ".
		assertEquals("2, 4, 8, 11, 22 | 3, 9", db.numberCompatibility("ro_11"));
		assertEquals("1, 3, 5, 7, 9, 11 | 4, 10", db.signCompatibility("en_1"));
		// No lists for de_7 gives an empty string, not null.
		assertEquals("", db.numberCompatibility("de_7"));
		db.close();
		assertTrue(seven.isClosed());
	}
}
