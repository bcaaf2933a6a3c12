/*
 * A one-shot result holder that a TaskCompletion completes once, with a value or an exception.
 * Every listener is posted to the main looper. A listener added before completion waits in the
 * list until complete posts it, and one added afterwards is posted at once. The lock guards the
 * flag, the fields and the list, so a reader never sees a value without its completion.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * The result of a review call, completed once by its TaskCompletion. Listeners run on the main
 * thread, also when added after completion.
 */
public final class PendingResult {
    public interface Listener {
        void onComplete(PendingResult result);
    }

    private final Object lock = new Object();
    private final ArrayList<Listener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public PendingResult addOnCompleteListener(Listener listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        // Posted outside the lock, and the post is never a direct call, so the listener runs only
        // after this method returns, even on the main thread.
        deliver(listener);
        return this;
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** Only the first completion counts; later ones return false. */
    boolean complete(Object value, Exception failure) {
        // The flag is checked and set under the lock, so a second call from any thread returns
        // false and keeps the first value and exception.
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = failure;
        }
        for (Listener listener : listeners) {
            deliver(listener);
        }
        listeners.clear();
        return true;
    }

    private void deliver(final Listener listener) {
        // A new main-thread Handler is made for each delivery, and the callback runs later from
        // the main queue.
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
