/*
 * Writes the three fields into a Parcel in a fixed order: the int, then message, then domain.
 * CREATOR reads them back in that same order, and toAdError copies them into a new m1.a_2.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ad error as it crosses the binder: code, message and domain, read back by CREATOR.
 */
public final class AdErrorParcel extends parcel.ParcelBase {
    public static final Parcelable.Creator<AdErrorParcel> CREATOR = new Parcelable.Creator<AdErrorParcel>() {
        @Override
        public AdErrorParcel createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads follow the write order exactly.
            // Swapping the two readString calls would swap message and domain.
            return new AdErrorParcel(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public AdErrorParcel[] newArray(int size) {
            return new AdErrorParcel[size];
        }
    };

    public final int code;
    public final String message;
    public final String domain;

    public AdErrorParcel(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Either string may be null; writeString encodes null and readString gives it back.
        parcel.writeInt(code);
        parcel.writeString(message);
        parcel.writeString(domain);
    }

    public final m1.a_2 toAdError() {
        return new m1.a_2(code, message, domain);
    }
}
