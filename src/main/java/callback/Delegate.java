/*
 * A listener whose behaviour depends on its mode. onComplete acts only in mode 3, removing arg
 * under the connection's lock; every other mode ignores completions. launchReviewFlow does not
 * depend on mode: it starts the confirmation intent from the service's answer.
 */
package callback;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Bundle;

import app.review.ReviewServiceConnection;

import review.ReviewClient;

import tasks.PendingResult;

/**
 * Mode 0 is the review manager over a ReviewClient (target); mode 3 listens for a request's
 * completion and drops its TaskCompletion (arg) from the connection's (target) pending callbacks.
 */
public final class Delegate implements PendingResult.Listener {
    public final Object target;
    public final int mode;
    public final Object arg;

    public Delegate(Object target) {
        this(target, 0, null);
    }

    public Delegate(Object target, int mode, Object arg) {
        this.target = target;
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public final void onComplete(PendingResult result) {
        if (this.mode == 3) {
            ReviewServiceConnection connection = (ReviewServiceConnection) this.target;
            // Holding the connection's lock keeps this removal from racing other code that
            // synchronizes on the same lock.
            synchronized (connection.lock) {
                connection.pendingCallbacks.remove(this.arg);
            }
        }
    }

    /**
     * Shows the review flow the service answered with, unless the service says there is none to
     * show.
     */
    public final void launchReviewFlow(Activity activity, Bundle info) {
        if (info.getBoolean("is_review_no_op")) {
            return;
        }
        PendingIntent confirmation = info.getParcelable("confirmation_intent");
        try {
            // Sent with no fill-in intent and zero flags, so the pending intent runs as it was
            // built. A failure to send is logged, not rethrown.
            activity.startIntentSender(confirmation.getIntentSender(), null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            ReviewClient.logger.error(e, "launchReviewFlow");
        }
    }
}
