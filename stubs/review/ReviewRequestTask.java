// Stand-in for the Play in-app review service (com.google.android.play:review, not built here):
// replaces the remote requestInAppReview call. The store's protocol is not rebuilt, so it answers
// as a store with no review due.
package review;

import tasks.TaskSource;

public final class ReviewRequestTask implements Runnable {
    public final InAppReviewService service;
    public final TaskSource source;
    public final TaskSource resultSource;

    public ReviewRequestTask(InAppReviewService service, TaskSource source, TaskSource resultSource) {
        this.service = service;
        this.source = source;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        resultSource.trySetResult(new ReviewDetails(null));
    }
}
