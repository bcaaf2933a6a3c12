/*
 * Reacts when the review service's binder dies. It fails each queued task of its
 * ReviewServiceConnection that has a listener, and each pending callback, with a RemoteException
 * naming the component. It then empties both collections.
 */
package app.review;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.x1_2;

import java.util.ArrayList;
import java.util.Iterator;

import tasks.TaskCompletion;

public final class BinderDeathListener implements IBinder.DeathRecipient {
    public final ReviewServiceConnection service;

    public BinderDeathListener(final ReviewServiceConnection service) {
        this.service = service;
    }

    @Override
    public final void binderDied() {
        final ReviewServiceConnection service = this.service;
        service.logger.debug("reportBinderDeath");
        x1_2.l(service.clientRef.get());
        String componentName = service.componentName;
        service.logger.debug("%s : Binder has died.", new Object[]{componentName});
        ArrayList arrayList = service.pendingTasks;
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            final TaskCompletion listener = ((CallbackTask) iterator.next()).listener;
            // A task built without a listener is dropped without being reported.
            if (listener != null) {
                final RemoteException remoteException = new RemoteException(String.valueOf(componentName).concat(" : Binder has died."));
                listener.fail(remoteException);
            }
        }
        // The queue is cleared after the failures are reported, so none of these tasks runs later.
        arrayList.clear();
        // Callbacks are failed under the connection's lock inside this call.
        service.failPendingCallbacks();
    }
}
