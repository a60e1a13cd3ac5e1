// Stand-in for the Play in-app review service (com.google.android.play:review, not built here):
// replaces the Play core connection to the store's review service: it keeps the open requests and
// runs them on its handler. The store's own protocol is not rebuilt.
package services;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.TaskSource;

public final class ServiceConnectionManager {
    public final Object lock = new Object();
    public final HashSet<TaskSource> pendingSources = new HashSet<>();
    public final AtomicInteger requestCount = new AtomicInteger();
    public final ServiceLogger logger;
    private Handler handler;

    public ServiceConnectionManager(ServiceLogger logger) {
        this.logger = logger;
    }

    public Handler getHandler() {
        synchronized (lock) {
            if (handler == null) {
                // This runs on the main looper, while Play core's connection starts its own
                // background HandlerThread for the same purpose.
                handler = new Handler(Looper.getMainLooper());
            }
            return handler;
        }
    }
}
