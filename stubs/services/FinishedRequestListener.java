// Stand-in for the Play in-app review service (com.google.android.play:review, not built here):
// replaces the Play core listener that drops a finished request from its service connection.
package services;

import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskSource;

public final class FinishedRequestListener implements CompletionListener {
    public final ServiceConnectionManager connection;
    public final TaskSource source;

    public FinishedRequestListener(ServiceConnectionManager connection, TaskSource source) {
        this.connection = connection;
        this.source = source;
    }

    @Override
    public void onComplete(PendingTask task) {
        synchronized (connection.lock) {
            connection.pendingSources.remove(source);
            connection.requestCount.decrementAndGet();
        }
    }
}
