/*
 * Sends IAdMetadataListener events over an IBinder. notifyAdReady uses code 1 with no payload and
 * notifyAdError uses code 2 with the error passed through V5.c. The caller supplies the descriptor
 * and type.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.V5;

public final class AdMetadataProxy extends Z1.a_2 implements IAdMetadataListener {
    @Override
    public final void notifyAdError(AdErrorParcel adErrorParcel) {
        Parcel parcel = m0();
        V5.c(parcel, adErrorParcel);
        n3(parcel, 2);
    }

    @Override
    public final void notifyAdReady() {
        n3(m0(), 1);
    }

    public AdMetadataProxy(IBinder binder, String descriptor, int type) {
        super(binder, descriptor, type);
    }
}
