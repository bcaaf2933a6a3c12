package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntValueParcelable extends parcel.ParcelBase {
    public static final Parcelable.Creator<IntValueParcelable> CREATOR =
            new IntValueParcelableCreator(1);
    public final int value;

    public IntValueParcelable(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value must be written between the object header's begin and finish, and the start
        // position begin returns is passed to finish.
        int start = serial.ParcelWriter.beginObjectHeader(parcel, 20293);
        serial.ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.value);
        serial.ParcelWriter.finishObjectHeader(parcel, start);
    }
}
