// Stand-in for the Play in-app review service (com.google.android.play:review, not built here):
// replaces the Play core request queued on the service connection.
package services;

import tasks.TaskSource;

public final class QueuedRequest implements Runnable {
    public final ServiceConnectionManager connection;
    public final TaskSource source;
    public final Runnable request;

    public QueuedRequest(ServiceConnectionManager connection, TaskSource source, Runnable request) {
        this.connection = connection;
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
