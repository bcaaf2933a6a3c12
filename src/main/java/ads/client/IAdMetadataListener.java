/*
 * Two events, ready or error, which AdMetadataProxy sends as codes 1 and 2.
 */
package ads.client;

import android.os.IInterface;

public interface IAdMetadataListener extends IInterface {
    void notifyAdError(AdErrorParcel adErrorParcel);

    void notifyAdReady();
}
