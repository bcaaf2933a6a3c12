/*
 * CallbackTask that tears down a review service connection; the mode decides what type the target
 * is.
 */
package app.review;

import android.content.Context;

import connection.ServiceConnectionImpl;

public final class UnbindTask extends CallbackTask {
    /**
     * With mode 0 the target is a ReviewServiceConnection; with any other mode it is a
     * ServiceConnectionImpl whose owner is that connection.
     */
    public final int mode;
    public final Object target;

    /**
     * The implicit no-argument super call leaves the listener null, so CallbackTask swallows any
     * exception from execute().
     */
    public UnbindTask(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    // Mode 0 unbinds from the service; any other mode unlinks the death recipient
    @Override
    public final void execute() {
        switch (this.mode) {
            case 0: {
                final ReviewServiceConnection reviewServiceConnection = (ReviewServiceConnection) this.target;
                // The unbind happens only while a service is set.
                if (reviewServiceConnection.service != null) {
                    final Object[] array = new Object[0];
                    reviewServiceConnection.logger.debug("Unbind from service.", array);
                    final ServiceConnectionImpl serviceConnection = reviewServiceConnection.serviceConnection;
                    final Context context = reviewServiceConnection.context;
                    context.unbindService(serviceConnection);
                    reviewServiceConnection.bound = false;
                    reviewServiceConnection.service = null;
                    reviewServiceConnection.serviceConnection = null;
                }
                // Pending callbacks are failed even if nothing was bound.
                reviewServiceConnection.failPendingCallbacks();
                return;
            }
            default: {
                final ServiceConnectionImpl serviceConnection = (ServiceConnectionImpl) this.target;
                final ReviewServiceConnection owner = (ReviewServiceConnection) serviceConnection.owner;
                owner.logger.debug("unlinkToDeath");
                // Unlinking the death recipient stops binderDied from firing for this binder after
                // it is dropped.
                owner.service.asBinder().unlinkToDeath(owner.deathListener, 0);
                final ReviewServiceConnection owner2 = (ReviewServiceConnection) serviceConnection.owner;
                owner2.service = null;
                // After this the connection reads as unbound, with no service.
                owner2.bound = false;
                return;
            }
        }
    }
}
