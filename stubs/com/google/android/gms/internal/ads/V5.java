// Stand-in for the ads library's parcel helpers (V5): typed objects, interfaces and booleans as
// the binder stubs and proxies write and read them.
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class V5
{
	public static final ClassLoader a = V5.class.getClassLoader();

	/** Reads a typed object: a 0 marker is null, else the creator reads the object. */
	public static Parcelable a(Parcel parcel, Parcelable.Creator creator)
	{
		if (parcel.readInt() == 0)
		{
			return null;
		}
		return (Parcelable) creator.createFromParcel(parcel);
	}

	/** Every argument must have been read. */
	public static void b(Parcel parcel)
	{
		int left = parcel.dataAvail();
		if (left > 0)
		{
			throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
		}
	}

	/** Writes a typed object: 0 for null, else 1 and the object. */
	public static void c(Parcel parcel, Parcelable value)
	{
		if (value == null)
		{
			parcel.writeInt(0);
		}
		else
		{
			parcel.writeInt(1);
			value.writeToParcel(parcel, 0);
		}
	}

	public static void e(Parcel parcel, IInterface value)
	{
		parcel.writeStrongBinder(value == null ? null : value.asBinder());
	}

	public static boolean f(Parcel parcel)
	{
		return parcel.readInt() != 0;
	}
}
