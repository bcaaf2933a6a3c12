/*
 * The system calls these methods on the main thread. Each only logs and posts the real work to the
 * connection's handler, so connect and disconnect handling runs in posting order on that handler's
 * thread.
 */
package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.review.ReviewServiceConnection;
import app.review.UnbindTask;

import review.ReviewRunnable;

/**
 * Hands the review service's connect and disconnect over to its connection's handler.
 */
public final class ServiceConnectionImpl implements ServiceConnection {
    public final ReviewServiceConnection owner;

    public ServiceConnectionImpl(ReviewServiceConnection owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        owner.logger.debug("ServiceConnectionImpl.onServiceConnected(%s)", name);
        // The binder travels inside the posted runnable; the value 2 selects which of the
        // runnable's behaviours runs.
        owner.getHandler().post(new ReviewRunnable(this, null, binder, 2));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        owner.logger.debug("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        owner.getHandler().post(new UnbindTask(this, 1));
    }
}
