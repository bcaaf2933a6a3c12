/*
 * Callbacks for a full-screen ad's lifecycle, carried across a binder; only the failure to show
 * brings data, as an AdErrorParcel.
 */
package ads.client;

import android.os.IInterface;

/**
 * Implemented by FullScreenCallbackStub; its transaction codes are fixed there.
 */
public interface IFullScreenCallback extends IInterface {
    void onAdFailedToShowFullScreenContent(AdErrorParcel adErrorParcel);

    void onAdImpression();

    void onAdDismissedFullScreenContent();

    void onAdShowedFullScreenContent();

    void onAdClicked();
}
