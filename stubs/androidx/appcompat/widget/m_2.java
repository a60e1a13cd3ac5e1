// Stand-in for the Play in-app review service (com.google.android.play:review, not built here):
// replaces the Play core listener that drops a finished request from its service connection.
package androidx.appcompat.widget;

import services.ServiceConnectionManager;
import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskSource;

public final class m_2 implements CompletionListener {
    public final ServiceConnectionManager connection;
    public final TaskSource source;

    public m_2(ServiceConnectionManager connection, TaskSource source) {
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
