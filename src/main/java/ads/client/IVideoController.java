/*
 * Remote video control: playback commands, queries for mute, state, duration, current time and
 * aspect ratio, and a slot for lifecycle callbacks. VideoControllerStub dispatches codes onto
 * these methods. Only the getter and setter for lifecycle callbacks omit RemoteException.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface IVideoController extends IInterface {
    void setMuted(boolean muted) throws RemoteException;

    float getAspectRatio() throws RemoteException;

    float getCurrentTime() throws RemoteException;

    int getPlaybackState() throws RemoteException;

    float getDuration() throws RemoteException;

    IVideoLifecycleCallbacks getVideoLifecycleCallbacks();

    void pause() throws RemoteException;

    void play() throws RemoteException;

    void stop() throws RemoteException;

    boolean isClickToExpandEnabled() throws RemoteException;

    boolean isCustomControlsEnabled() throws RemoteException;

    boolean isMuted() throws RemoteException;

    void setVideoLifecycleCallbacks(IVideoLifecycleCallbacks callbacks);
}
