/*
 * Reacts to the finished review-details request, and ignores a failed task. On success, details
 * that skip the flow produce a task completed at once with a null result. Otherwise the listener
 * opens PlayCoreDialogWrapperActivity with three extras: the confirmation PendingIntent, the
 * activity's current system UI flags, and a ReviewResultReceiver that reports back through the
 * client's handler.
 */
package app.stepcounter.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import review.InAppReviewClient;
import review.ReviewDetails;
import review.ReviewResultReceiver;
import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskSource;

public final class ReviewFlowListener implements CompletionListener {
    public final ActivityHolder holder;
    public final InAppReviewClient reviewManager;

    public ReviewFlowListener(ActivityHolder holder, InAppReviewClient reviewManager) {
        this.holder = holder;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(PendingTask task) {

        boolean success;
        synchronized (task.lock) {
            // Success needs both a finished task and no stored exception, and reading both under
            // task.lock takes them from one consistent moment.
            success = task.complete && task.exception == null;
        }

        if (success) {
            ReviewDetails reviewInfo = (ReviewDetails) task.getResult();
            Activity activity = holder.activity;

            if (reviewInfo.skipsFlow()) {
                PendingTask completed = new PendingTask<>();
                synchronized (completed.lock) {
                    completed.ensureNotComplete();
                    completed.complete = true;
                    completed.result = null;
                }
                completed.listeners.dispatch(completed);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
                // The decor view's system UI visibility bits hand the caller's window state to the
                // launched activity.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());

                TaskSource taskSource = new TaskSource<>();
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, taskSource));
                activity.startActivity(intent);
            }
        }
    }
}
