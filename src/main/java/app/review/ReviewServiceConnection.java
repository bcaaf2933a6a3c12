/*
 * Holds the state of one connection to the in-app review service: the bound service, the queued
 * tasks and callbacks, and a lock. Handlers are shared between instances through a static map
 * keyed by component name, and each Handler runs on its own background HandlerThread.
 * failPendingCallbacks fails every pending callback under the lock. BinderDeathListener and
 * UnbindTask both call it when the service goes away.
 */
package app.review;

import connection.ServiceConnectionImpl;

import logging.Logger;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.TaskCompletion;

public final class ReviewServiceConnection {
    public final String componentName;
    public final Context context;
    public final Intent intent;
    public final Logger logger;
    public final BinderDeathListener deathListener;
    /**
     * Starts out pointing to nothing.
     */
    public final WeakReference clientRef;
    public final ArrayList pendingTasks;
    /**
     * Guarded by lock; every entry is failed and removed by failPendingCallbacks.
     */
    public final HashSet pendingCallbacks;
    public boolean bound;
    public final AtomicInteger refCount;
    public final Object lock;
    public IInterface service;
    public ServiceConnectionImpl serviceConnection;
    /**
     * Maps a component name to its Handler and is shared by all instances.
     */
    public static final HashMap connections = new HashMap();

    public ReviewServiceConnection(final Context context, final Logger logger, final Intent intent) {
        this.pendingTasks = new ArrayList();
        this.pendingCallbacks = new HashSet();
        this.lock = new Object();
        this.refCount = new AtomicInteger(0);
        this.context = context;
        this.logger = logger;
        // The component name is fixed and does not depend on the intent.
        this.componentName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.intent = intent;
        this.clientRef = new WeakReference(null);
        this.deathListener = new BinderDeathListener(this);
    }

    public final Handler getHandler() {
        // Locking the map makes sure concurrent callers create only one thread per component.
        synchronized (ReviewServiceConnection.connections) {
            if (!ReviewServiceConnection.connections.containsKey(this.componentName)) {
                // Priority 10 is Android's background thread priority.
                final HandlerThread handlerThread = new HandlerThread(this.componentName, 10);
                handlerThread.start();
                ReviewServiceConnection.connections.put(this.componentName, new Handler(handlerThread.getLooper()));
            }
            return (Handler) ReviewServiceConnection.connections.get(this.componentName);
        }
    }

    public final void failPendingCallbacks() {
        synchronized (this.lock) {
            final Iterator iterator = this.pendingCallbacks.iterator();
            while (iterator.hasNext()) {
                final TaskCompletion callback = (TaskCompletion) iterator.next();
                final RemoteException remoteException = new RemoteException(String.valueOf(this.componentName).concat(" : Binder has died."));
                callback.fail(remoteException);
            }
            // Clearing after the loop means each callback fails only once.
            this.pendingCallbacks.clear();
        }
    }


}
