package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.google.android.gms.internal.ads.gk;

import database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's database as the screens read it through gk, built from the asset SQL. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest
{
	@Test
	public void numberRowsHoldWhatTheDefinitionScreenReads()
	{
		gk db = new gk(RuntimeEnvironment.getApplication());
		db.n();
		assertEquals(20221201, db.g());
		Cursor seven = ((DatabaseHelper) db.s).query("SELECT * FROM numbers WHERE code = 'en_7'");
		db.t = seven;
		assertTrue(seven.moveToFirst());
		for (String column : new String[] {"id", "code", "title", "symbol", "element", "planet", "colors", "stones", "metals", "fav_day", "fav_month", "comp_nr", "desc"})
		{
			assertNotNull(column, seven.getString(gk.f(seven, column)));
		}
		assertEquals("The Seeker", seven.getString(gk.f(seven, "title")));
		Cursor eleven = ((DatabaseHelper) db.s).query("SELECT title FROM numbers WHERE code = ?", "ro_11");
		assertTrue(eleven.moveToFirst());
		assertEquals("Vizionarul", eleven.getString(0));
		eleven.close();
		assertEquals("2, 4, 8, 11, 22 | 3, 9", db.h("ro_11"));
		assertEquals("1, 3, 5, 7, 9, 11 | 4, 10", db.j("en_1"));
		assertEquals("", db.h("de_7"));
		db.c();
		assertTrue(seven.isClosed());
	}
}
