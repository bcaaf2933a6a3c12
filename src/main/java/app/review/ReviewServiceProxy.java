/*
 * Client-side binder proxy that writes a review request into a Parcel and sends it one-way, so no
 * reply parcel is read.
 */
package app.review;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import reviewclient.ReviewCallback;

public final class ReviewServiceProxy implements ReviewService, IInterface {
    public final IBinder binder;

    public ReviewServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final void requestReview(String packageName, Bundle bundle, ReviewCallback callback) throws RemoteException {
        final Parcel data = Parcel.obtain();
        // The token has to match the descriptor the service checks, or the service rejects the
        // call.
        data.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        data.writeString(packageName);
        int codecMarker = ParcelCodec.marker;
        // Marks a non-null Bundle ahead of its contents
        data.writeInt(1);
        // The bundle's contents follow the 1 marker written just before.
        bundle.writeToParcel(data, 0);
        data.writeStrongBinder(callback);
        try {
            // Transaction code 2 with FLAG_ONEWAY returns without waiting; any result comes back
            // through the callback binder.
            binder.transact(2, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // The parcel is recycled in finally, so it is released even when transact throws.
            data.recycle();
        }
    }
}
