// Stand-in for the Play in-app review service (com.google.android.play:review, not built here):
// replaces the Play tasks Task: completes once with a result or an exception, then tells its listeners.
package tasks;

import java.util.ArrayList;

public final class PendingTask<T> {
    public final Object lock = new Object();
    public boolean complete;
    public T result;
    public Exception exception;
    public final Listeners listeners = new Listeners();

    public void ensureNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /**
     * This returns the field as it stands, even before completion or after a failure, where Play's
     * Task.getResult throws.
     */
    public T getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public PendingTask<T> addListener(CompletionListener listener) {
        synchronized (listeners.queue) {
            listeners.queue.add(listener);
        }
        synchronized (lock) {
            if (!complete) {
                return this;
            }
        }
        listeners.dispatch(this);
        return this;
    }

    /** The listeners not yet told; dispatch tells each once the task is complete. */
    public static final class Listeners {
        final ArrayList<CompletionListener> queue = new ArrayList<>();

        public void dispatch(PendingTask task) {
            ArrayList<CompletionListener> due;
            synchronized (queue) {
                due = new ArrayList<>(queue);
                queue.clear();
            }
            for (CompletionListener listener : due) {
                listener.onComplete(task);
            }
        }
    }
}
