/*
 * Ad lifecycle events from loading through click and close. AdListenerProxy sends them by code,
 * and AdListenerStub dispatches the same codes back onto these methods.
 */
package ads.client;

import android.os.IInterface;

public interface IAdListener extends IInterface {
    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    void onAdOpened();

    void onAdClicked();

    void onAdLoaded();

    void onAdImpression();

    void onAdSwipeGestureClicked();

    void onAdLeftApplication();

    void onAdFailedToLoadWithError(AdErrorParcel adErrorParcel);
}
