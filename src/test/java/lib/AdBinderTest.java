/*
 * Robolectric tests run the ads.client binder proxies and stubs inside one process. A proxy built
 * on a local stub's binder writes a transaction, and the stub reads it back and calls its matching
 * method. Each test records what it sees in the shared list got, then compares content and order.
 * The cases cover event delivery, token and code refusal, the codes the proxies write, video
 * controller answers, a delegating listener that refreshes a controller holder, and a parcelable's
 * read-back.
 */
package lib;

import static org.junit.Assert.*;

import android.os.IBinder;
import android.os.Parcel;
import ads.client.*;
import com.google.android.gms.internal.ads.U5;
import com.google.android.gms.internal.ads.V5;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBinderTest {
    /**
     * JUnit makes a new instance for each test, so got always starts empty.
     */
    final List<String> got = new ArrayList<>();

    /**
     * Each override records a distinct string, so the final list shows which method each
     * transaction reached and in what order.
     */
    class Listener extends AdListenerStub {
        public void onAdFailedToLoad(int c) { got.add("failed " + c); }
        public void onAdClosed() { got.add("closed"); }
        public void onAdOpened() { got.add("opened"); }
        public void onAdClicked() { got.add("clicked"); }
        public void onAdLoaded() { got.add("loaded"); }
        public void onAdImpression() { got.add("impression"); }
        public void onAdSwipeGestureClicked() { got.add("swipe"); }
        public void onAdLeftApplication() { got.add("left"); }
        /**
         * Code, message and domain are joined without separators, so 7, m and d give 7md.
         */
        public void onAdFailedToLoadWithError(AdErrorParcel e) { got.add(e.code + e.message + e.domain); }
    }

    @Test
    public void adListenerProxyDeliversEachEventToTheStub() {
        // asBinder gives the stub's own binder, so every proxy call goes through a transaction and
        // comes straight back to this Listener.
        AdListenerProxy proxy = new AdListenerProxy(new Listener().asBinder());
        proxy.onAdLoaded();
        proxy.onAdFailedToLoad(3);
        proxy.onAdClosed();
        proxy.onAdClicked();
        proxy.onAdImpression();
        proxy.onAdLeftApplication();
        proxy.onAdOpened();
        proxy.onAdFailedToLoadWithError(new AdErrorParcel(7, "m", "d"));
        proxy.onAdSwipeGestureClicked();
        // The list follows the call order, so each proxy method reached the stub method with the
        // same name.
        assertEquals(List.of("loaded", "failed 3", "closed", "clicked", "impression", "left", "opened", "7md", "swipe"), got);
    }

    @Test
    public void wrongTokenIsRefusedAndUnknownCodeNotHandled() throws Exception {
        IBinder binder = new Listener().asBinder();
        // A token other than the listener's own makes the call throw SecurityException.
        assertThrows(SecurityException.class, () -> new AdMetadataProxy(binder, "other", 2).notifyAdReady());
        // The listener does not handle code 10, so transact returns false; no callback runs, as
        // the empty list confirms.
        assertFalse(binder.transact(10, new AdListenerProxy(binder).m0(), Parcel.obtain(), 0));
        assertTrue(got.isEmpty());
    }

    @Test
    public void proxiesWriteTheirCodes() {
        // The override records each received code and, when the data holds a payload, the error's
        // message; it writes a no-exception reply and returns true.
        U5 rec = new U5("d") {
            public boolean U3(int code, Parcel data, Parcel reply) {
                // Only the error call carries a payload, so only that entry gains text.
                AdErrorParcel e = data.dataAvail() > 0 ? (AdErrorParcel) V5.a(data, AdErrorParcel.CREATOR) : null;
                got.add(code + (e == null ? "" : e.message));
                reply.writeNoException();
                return true;
            }
        };
        new AdMetadataProxy(rec, "d", 2).notifyAdReady();
        new AdMetadataProxy(rec, "d", 2).notifyAdError(new AdErrorParcel(1, "x", "d"));
        new FullScreenCallbackProxy(rec, "d", 2).onAdEvent();
        // notifyAdReady writes code 1, notifyAdError writes code 2 with its parcel, and onAdEvent
        // writes code 1.
        assertEquals(List.of("1", "2x", "1"), got);
    }

    @Test
    public void fullScreenCallbackStubCallsItsCallback() throws Exception {
        FullScreenCallbackStub stub = new FullScreenCallbackStub(new m1.q_2() {
            public void a() { got.add("shown"); }
            public void c(m1.a_2 e) { got.add(e.code + e.message + e.domain); }
            public void e() { got.add("dismissed"); }
        });
        // Codes 1 to 6 each go out with the interface token, and only code 1 also carries an error
        // parcel.
        for (int code = 1; code <= 6; code++) {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
            if (code == 1) V5.c(data, new AdErrorParcel(4, "no", "ads"));
            got.add(code + ":" + stub.transact(code, data, Parcel.obtain(), 0));
        }
        // Each callback entry comes before its transact result. Code 1 reaches c with 4noads, 2
        // reaches e, 3 reaches a, 4 and 5 are accepted with no callback, and 6 is not handled, so
        // transact returns false.
        assertEquals(List.of("4noads", "1:true", "dismissed", "2:true", "shown", "3:true", "4:true", "5:true", "6:false"), got);
    }

    /**
     * Fixed answers let each value read through the proxy be checked one by one, and the stored
     * muted and callbacks fields make the setters visible through the getters.
     */
    class Video extends VideoControllerStub {
        boolean muted;
        IVideoLifecycleCallbacks callbacks;
        public void setMuted(boolean m) { muted = m; }
        public float getAspectRatio() { return 1.5f; }
        public float getCurrentTime() { return 2.5f; }
        public int getPlaybackState() { return 3; }
        public float getDuration() { return 4.5f; }
        public IVideoLifecycleCallbacks getVideoLifecycleCallbacks() { return callbacks; }
        public void pause() { got.add("pause"); }
        public void play() { got.add("play"); }
        public void stop() { got.add("stop"); }
        public boolean isClickToExpandEnabled() { return true; }
        public boolean isCustomControlsEnabled() { return false; }
        public boolean isMuted() { return muted; }
        public void setVideoLifecycleCallbacks(IVideoLifecycleCallbacks c) { callbacks = c; }
    }

    @Test
    public void videoControllerProxyReadsTheStubsAnswers() throws Exception {
        Video video = new Video();
        // asInterface returns the stub itself for a local object and null for null.
        assertSame(video, VideoControllerStub.asInterface(video));
        assertNull(VideoControllerStub.asInterface(null));
        IVideoController proxy = new VideoControllerProxy(video);
        proxy.play();
        proxy.pause();
        proxy.stop();
        proxy.setMuted(true);
        assertTrue(proxy.isMuted());
        assertEquals(3, proxy.getPlaybackState());
        assertEquals(4.5f, proxy.getDuration(), 0);
        assertEquals(2.5f, proxy.getCurrentTime(), 0);
        assertEquals(1.5f, proxy.getAspectRatio(), 0);
        assertTrue(proxy.isClickToExpandEnabled());
        assertFalse(proxy.isCustomControlsEnabled());
        // callbacks is still unset, so the proxy reads back null.
        assertNull(proxy.getVideoLifecycleCallbacks());
        IBinder remote = new Listener().asBinder();
        // The stub stores a callbacks object backed by the same remote binder, and reading it
        // through the proxy yields that binder again.
        proxy.setVideoLifecycleCallbacks(new VideoLifecycleCallbacksProxy(remote));
        assertSame(remote, video.callbacks.asBinder());
        assertSame(remote, proxy.getVideoLifecycleCallbacks().asBinder());
        // Only the three void controls record, in call order.
        assertEquals(List.of("play", "pause", "stop"), got);
    }

    @Test
    public void delegatingAdListenerForwardsAndRefreshesTheController() {
        AdOwner owner = new AdOwner();
        DelegatingAdListener listener = new DelegatingAdListener(owner);
        listener.h(); // no delegate: dropped, controller refreshed to none
        assertNull(owner.videoControllerHolder.controller);
        Video video = new Video();
        // The source is read whenever the holder is refreshed, so after this line a refresh stores
        // video.
        owner.videoControllerSource = () -> video;
        listener.delegate = new m1.b_2() {
            public void a() { got.add("a"); }
            public void b(m1.j_2 e) { got.add("b" + e.code); }
            public void f() { got.add("f"); }
            public void h() { got.add("h"); }
            public void i() { got.add("i"); }
            public void q() { got.add("q"); }
        };
        // A forwarded failure refreshes the holder from the source.
        listener.b(new m1.j_2(2, "m", "d"));
        assertSame(video, owner.videoControllerHolder.controller);
        owner.videoControllerSource = null;
        listener.h();
        // With the source null, the refresh stores null again.
        assertNull(owner.videoControllerHolder.controller);
        listener.a();
        listener.f();
        listener.i();
        listener.q();
        // The delegate sees every call made after it was set, and b received code 2.
        assertEquals(List.of("b2", "h", "a", "f", "i", "q"), got);
    }

    @Test
    public void intValueParcelableIsReadBackByItsCreator() {
        Parcel parcel = Parcel.obtain();
        // The parcel is rewound to 0 after writing, where CREATOR starts reading.
        new IntValueParcelable(42).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(42, IntValueParcelable.CREATOR.createFromParcel(parcel).value);
        // A hand-built parcel of 7 then 0 is rejected by the creator with BadParcelableException.
        Parcel bad = Parcel.obtain();
        bad.writeInt(7);
        bad.writeInt(0);
        bad.setDataPosition(0);
        assertThrows(android.os.BadParcelableException.class, () -> IntValueParcelable.CREATOR.createFromParcel(bad));
    }
}
