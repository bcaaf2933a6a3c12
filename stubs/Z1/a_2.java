// Stand-in for the ads library's binder proxy base (Z1.a_2): m0 starts a call parcel with the
// interface token, n3 transacts it and reads the reply's exception; transact returns the reply.
package Z1;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface
{
	public final IBinder binder;
	public final String descriptor;

	public a_2(IBinder binder, String descriptor, int type)
	{
		this.binder = binder;
		this.descriptor = descriptor;
	}

	@Override
	public IBinder asBinder()
	{
		return binder;
	}

	public final Parcel m0()
	{
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(descriptor);
		return parcel;
	}

	public final void n3(Parcel data, int code)
	{
		transact(data, code).recycle();
	}

	/** Sends the call and returns the reply, past its exception header; the caller recycles it. */
	public final Parcel transact(Parcel data, int code)
	{
		Parcel reply = Parcel.obtain();
		try
		{
			binder.transact(code, data, reply, 0);
			reply.readException();
			return reply;
		}
		catch (RemoteException e)
		{
			reply.recycle();
			throw e.rethrowAsRuntimeException();
		}
		catch (RuntimeException e)
		{
			reply.recycle();
			throw e;
		}
		finally
		{
			data.recycle();
		}
	}
}
