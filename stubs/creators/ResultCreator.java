// Stand-in for the Play services creator of the lookup result (creators.ResultCreator): reads the
// fields ParcelableResult writes (1 enabled, 2 name, 3 type, 4 code); unknown fields are skipped.
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.availability.ParcelableResult;
import serial.ParcelReader;

public final class ResultCreator implements Parcelable.Creator<ParcelableResult>
{
	public ResultCreator(int variant)
	{
	}

	@Override
	public ParcelableResult createFromParcel(Parcel parcel)
	{
		int end = ParcelReader.beginObject(parcel);
		boolean enabled = false;
		String name = null;
		int type = 0;
		int code = 0;
		while (parcel.dataPosition() < end)
		{
			int header = parcel.readInt();
			switch (ParcelReader.fieldId(header))
			{
				case 1:
					enabled = ParcelReader.readInt(parcel, header) != 0;
					break;
				case 2:
					name = ParcelReader.readString(parcel, header);
					break;
				case 3:
					type = ParcelReader.readInt(parcel, header);
					break;
				case 4:
					code = ParcelReader.readInt(parcel, header);
					break;
				default:
					ParcelReader.skip(parcel, header);
			}
		}
		ParcelReader.finishObject(parcel, end);
		return new ParcelableResult(type, code, name, enabled);
	}

	@Override
	public ParcelableResult[] newArray(int size)
	{
		return new ParcelableResult[size];
	}
}
