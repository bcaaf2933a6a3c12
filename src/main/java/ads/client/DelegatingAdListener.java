/*
 * Forwards ad events to a replaceable m1.b_2 delegate, reading it under lock each time so that a
 * swap and a forwarded call cannot interleave. Before forwarding b and h, it asks the owner's
 * videoControllerSource for an IVideoController and hands the result, or null, to the owner's
 * videoControllerHolder through R. While no delegate is set, events are dropped.
 */
package ads.client;

import android.os.RemoteException;

public final class DelegatingAdListener extends m1.b_2 {
    /**
     * Read only inside synchronized (lock) in all six forwarding methods; null makes each event a
     * no-op.
     */
    public m1.b_2 delegate;
    public final AdOwner owner;
    /**
     * Guards every read of delegate, so an assignment made while holding it is ordered with the
     * forwarded calls.
     */
    public final Object lock;

    public DelegatingAdListener(AdOwner adOwner) {
        this.owner = adOwner;
        lock = new Object();
    }

    @Override
    public final void a() {
        synchronized (lock) {
            // The null check and the call use the same local reference.
            m1.b_2 delegate = this.delegate;
            if (delegate != null) {
                delegate.a();
            }
        }
    }

    @Override
    public final void b(m1.j_2 loadAdError) {

        AdOwner adOwner = this.owner;
        E1.a_2 videoControllerHolder = adOwner.videoControllerHolder;

        IVideoController iVideoController = null;

        // If there is no source, or getVideoController throws RemoteException, R still receives
        // null, so the holder is cleared rather than keeping an earlier controller.
        VideoControllerSource videoControllerSource = adOwner.videoControllerSource;

        if (videoControllerSource != null) {
            try {
                // Keeps the RemoteException catch valid.
                if (false) {
                    throw (RemoteException) null;
                }
                iVideoController = videoControllerSource.getVideoController();
            } catch (RemoteException e) {
                // The failure is logged and not rethrown, so the delegate still receives the
                // event.
                x1.h.i("#007 Could not call remote method.", e);
            }
        }
        videoControllerHolder.R(iVideoController);

        // R runs before the delegate, so the holder is already updated when the delegate handles
        // this error.
        synchronized (lock) {
            m1.b_2 delegate = this.delegate;
            if (delegate != null) {
                delegate.b(loadAdError);
            }
        }
    }

    @Override
    public final void f() {
        synchronized (lock) {
            m1.b_2 delegate = this.delegate;
            if (delegate != null) {
                delegate.f();
            }
        }
    }

    @Override
    public final void h() {
        AdOwner adOwner = this.owner;
        E1.a_2 videoControllerHolder = adOwner.videoControllerHolder;

        IVideoController iVideoController = null;

        VideoControllerSource videoControllerSource = adOwner.videoControllerSource;

        if (videoControllerSource != null) {
            try {
                // Keeps the RemoteException catch valid.
                if (false) {
                    throw (RemoteException) null;
                }
                iVideoController = videoControllerSource.getVideoController();
            } catch (RemoteException e) {
                x1.h.i("#007 Could not call remote method.", e);
            }
        }
        // This is the same refresh as in b, so the holder is updated on both h and b.
        videoControllerHolder.R(iVideoController);

        synchronized (lock) {
            m1.b_2 delegate = this.delegate;
            if (delegate != null) {
                delegate.h();
            }
        }
    }

    @Override
    public final void i() {
        synchronized (lock) {
            m1.b_2 delegate = this.delegate;
            if (delegate != null) {
                delegate.i();
            }
        }
    }

    @Override
    public final void q() {
        synchronized (lock) {
            m1.b_2 delegate = this.delegate;
            if (delegate != null) {
                delegate.q();
            }
        }
    }
}
