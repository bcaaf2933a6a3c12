/*
 * Serves IVideoController calls that arrive as numbered transactions. U3 maps codes 1 to 13 onto
 * the abstract controller methods that subclasses implement, writing a no-exception header and
 * then any return value into reply. asInterface works the other way, turning a binder into an
 * IVideoController, and code 8 wraps an incoming IVideoLifecycleCallbacks binder in the same
 * manner. Unknown codes return false without writing to reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.U5;
import com.google.android.gms.internal.ads.V5;

public abstract class VideoControllerStub extends U5 implements IVideoController {
    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    public static IVideoController asInterface(IBinder binder) {
        // A null binder gives null, so callers must handle a missing controller.
        if (binder == null) {
            return null;
        }

        IInterface iInterface = binder.queryLocalInterface(
                "com.google.android.gms.ads.internal.client.IVideoController");
        // The instanceof check also rejects a local interface of another type, which is then
        // wrapped in a VideoControllerProxy like any remote binder.
        if (iInterface instanceof IVideoController)
            return (IVideoController) iInterface;
        else
            return new VideoControllerProxy(binder);
    }

    @Override
    public final boolean U3(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
                // Every case calls the method before writing the no-exception header, so an
                // exception from the method leaves U3 with reply untouched.
                play();
                reply.writeNoException();
                break;
            case 2:
                pause();
                reply.writeNoException();
                break;
            case 3:
                // Code 3's only argument is the boolean read by V5.f.
                boolean muted = V5.f(data);
                V5.b(data);
                setMuted(muted);
                reply.writeNoException();
                break;
            case 4: {
                // Booleans are returned as the int 1 or 0 after the header; codes 10 and 12 do the
                // same.
                int mutedFlag = isMuted() ? 1 : 0;
                reply.writeNoException();
                ClassLoader classLoader = V5.a;
                reply.writeInt(mutedFlag);
                break;
            }
            case 5:
                int playbackState = getPlaybackState();
                reply.writeNoException();
                // Return values always follow the header, so the reader must check the header
                // before reading the int or float.
                reply.writeInt(playbackState);
                break;
            case 6:
                float duration = getDuration();
                reply.writeNoException();
                reply.writeFloat(duration);
                break;
            case 7:
                float currentTime = getCurrentTime();
                reply.writeNoException();
                reply.writeFloat(currentTime);
                break;
            case 8:
                IBinder binder = data.readStrongBinder();
                IVideoLifecycleCallbacks videoLifecycleCallbacks;
                // A null binder passes null to setVideoLifecycleCallbacks, which clears the
                // callbacks.
                if (binder == null) {
                    videoLifecycleCallbacks = null;
                } else {
                    IInterface callbacksInterface = binder.queryLocalInterface(
                            "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    // An object whose queryLocalInterface result implements the interface is used
                    // directly; any other binder is wrapped in VideoLifecycleCallbacksProxy, so
                    // later events go out as transactions through that proxy.
                    videoLifecycleCallbacks = callbacksInterface instanceof IVideoLifecycleCallbacks
                            ? (IVideoLifecycleCallbacks) callbacksInterface
                            : new VideoLifecycleCallbacksProxy(binder);
                }
                V5.b(data);
                setVideoLifecycleCallbacks(videoLifecycleCallbacks);
                reply.writeNoException();
                break;
            case 9:
                float aspectRatio = getAspectRatio();
                reply.writeNoException();
                reply.writeFloat(aspectRatio);
                break;
            case 10: {
                int customControlsFlag = isCustomControlsEnabled() ? 1 : 0;
                reply.writeNoException();
                ClassLoader classLoader = V5.a;
                reply.writeInt(customControlsFlag);
                break;
            }
            case 11:
                IVideoLifecycleCallbacks lifecycleCallbacks = getVideoLifecycleCallbacks();
                reply.writeNoException();
                V5.e(reply, lifecycleCallbacks);
                break;
            case 12: {
                int clickToExpandFlag = isClickToExpandEnabled() ? 1 : 0;
                reply.writeNoException();
                ClassLoader classLoader = V5.a;
                reply.writeInt(clickToExpandFlag);
                break;
            }
            case 13:
                stop();
                reply.writeNoException();
                break;
            default:
                return false;
        }
        return true;
    }
}
