/*
 * Sends each IAdListener event across the given IBinder. Every method takes a parcel from m0, adds
 * any argument, and passes it to n3 with a fixed code, and each code matches a case in
 * AdListenerStub.U3. A remote AdListenerStub therefore runs the method with the same name.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.V5;

public final class AdListenerProxy extends Z1.a_2 implements IAdListener {
    public AdListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdListener", 2);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Parcel parcel = m0();
        // The int goes in after m0 and before n3, which matches the readInt that case 2 of
        // AdListenerStub does before anything else.
        parcel.writeInt(errorCode);
        n3(parcel, 2);
    }

    @Override
    public final void onAdClosed() {
        n3(m0(), 3);
    }

    @Override
    public final void onAdOpened() {
        n3(m0(), 7);
    }

    @Override
    public final void onAdClicked() {
        n3(m0(), 4);
    }

    @Override
    public final void onAdLoaded() {
        n3(m0(), 1);
    }

    @Override
    public final void onAdImpression() {
        n3(m0(), 5);
    }

    @Override
    public final void onAdSwipeGestureClicked() {
        n3(m0(), 9);
    }

    @Override
    public final void onAdLeftApplication() {
        n3(m0(), 6);
    }

    @Override
    public final void onAdFailedToLoadWithError(AdErrorParcel adErrorParcel) {
        Parcel parcel = m0();
        V5.c(parcel, adErrorParcel);
        n3(parcel, 8);
    }
}
