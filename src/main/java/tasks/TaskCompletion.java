/*
 * Makes a fresh PendingResult and completes it through succeed or fail. The first of these calls
 * wins, and later ones return false.
 */
package tasks;

/**
 * The side that completes a PendingResult: with a value, or failed with an exception.
 */
public final class TaskCompletion {
    public final PendingResult result = new PendingResult();

    public boolean succeed(Object value) {
        return result.complete(value, null);
    }

    public boolean fail(Exception exception) {
        return result.complete(null, exception);
    }
}
