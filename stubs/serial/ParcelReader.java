// Stand-in for the Play services SafeParcelReader: reads back what serial.ParcelWriter writes.
package serial;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class ParcelReader
{
	/** Reads the object header; returns the position where the object ends. */
	public static int beginObject(Parcel parcel)
	{
		int header = parcel.readInt();
		int size = size(parcel, header);
		int start = parcel.dataPosition();
		if ((header & 0xFFFF) != 20293)
		{
			throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
		}
		int end = start + size;
		if (end < start || end > parcel.dataSize())
		{
			throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
		}
		return end;
	}

	public static int fieldId(int header)
	{
		return header & 0xFFFF;
	}

	public static int size(Parcel parcel, int header)
	{
		return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
	}

	public static int readInt(Parcel parcel, int header)
	{
		size(parcel, header);
		// Unlike SafeParcelReader, which throws when the field size is not 4, this reads the size
		// and ignores it.
		return parcel.readInt();
	}

	public static String readString(Parcel parcel, int header)
	{
		int size = size(parcel, header);
		int start = parcel.dataPosition();
		String value = parcel.readString();
		parcel.setDataPosition(start + size);
		return value;
	}

	public static void skip(Parcel parcel, int header)
	{
		int size = size(parcel, header);
		parcel.setDataPosition(parcel.dataPosition() + size);
	}

	public static void finishObject(Parcel parcel, int end)
	{
		if (parcel.dataPosition() != end)
		{
			throw new BadParcelableException("Overread allowed size end=" + end);
		}
	}
}
