/*
 * Tests the layers under the review client directly instead of through a screen.
 * ReviewServiceProxy sends requestReview through a binder to a ReviewServiceStub.
 * ReviewServiceConnection holds the bound service, its pending tasks and its pending callbacks.
 * UnbindTask, BinderDeathListener and CallbackTask tear that state down or report failures.
 * bound() fakes a finished binding by setting the connection's fields directly, and the static
 * handler map is cleared before each test because handlers are shared across connections.
 */
package review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import app.review.BinderDeathListener;
import app.review.CallbackTask;
import app.review.ReviewServiceConnection;
import app.review.ReviewServiceProxy;
import app.review.ReviewServiceStub;
import app.review.UnbindTask;

import connection.ServiceConnectionImpl;

import logging.Logger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reviewclient.ReviewCallback;

import tasks.TaskCompletion;

/** The review service's binder plumbing. */
@RunWith(RobolectricTestRunner.class)
public class ReviewPlumbingTest {
    /**
     * Records its arguments and never answers the callback, so tests can inspect exactly what
     * crossed the binder.
     */
    static final class RecordingService extends ReviewServiceStub {
        String packageName;
        Bundle bundle;
        ReviewCallback callback;

        @Override
        public void requestReview(String packageName, Bundle bundle, ReviewCallback callback) {
            this.packageName = packageName;
            this.bundle = bundle;
            this.callback = callback;
        }
    }

    /**
     * A CallbackTask whose work either does nothing or throws the given error, used to see how
     * failures reach the listener; the listener may be null.
     */
    static final class Step extends CallbackTask {
        final RuntimeException error;

        Step(TaskCompletion listener, RuntimeException error) {
            super(listener);
            this.error = error;
        }

        @Override
        public void execute() {
            if (error != null) {
                throw error;
            }
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshHandlers() {
        ReviewServiceConnection.connections.clear();
    }

    private ReviewServiceConnection connection() {
        // Every call returns a fresh connection over the same intent; nothing is bound until
        // bound() or the code under test binds it.
        return new ReviewServiceConnection(app, new Logger("test"), new Intent("review.TEST").setPackage("com.android.vending"));
    }

    /** A connection holding the stub as its bound service. */
    private ReviewServiceConnection bound(RecordingService stub) {
        ReviewServiceConnection connection = connection();
        // The ServiceConnectionImpl is registered through bindService, so a later unbind shows up
        // in the shadow application's list of unbound connections.
        connection.serviceConnection = new ServiceConnectionImpl(connection);
        app.bindService(connection.intent, connection.serviceConnection, Context.BIND_AUTO_CREATE);
        // Wrapping the stub in a proxy makes calls go through the same binder transaction path a
        // real service would use.
        connection.service = new ReviewServiceProxy(stub);
        connection.bound = true;
        return connection;
    }

    @Test
    public void proxyTransactionReachesStub() throws Exception {
        RecordingService stub = new RecordingService();
        Bundle bundle = new Bundle();
        bundle.putInt("playcore_version_code", 7);
        ReviewCallback callback = new ReviewCallback(null, new TaskCompletion());
        // The proxy transacts on the stub's binder in the same process, so the stub already holds
        // the arguments when the call returns.
        new ReviewServiceProxy(stub).requestReview("a.b.c", bundle, callback);
        assertEquals("a.b.c", stub.packageName);
        assertEquals(7, stub.bundle.getInt("playcore_version_code"));
        // assertSame shows that the very callback object, not an equal one, arrives at the stub.
        assertSame(callback, stub.callback);
    }

    @Test
    public void handlerIsSharedAndCallbacksFailOnce() {
        ReviewServiceConnection connection = connection();
        // Two separate connections return the same handler, because handlers are kept in the
        // static connections map rather than per instance.
        assertSame(connection.getHandler(), connection().getHandler());
        TaskCompletion callback = new TaskCompletion();
        int[] calls = {0};
        callback.result.addOnCompleteListener(r -> calls[0]++);
        connection.pendingCallbacks.add(callback);
        // The second call checks that the failure is delivered only once: the first call empties
        // the list, so the second finds nothing to fail.
        connection.failPendingCallbacks();
        connection.failPendingCallbacks();
        // Completion listeners run on the main looper, so it has to be idled before the calls are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls[0]);
        assertTrue(callback.result.getException() instanceof RemoteException);
        assertTrue(connection.pendingCallbacks.isEmpty());
    }

    @Test
    public void unbindReleasesServiceAndFailsCallbacks() {
        ReviewServiceConnection connection = bound(new RecordingService());
        ServiceConnectionImpl serviceConnection = connection.serviceConnection;
        TaskCompletion callback = new TaskCompletion();
        connection.pendingCallbacks.add(callback);
        // Built from the connection itself, the task unbinds the service and clears all of the
        // connection's binding state.
        new UnbindTask(connection, 0).run();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(serviceConnection));
        assertNull(connection.service);
        assertNull(connection.serviceConnection);
        assertFalse(connection.bound);
        assertTrue(callback.result.getException() instanceof RemoteException);
    }

    @Test
    public void disconnectForgetsService() {
        ReviewServiceConnection connection = bound(new RecordingService());
        // Built from the ServiceConnectionImpl, as a disconnect notice would arrive, the task
        // clears the service and the bound flag.
        new UnbindTask(connection.serviceConnection, 1).run();
        assertNull(connection.service);
        assertFalse(connection.bound);
    }

    @Test
    public void binderDeathFailsTasksAndCallbacks() {
        ReviewServiceConnection connection = connection();
        TaskCompletion queued = new TaskCompletion();
        TaskCompletion waiting = new TaskCompletion();
        connection.pendingTasks.add(new Step(queued, null));
        // A task without a listener checks that draining the queue on binder death tolerates null
        // listeners.
        connection.pendingTasks.add(new Step(null, null));
        connection.pendingCallbacks.add(waiting);
        // Called directly instead of by killing a binder. Every queued task's listener and every
        // waiting callback gets a RemoteException, and both lists are emptied.
        new BinderDeathListener(connection).binderDied();
        assertTrue(queued.result.getException() instanceof RemoteException);
        assertTrue(waiting.result.getException() instanceof RemoteException);
        assertTrue(connection.pendingTasks.isEmpty());
        assertTrue(connection.pendingCallbacks.isEmpty());
    }

    @Test
    public void callbackTaskFailsListenerOrDropsError() {
        TaskCompletion listener = new TaskCompletion();
        IllegalStateException error = new IllegalStateException("step");
        // run() catches what execute throws and hands that same exception to the listener, as
        // assertSame shows.
        new Step(listener, error).run();
        assertSame(error, listener.result.getException());
        // With no listener the error is dropped; the test passes simply by not throwing.
        new Step(null, error).run();
    }
}
