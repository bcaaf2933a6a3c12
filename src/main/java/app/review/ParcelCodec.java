/*
 * Reads an optional Parcelable written behind an int. A value of 0 gives null; any other value
 * hands the rest of the parcel to the creator.
 */
package app.review;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCodec {
    /** Written ahead of a Parcelable that is present; 0 stands for null. */
    public static final int marker = 1;

    private ParcelCodec() {
    }

    public static <T extends Parcelable> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
