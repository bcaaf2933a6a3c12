/*
 * Runs execute() and sends any Exception it throws to the TaskCompletion listener. With no
 * listener, the exception is swallowed.
 */
package app.review;

import tasks.TaskCompletion;

public abstract class CallbackTask implements Runnable {
    public final TaskCompletion listener;

    public abstract void execute();

    public CallbackTask() {
        this.listener = null;
    }

    public CallbackTask(TaskCompletion listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception exc) {
            TaskCompletion completion = this.listener;
            if (completion != null) {
                completion.fail(exc);
            }
        }
    }
}
