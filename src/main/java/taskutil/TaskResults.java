/*
 * A helper that builds a PendingResult already failed, so any listener added to it is posted to
 * the main thread at once.
 */
package taskutil;

import tasks.PendingResult;
import tasks.TaskCompletion;

public final class TaskResults {
    private TaskResults() {
    }

    /** A result already failed with the exception. */
    public static PendingResult forException(Exception exception) {
        TaskCompletion completion = new TaskCompletion();
        completion.fail(exception);
        return completion.result;
    }
}
