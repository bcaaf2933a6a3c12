/*
 * Drives the Settings activity under Robolectric to test its update check and its database
 * refresh. A static block routes every https URL to Server, an HttpsURLConnection that answers
 * from the ANSWER system property and only for one host, else failing with an IOException. start
 * seeds the preferences so that a check is due or pushed out, sets the answer, and waits until
 * Settings writes a new next-check time. The tests tell which branch the check took from that
 * time: 38 days after the activity's start for a newer version, 31 for the same one, 7 after a
 * failure.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import database.AppDatabase;

import database.DatabaseHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ro.priravik.ybiorhythm.R;
import ro.priravik.ybiorhythm.Settings;

/** The database refresh and the update check of the Settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsServicesTest
{
	/**
	 * Next update-check time in epoch milliseconds; start writes 0 before a check it waits for,
	 * and Long.MAX_VALUE when no answer is given.
	 */
	private static final String KEY = "prefKeyNextUpdateCheck";
	/**
	 * 24 · 60 · 60 · 1000 = 86400000 milliseconds.
	 */
	private static final long DAY = 86400000L;
	/** The update server's answer, read by the stand-in server: a JSON body or an HTTP status. */
	private static final String ANSWER = "services.updateServerAnswer";
	
	/**
	 * A second setURLStreamHandlerFactory call in the JVM throws an Error, which the catch
	 * ignores; for any protocol but https the factory returns null, which leaves that protocol to
	 * the default handler.
	 */
	static
	{
		try
		{
			// Once per JVM; a copy of this class in another class loader finds it set, and the
			// server it set reads the same system property.
			URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new URLStreamHandler()
			{
				@Override
				protected URLConnection openConnection(URL url)
				{
					// Every https URL gets a Server; whether it answers is decided on each call in
					// answer().
					return new Server(url);
				}
			} : null);
		}
		catch (Error alreadySet)
		{
		}
	}
	
	/** The update server: answers apps.vendor.example from the test's answer, nothing else. */
	private static final class Server extends HttpsURLConnection
	{
		Server(URL url)
		{
			super(url);
		}
		
		private String answer() throws IOException
		{
			// Read again on every call, so an answer set by start after the handler was installed
			// is seen; with no property or another host, the call fails as an unreachable network
			// would.
			String answer = System.getProperty(ANSWER);
			if (answer == null || !"apps.vendor.example".equals(url.getHost()))
			{
				throw new IOException("No network in tests");
			}
			return answer;
		}
		
		@Override
		public int getResponseCode() throws IOException
		{
			// A body starting with "{" is a 200, even an unreadable one like "{busy"; anything
			// else must be a status number, so "500" gives 500.
			return answer().startsWith("{") ? 200 : Integer.parseInt(answer());
		}
		
		@Override
		public InputStream getInputStream() throws IOException
		{
			// The same answer string is the body whatever the status, as UTF-8 bytes.
			return new ByteArrayInputStream(answer().getBytes(StandardCharsets.UTF_8));
		}
		
		@Override
		public String getCipherSuite()
		{
			return null;
		}
		
		@Override
		public Certificate[] getLocalCertificates()
		{
			return null;
		}
		
		@Override
		public Certificate[] getServerCertificates()
		{
			return null;
		}
		
		@Override
		public void disconnect()
		{
		}
		
		@Override
		public boolean usingProxy()
		{
			return false;
		}
		
		/**
		 * No socket is opened, so connect, disconnect and the certificate queries have nothing to
		 * do.
		 */
		@Override
		public void connect()
		{
		}
	}
	
	/** Starts Settings; with an answer from the server it waits for the check Settings runs. */
	private static Settings start(String answer) throws Exception
	{
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("appYBiorhythm", Context.MODE_PRIVATE);
		// apply() updates the in-memory preferences at once, so the activity built next reads
		// these values.
		prefs.edit().putBoolean("userDataSetOK", true).putLong(KEY, answer == null ? Long.MAX_VALUE : 0L).apply();
		if (answer != null)
		{
			System.setProperty(ANSWER, answer);
		}
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// 200 rounds of 25 ms wait about 5 seconds for the check to replace the 0; with no answer,
		// the key holds Long.MAX_VALUE and the loop ends at once.
		for (int i = 0; i < 200 && prefs.getLong(KEY, 0L) == 0L; i++)
		{
			Thread.sleep(25);
		}
		// Runs what the check posted to the main thread, such as the pop-up or the toast, before
		// the test looks.
		shadowOf(Looper.getMainLooper()).idle();
		return settings;
	}
	
	@After
	public void noServer()
	{
		// Without this, one test's answer would still be read by Server in the next test.
		System.clearProperty(ANSWER);
	}
	
	private static String version(String version)
	{
		// The response field holds a JSON array as a string, so its inner quotes carry
		// backslashes.
		return "{\"error\":\"0\",\"response\":\"[{\\\"version\\\":\\\"" + version + "\\\"}]\"}";
	}
	
	@Test
	public void newerVersionShowsThePopUp() throws Exception
	{
		Settings settings = start(version("2.2.20250101"));
		// 38 days past the activity's start marks the newer-version branch.
		assertEquals(settings.getStartTimeMillis() + 38 * DAY, settings.appPref.getLong(KEY, 0L));
		settings.findViewById(R.id.popup_instructions).performClick();
		assertEquals("https://apps.vendor.example/android/yBiorhythm/instructions.php", shadowOf(settings).getNextStartedActivity().getDataString());
		settings.findViewById(R.id.popup_dismiss).performClick();
		// Dismissing takes the pop-up out of the view tree.
		assertNull(settings.findViewById(R.id.popup_dismiss));
		// The dismiss stores the delay as it is, without the start time.
		assertEquals(38 * DAY, settings.appPref.getLong(KEY, 0L));
	}
	
	@Test
	public void sameVersionShowsTheNotice() throws Exception
	{
		Settings settings = start(version("2.2.20240715"));
		assertEquals("This version is current", ShadowToast.getTextOfLatestToast());
		assertEquals(settings.getStartTimeMillis() + 31 * DAY, settings.appPref.getLong(KEY, 0L));
	}
	
	@Test
	public void serverErrorOrAnUnreadableReplyMovesTheNextCheckAWeekOut() throws Exception
	{
		// An HTTP 500, a JSON reply of the wrong shape, and a body that is not JSON at all; each
		// run starts a new Settings, and start first resets the key to 0.
		for (String answer : new String[]{"500", "{\"response\":\"busy\"}", "{busy"})
		{
			Settings settings = start(answer);
			assertNull(settings.findViewById(R.id.popup_dismiss));
			// The answer is the message, so a failure shows which reply broke.
			assertEquals(answer, settings.getStartTimeMillis() + 7 * DAY, settings.appPref.getLong(KEY, 0L));
		}
	}
	
	@Test
	public void refreshRebuildsTheDatabase() throws Exception
	{
		// With no answer, the check time is Long.MAX_VALUE and Server fails every request, so only
		// the refresh is exercised.
		Settings settings = start(null);
		DatabaseHelper helper = new DatabaseHelper(settings);
		// Empties numbers through a separate helper so that the refresh has rows to restore; the
		// helper is closed before the click.
		helper.getWritableDatabase().execSQL("DELETE FROM numbers");
		helper.close();
		// In this layout shareText is the view whose click starts the refresh.
		settings.settingLayout.shareText.performClick();
		assertEquals("20221201df2643e45ac7cc8614e9868560 updated!", ShadowToast.getTextOfLatestToast());
		AppDatabase db = new AppDatabase(settings);
		db.open();
		// A row from numbers reads again, so the refresh refilled the table.
		assertEquals("1, 5, 7 | 4, 8, 22", db.numberCompatibility("en_7"));
		db.close();
	}
}
