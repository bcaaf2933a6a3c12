/*
 * The Binder handed to the review service with one request. Its callback shares the connection's
 * lock and refCount with the other calls on that connection. All that bookkeeping is done under
 * the lock before the request's completion succeeds, so a caller reacting to the result sees the
 * connection already released.
 */
package reviewclient;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import app.review.ParcelCodec;
import app.review.ReviewServiceConnection;
import app.review.UnbindTask;

import review.ReviewClient;

import tasks.TaskCompletion;

/**
 * The binder the review service answers through: transaction 2 carries the Bundle with the
 * review flow's confirmation intent. The answer releases this call's hold on the connection
 * and completes the request with the Bundle.
 */
public final class ReviewCallback extends Binder {
    public static final String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback";
    public final ReviewClient client;
    public final TaskCompletion completion;

    public ReviewCallback(ReviewClient client, TaskCompletion completion) {
        this.client = client;
        this.completion = completion;
    }

    public void onGetLaunchReviewFlowInfo(Bundle bundle) {
        ReviewServiceConnection connection = client.connector;
        synchronized (connection.lock) {
            connection.pendingCallbacks.remove(completion);
        }
        synchronized (connection.lock) {
            // The service stays bound while other calls still wait on it.
            if (connection.refCount.get() > 0 && connection.refCount.decrementAndGet() > 0) {
                connection.logger.debug("Leaving the connection open for other ongoing calls.");
            } else {
                // Posted to the connection's handler rather than run on the binder thread this
                // callback arrives on.
                connection.getHandler().post(new UnbindTask(connection, 0));
            }
        }
        ReviewClient.logger.info("onGetLaunchReviewFlowInfo");
        completion.succeed(bundle);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2) {
            // Other codes, including the interface query, get Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException unless the parcel's interface token equals DESCRIPTOR.
        data.enforceInterface(DESCRIPTOR);
        onGetLaunchReviewFlowInfo(ParcelCodec.read(data, Bundle.CREATOR));
        return true;
    }
}
