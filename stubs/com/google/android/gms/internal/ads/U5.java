// Stand-in for the ads library's binder stub base (U5): a Binder that answers its own interface
// descriptor, checks each call's interface token and hands the call to U3.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class U5 extends Binder implements IInterface
{
	public U5(String descriptor)
	{
		attachInterface(this, descriptor);
	}

	@Override
	public IBinder asBinder()
	{
		return this;
	}

	public abstract boolean U3(int code, Parcel data, Parcel reply) throws RemoteException;

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{
		if (code > IBinder.LAST_CALL_TRANSACTION)
		{
			return super.onTransact(code, data, reply, flags);
		}
		data.enforceInterface(getInterfaceDescriptor());
		return U3(code, data, reply);
	}
}
