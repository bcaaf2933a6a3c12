/*
 * Receives full-screen content events in U3 and relays three of them to the wrapped m1.q_2. Code 1
 * (failed to show) converts its AdErrorParcel with toAdError and calls c, code 2 (dismissed) calls
 * e, and code 3 (showed) calls a. Codes 4 and 5 reply successfully without calling anything, and
 * onAdImpression and onAdClicked are empty, so those events never reach the callback.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.U5;
import com.google.android.gms.internal.ads.V5;

public final class FullScreenCallbackStub extends U5 implements IFullScreenCallback {
    /**
     * May be null; each relay checks it first, so with null the stub only acknowledges
     * transactions.
     */
    public final m1.q_2 fullScreenCallback;

    public FullScreenCallbackStub(m1.q_2 fullScreenContentCallback) {
        super("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
        this.fullScreenCallback = fullScreenContentCallback;
    }

    @Override
    public final boolean U3(int code, Parcel data, Parcel reply) {
        // Any code outside 1 to 5 returns false before a reply is written, and only code 1 reads
        // from data.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    // Transactions 4 and 5 are acknowledged without a call.
                    if (code != 4 && code != 5)
                        return false;
                } else {
                    onAdShowedFullScreenContent();
                }
            } else {
                onAdDismissedFullScreenContent();
            }
        } else {
            AdErrorParcel adErrorParcel = (AdErrorParcel) V5.a(data, AdErrorParcel.CREATOR);
            V5.b(data);
            onAdFailedToShowFullScreenContent(adErrorParcel);
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdErrorParcel adErrorParcel) {
        m1.q_2 fullScreenContentCallback = this.fullScreenCallback;
        if (fullScreenContentCallback != null) {
            // toAdError runs only when a callback exists, so with a null callback the parcel is
            // never converted.
            fullScreenContentCallback.c(adErrorParcel.toAdError());
        }
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        m1.q_2 fullScreenContentCallback = this.fullScreenCallback;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.e();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        m1.q_2 fullScreenContentCallback = this.fullScreenCallback;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.a();
        }
    }

    @Override
    public final void onAdClicked() {
    }
}
