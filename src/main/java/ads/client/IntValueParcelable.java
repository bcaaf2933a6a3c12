package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntValueParcelable extends Q1.a_2 {
    public static final Parcelable.Creator<IntValueParcelable> CREATOR =
            new IntValueParcelableCreator(1);
    public final int value;

    public IntValueParcelable(int value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value must be written between K and M, and the start position K returns is passed to
        // M.
        int start = R0.f_2.K(parcel, 20293);
        R0.f_2.O(parcel, 2, 4);
        parcel.writeInt(this.value);
        R0.f_2.M(parcel, start);
    }
}
