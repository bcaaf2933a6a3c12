/*
 * Receives IAdListener events. U3 maps each incoming code to one abstract listener method, reading
 * any arguments from data first, and subclasses supply the methods. Codes 1 to 9 are the ones
 * AdListenerProxy sends. After a handled code, U3 writes a no-exception reply and returns true;
 * any other code returns false and leaves reply untouched.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.U5;
import com.google.android.gms.internal.ads.V5;

public abstract class AdListenerStub extends U5 implements IAdListener {
    public AdListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public final boolean U3(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                onAdLoaded();
                break;
            case 2:
                // Code 2 carries one int, which is read before V5.b(data) and before the listener
                // runs.
                int errorCode = data.readInt();
                V5.b(data);
                onAdFailedToLoad(errorCode);
                break;
            case 3:
                onAdClosed();
                break;
            case 4:
                onAdClicked();
                break;
            case 5:
                onAdImpression();
                break;
            case 6:
                onAdLeftApplication();
                break;
            case 7:
                onAdOpened();
                break;
            case 8:
                // Code 8 carries an AdErrorParcel rebuilt through AdErrorParcel.CREATOR, the
                // counterpart of onAdFailedToLoadWithError in AdListenerProxy.
                AdErrorParcel adErrorParcel = (AdErrorParcel) V5.a(data, AdErrorParcel.CREATOR);
                V5.b(data);
                onAdFailedToLoadWithError(adErrorParcel);
                break;
            case 9:
                onAdSwipeGestureClicked();
                break;
            default:
                return false;
        }
        // Only handled codes reach this line, and they reach it after the listener method returns,
        // so an exception from the listener leaves reply empty.
        reply.writeNoException();
        return true;
    }
}
