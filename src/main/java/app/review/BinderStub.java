/*
 * Service side of a binder interface: only transaction 2 is handled here. The interface token is
 * checked first, then the fields are read and passed to the subclass's requestReview.
 */
package app.review;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import reviewclient.ReviewCallback;

/**
 * Binder side of the review service: transaction 2, under the service's interface token, is
 * read back in the order ReviewServiceProxy writes it and handed to requestReview.
 */
public abstract class BinderStub extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";

    public abstract void requestReview(String packageName, Bundle bundle, ReviewCallback callback) throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2) {
            // Binder's default handling answers the standard interface transactions and returns
            // false for unknown codes.
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException if the caller wrote a different interface token, before any
        // field is read.
        data.enforceInterface(DESCRIPTOR);
        String packageName = data.readString();
        // A presence int is read first, so the Bundle may arrive as null.
        Bundle bundle = ParcelCodec.read(data, Bundle.CREATOR);
        // The callback binder lives in this process, as the caller's ReviewCallback.
        requestReview(packageName, bundle, (ReviewCallback) data.readStrongBinder());
        return true;
    }
}
