// Stand-in for the Play services AbstractSafeParcelable (parcel.ParcelBase; Q1.a_2 is the same
// class): a Parcelable with no special contents.
package parcel;

import android.os.Parcelable;

public abstract class ParcelBase implements Parcelable
{
	@Override
	public final int describeContents()
	{
		return 0;
	}
}
