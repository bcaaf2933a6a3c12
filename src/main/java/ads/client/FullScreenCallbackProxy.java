/*
 * Sends one event over an IBinder: onAdEvent passes the parcel from m0 to n3 with code 1 and no
 * payload.
 */
package ads.client;

import android.os.IBinder;

public final class FullScreenCallbackProxy extends Z1.a_2 implements IFullScreenEventCallback {
    @Override
    public final void onAdEvent() {
        n3(m0(), 1);
    }

    public FullScreenCallbackProxy(IBinder binder, String descriptor, int type) {
        super(binder, descriptor, type);
    }
}
