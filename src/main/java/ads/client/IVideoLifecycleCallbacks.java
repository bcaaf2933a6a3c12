/*
 * Video playback events, which VideoLifecycleCallbacksProxy sends as codes 1 to 5; mute carries a
 * boolean.
 */
package ads.client;

import android.os.IInterface;

public interface IVideoLifecycleCallbacks extends IInterface {
    void onVideoEnd();

    void onVideoPlay();

    void onVideoPause();

    void onVideoStart();

    void onVideoMute(boolean muted);
}
