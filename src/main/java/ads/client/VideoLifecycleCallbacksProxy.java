/*
 * Sends IVideoLifecycleCallbacks events over an IBinder. Each method passes the parcel from m0 to
 * n3 with its own code: start 1, play 2, pause 3, end 4, mute 5. VideoControllerStub wraps
 * incoming callback binders in this class.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.V5;

public final class VideoLifecycleCallbacksProxy extends Z1.a_2 implements IVideoLifecycleCallbacks {
    public VideoLifecycleCallbacksProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 2);
    }

    @Override
    public final void onVideoEnd() {
        n3(m0(), 4);
    }

    @Override
    public final void onVideoPlay() {
        n3(m0(), 2);
    }

    @Override
    public final void onVideoPause() {
        n3(m0(), 3);
    }

    @Override
    public final void onVideoStart() {
        n3(m0(), 1);
    }

    @Override
    public final void onVideoMute(boolean muted) {
        Parcel parcel = m0();
        ClassLoader classLoader = V5.a;
        // The boolean goes out as an int, 1 for true and 0 for false.
        parcel.writeInt(muted ? 1 : 0);
        n3(parcel, 5);
    }
}
