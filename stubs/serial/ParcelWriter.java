// Stand-in for the Play services SafeParcelWriter (serial.ParcelWriter; R0.f_2 is the same class):
// an object is a header (id 20293 and its byte length) and fields, each a header of field id and
// size, then the value.
package serial;

import android.os.Parcel;

public final class ParcelWriter
{
	/** Writes the object header with a length to be filled in; returns where the body starts. */
	public static int beginObjectHeader(Parcel parcel, int id)
	{
		parcel.writeInt(id | 0xFFFF0000);
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	/** Fills in the byte length of the body begun at start. */
	public static void finishObjectHeader(Parcel parcel, int start)
	{
		int end = parcel.dataPosition();
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}

	/** A field header: the size in the upper half. */
	public static void writeHeader(Parcel parcel, int id, int size)
	{
		// Unlike SafeParcelWriter, which writes a size of 65535 or more as a separate int, this
		// always packs the size into the upper half.
		parcel.writeInt(id | size << 16);
	}

	/** A null string is left out. */
	public static void writeString(Parcel parcel, int id, String value)
	{
		if (value == null)
		{
			return;
		}
		int start = beginObjectHeader(parcel, id);
		parcel.writeString(value);
		finishObjectHeader(parcel, start);
	}
}
