/*
 * Runs one step of the review exchange against a ReviewServiceConnection's shared state: service
 * (the proxy or null), bound (a bind under way) and pendingTasks (requests waiting). A request
 * passes through mode 1, which binds or queues it; mode 2 arrives with the binder, sets service
 * and drains the queue; mode 0 then calls requestReview, whose answer returns through
 * ReviewCallback.
 */
package review;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import app.review.CallbackTask;
import app.review.ReviewService;
import app.review.ReviewServiceConnection;
import app.review.ReviewServiceProxy;

import connection.ServiceConnectionImpl;

import java.util.ArrayList;

import reviewclient.ReviewCallback;

import tasks.TaskCompletion;

/**
 * The review steps run on the connection's handler. Mode 0 is the request itself (target the
 * ReviewClient, arg its TaskCompletion); mode 1 runs a request once the service is bound,
 * binding first (target the ReviewServiceConnection, arg the request); mode 2 takes the bound
 * service in (target the ServiceConnectionImpl, arg its binder) and runs the waiting requests.
 */
public final class ReviewRunnable extends CallbackTask {
    public final Object target;
    public final Object arg;
    public final int mode;

    public ReviewRunnable(Object target, TaskCompletion listener, Object arg, int mode) {
        super(listener);
        this.target = target;
        this.arg = arg;
        this.mode = mode;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0: {
                ReviewClient client = (ReviewClient) this.target;
                // ReviewCallback finishes this completion on success, the catch below on a failed
                // remote call.
                TaskCompletion completion = (TaskCompletion) this.arg;
                try {
                    Bundle bundle = new Bundle();
                    // The client library version the review service reads.
                    bundle.putInt("playcore_version_code", 20002);
                    ((ReviewService) client.connector.service).requestReview(client.packageName, bundle, new ReviewCallback(client, completion));
                } catch (RemoteException e) {
                    ReviewClient.logger.error(e, "error requesting in-app review for %s", client.packageName);
                    completion.fail(new RuntimeException(e));
                }
                return;
            }
            case 1: {
                ReviewServiceConnection connection = (ReviewServiceConnection) this.target;
                CallbackTask request = (CallbackTask) this.arg;
                // No service and no bind under way starts a bind; a bind under way queues the
                // request; a bound service runs it at once.
                if (connection.service == null && !connection.bound) {
                    connection.logger.debug("Initiate binding to the service.");
                    // Queued before bindService so both outcomes reach it: success through mode
                    // 2's drain, failure through the loop below.
                    connection.pendingTasks.add(request);
                    connection.serviceConnection = new ServiceConnectionImpl(connection);
                    // Set before the call so a second request arriving meanwhile is queued instead
                    // of binding again.
                    connection.bound = true;
                    if (!connection.context.bindService(connection.intent, connection.serviceConnection, Context.BIND_AUTO_CREATE)) {
                        connection.logger.debug("Failed to bind to the service.");
                        connection.bound = false;
                        ArrayList pendingTasks = connection.pendingTasks;
                        // Every queued request fails, not only this one; requests without a
                        // listener are just dropped by the clear.
                        for (Object task : pendingTasks) {
                            TaskCompletion listener = ((CallbackTask) task).listener;
                            if (listener != null) {
                                listener.fail(new RemoteException("Failed to bind to the service."));
                            }
                        }
                        pendingTasks.clear();
                    }
                } else if (connection.bound) {
                    connection.logger.debug("Waiting to bind to the service.");
                    connection.pendingTasks.add(request);
                } else {
                    request.run();
                }
                return;
            }
            default: {
                ServiceConnectionImpl serviceConnection = (ServiceConnectionImpl) this.target;
                ReviewServiceConnection connection = serviceConnection.owner;
                // Set before the queue is drained, so each queued request finds the service.
                connection.service = new ReviewServiceProxy((IBinder) this.arg);
                connection.logger.debug("linkToDeath");
                try {
                    // A failed linkToDeath is only logged; the waiting requests still run.
                    connection.service.asBinder().linkToDeath(connection.deathListener, 0);
                } catch (RemoteException e) {
                    connection.logger.error(e, "linkToDeath failed");
                }
                // With the bind finished and service set, mode 1 runs later requests at once.
                connection.bound = false;
                for (Object task : connection.pendingTasks) {
                    ((Runnable) task).run();
                }
                connection.pendingTasks.clear();
                return;
            }
        }
    }
}
