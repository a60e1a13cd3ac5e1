// Stand-in for the Play in-app review service (com.google.android.play:review, not built here):
// replaces the Play tasks TaskCompletionSource: the side that completes its task.
package tasks;

public final class TaskSource<T> {
    public final PendingTask<T> task = new PendingTask<>();

    /**
     * This returns nothing, unlike Play's trySetResult, which returns whether the result was set.
     */
    public void trySetResult(T result) {
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = result;
        }
        task.listeners.dispatch(task);
    }
}
