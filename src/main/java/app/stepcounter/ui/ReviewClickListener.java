/*
 * Handles the dialog button that asks for a store review: it shows a toast, starts an in-app
 * review request and dismisses the dialog. With no service connection, it builds a task already
 * failed with PlayStoreMissingException. Otherwise it registers a TaskSource with the
 * ServiceConnectionManager and posts a QueuedRequest to its handler. On both paths,
 * ReviewFlowListener is attached to the resulting task to launch the review screen once review
 * details arrive.
 */
package app.stepcounter.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import review.InAppReviewClient;
import review.InAppReviewService;
import review.PlayStoreMissingException;
import review.ReviewRequestTask;
import services.FinishedRequestListener;
import services.QueuedRequest;
import services.ServiceConnectionManager;
import services.ServiceLogger;
import tasks.PendingTask;
import tasks.TaskSource;

public final class ReviewClickListener implements DialogInterface.OnClickListener {
    public final ActivityHolder holder;

    public ReviewClickListener(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Toast.makeText(holder.activity, "Please write a five star review to help other people find this app.", Toast.LENGTH_LONG).show();

        Context context = holder.activity;
        Context applicationContext = context.getApplicationContext();
        // The application context is preferred over the activity because it outlives it; the
        // activity is used only when getApplicationContext returns null.
        if (applicationContext != null) context = applicationContext;

        InAppReviewClient reviewManager = new InAppReviewClient(new InAppReviewService(context));
        PendingTask task;

        InAppReviewService reviewService = reviewManager.service;
        ServiceLogger logger = InAppReviewService.logger;
        logger.log("requestInAppReview (%s)", reviewService.packageName);

        // A null connection means the store service is unusable, as the logged message says, and
        // the request then fails at once without anything being posted.
        if (reviewService.connection == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", ServiceLogger.format(logger.tag,
                    "Play Store app is either not installed or not the official version",
                    new Object[0]));
            }
            PlayStoreMissingException error = new PlayStoreMissingException();
            task = new PendingTask<>();
            // Completion and the error are stored under task.lock, and listeners are dispatched
            // after the lock is released, so they never run while it is held.
            synchronized (task.lock) {
                task.ensureNotComplete();
                task.complete = true;
                task.exception = error;
            }
            task.listeners.dispatch(task);
        } else {
            TaskSource taskSource = new TaskSource<>();
            ServiceConnectionManager connection = reviewService.connection;
            ReviewRequestTask requestTask = new ReviewRequestTask(reviewService, taskSource, taskSource);
            synchronized (connection.lock) {
                // Adding the source to pendingSources and attaching its FinishedRequestListener
                // under connection.lock makes the two steps appear together to other holders of
                // that lock.
                connection.pendingSources.add(taskSource);
                taskSource.task.addListener(new FinishedRequestListener(connection, taskSource));
            }
            synchronized (connection.lock) {
                // getAndIncrement returns the count before this request, so a value above 0 means
                // an earlier request is still counted, and only a debug line is logged.
                if (connection.requestCount.getAndIncrement() > 0) {
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d("PlayCore", ServiceLogger.format(connection.logger.tag,
                            "Already connected to the service.",
                            new Object[0]));
                    }
                }
            }
            QueuedRequest request = new QueuedRequest(connection, taskSource, requestTask);
            // The request runs later on the connection's handler, and this method returns without
            // waiting for it.
            connection.getHandler().post(request);
            task = taskSource.task;
        }

        task.addListener(new ReviewFlowListener(holder, reviewManager));
        dialog.dismiss();
    }
}
