/*
 * Robolectric tests cover the availability helpers: which messages make the error handler post a
 * notification, how ParcelableResult survives a write and read-back, and how ByteBlob keeps and
 * compares its bytes.
 */
package lib;

import static org.junit.Assert.*;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Message;
import android.os.Parcel;
import org.robolectric.RuntimeEnvironment;
import app.availability.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AvailabilityTest {
    @Test
    public void messageOneNotifiesHowToGetMissingPlayServices() {
        Context context = RuntimeEnvironment.getApplication();
        AvailabilityErrorHandler handler = new AvailabilityErrorHandler(AvailabilityChecker.instance, context);
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        // Message 2 posts nothing; message 1 then posts one notification, whose title is checked.
        handler.handleMessage(Message.obtain(handler, 2));
        assertEquals(0, Shadows.shadowOf(nm).size());
        handler.handleMessage(Message.obtain(handler, 1));
        assertEquals("Get Google Play services",
                Shadows.shadowOf(nm.getActiveNotifications()[0].getNotification()).getContentTitle());
    }

    /**
     * Writes the result into a fresh parcel, rewinds to 0 and reads it back through CREATOR, so
     * any field that the writer and reader treat differently shows up in the copy.
     */
    static ParcelableResult roundTrip(ParcelableResult result) {
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return ParcelableResult.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void parcelableResultIsReadBackAndUnknownCodesBecomeTheFirst() {
        ParcelableResult back = roundTrip(new ParcelableResult(2, 3, "why", true));
        assertTrue(back.enabled);
        assertEquals("why", back.name);
        assertEquals(2, back.typeIndex);
        assertEquals(3, back.codeIndex);
        // Type 99 and code -1 come back as 0, the first entry, and a null name comes back as null.
        back = roundTrip(new ParcelableResult(99, -1, null, false));
        assertFalse(back.enabled);
        assertNull(back.name);
        assertEquals(0, back.typeIndex);
        assertEquals(0, back.codeIndex);
    }

    @Test
    public void byteBlobKeepsItsBytesAndComparesThem() {
        // Thirty zero bytes with only the last one set to 1.
        byte[] bytes = new byte[30];
        bytes[29] = 1;
        ByteBlob blob = new ByteBlob(bytes);
        // getBytes returns the very array that was passed in.
        assertSame(bytes, blob.getBytes());
        // Equality compares contents, so a clone is equal. An array that differs only in the last
        // byte has the same hash but is not equal, so equal hashes do not mean equal blobs here.
        assertEquals(new ByteBlob(bytes.clone()), blob);
        assertEquals(new ByteBlob(new byte[30]).hashCode(), blob.hashCode());
        assertNotEquals(new ByteBlob(new byte[30]), blob);
    }
}
