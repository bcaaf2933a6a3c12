/*
 * Client-side binder proxy for a remote video controller. Each method sends one transaction code,
 * writing its argument first when it has one. The value-returning methods read a single result
 * from the reply and recycle the reply afterwards.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.V5;

/**
 * Codes as VideoControllerStub: play 1, pause 2, set muted 3, is muted 4, playback state 5,
 * duration 6, current time 7, set callbacks 8, aspect ratio 9, custom controls 10, get callbacks
 * 11, click to expand 12, stop 13.
 */
public final class VideoControllerProxy extends Z1.a_2 implements IVideoController {
    public VideoControllerProxy(IBinder binder) {
        // The descriptor names the remote interface and must equal the one the service side
        // checks.
        super(binder, "com.google.android.gms.ads.internal.client.IVideoController", 2);
    }

    @Override
    public final void play() {
        n3(m0(), 1);
    }

    @Override
    public final void pause() {
        n3(m0(), 2);
    }

    @Override
    public final void setMuted(boolean muted) {
        Parcel parcel = m0();
        // A boolean travels as an int: 1 for true, 0 for false.
        parcel.writeInt(muted ? 1 : 0);
        n3(parcel, 3);
    }

    @Override
    public final boolean isMuted() {
        return readBoolean(4);
    }

    @Override
    public final int getPlaybackState() {
        // This is the only int-valued call, so it is read here rather than through a helper.
        Parcel reply = transact(m0(), 5);
        int state = reply.readInt();
        reply.recycle();
        return state;
    }

    @Override
    public final float getDuration() {
        return readFloat(6);
    }

    @Override
    public final float getCurrentTime() {
        return readFloat(7);
    }

    @Override
    public final void setVideoLifecycleCallbacks(IVideoLifecycleCallbacks callbacks) {
        Parcel parcel = m0();
        V5.e(parcel, callbacks);
        n3(parcel, 8);
    }

    @Override
    public final float getAspectRatio() {
        return readFloat(9);
    }

    @Override
    public final boolean isCustomControlsEnabled() {
        return readBoolean(10);
    }

    @Override
    public final IVideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        Parcel reply = transact(m0(), 11);
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        // A reply with no binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        // When the callbacks object lives in this process, the local object is returned directly.
        // Otherwise the binder is wrapped in a proxy that sends each call across.
        IInterface callbacks = binder.queryLocalInterface(
                "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
        return callbacks instanceof IVideoLifecycleCallbacks
                ? (IVideoLifecycleCallbacks) callbacks
                : new VideoLifecycleCallbacksProxy(binder);
    }

    @Override
    public final boolean isClickToExpandEnabled() {
        return readBoolean(12);
    }

    @Override
    public final void stop() {
        n3(m0(), 13);
    }

    /**
     * Shared by the boolean getters. The value must be read before the reply is recycled, so these
     * steps cannot be reordered.
     */
    private boolean readBoolean(int code) {
        Parcel reply = transact(m0(), code);
        boolean value = V5.f(reply);
        reply.recycle();
        return value;
    }

    /**
     * Same pattern as readBoolean for the float getters: read the float, then recycle the reply.
     */
    private float readFloat(int code) {
        Parcel reply = transact(m0(), code);
        float value = reply.readFloat();
        reply.recycle();
        return value;
    }
}
