/*
 * Decodes one length-delimited object from a Parcel. It reads field headers until the object's end
 * position, takes the value of field 2, and skips every other field by what its header says.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import serial.ParcelReader;

/**
 * Reads what IntValueParcelable writes: field 2 is the value; unknown fields are skipped.
 */
public final class IntValueParcelableCreator implements Parcelable.Creator<IntValueParcelable> {
    public IntValueParcelableCreator(int variant) {
    }

    @Override
    public IntValueParcelable createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginObject(parcel);
        // Stays 0 when the object has no field 2.
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if (ParcelReader.fieldId(header) == 2) {
                // A repeated field 2 overwrites the earlier value, so the last one wins.
                value = ParcelReader.readInt(parcel, header);
            } else {
                ParcelReader.skip(parcel, header);
            }
        }
        ParcelReader.finishObject(parcel, end);
        return new IntValueParcelable(value);
    }

    @Override
    public IntValueParcelable[] newArray(int size) {
        return new IntValueParcelable[size];
    }
}
