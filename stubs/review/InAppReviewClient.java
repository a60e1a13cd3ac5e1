// Stand-in for the Play in-app review service (com.google.android.play:review, not built here):
// replaces ReviewManager: the review service and the main-thread handler of the review flow.
package review;

import android.os.Handler;
import android.os.Looper;

public final class InAppReviewClient {
    public final InAppReviewService service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public InAppReviewClient(InAppReviewService service) {
        this.service = service;
    }
}
