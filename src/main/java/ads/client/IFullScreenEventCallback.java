/*
 * A binder callback interface whose single method carries no data.
 */
package ads.client;

import android.os.IInterface;

public interface IFullScreenEventCallback extends IInterface {
    void onAdEvent();
}
