// Stand-in for the Play in-app review service (com.google.android.play:review, not built here):
// replaces ReviewInfo: the store's answer, with the intent of its review screen.
package review;

import android.app.PendingIntent;

public final class ReviewDetails {
    private final PendingIntent pendingIntent;

    public ReviewDetails(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    /** No review screen is due: the flow completes without showing anything. */
    public boolean skipsFlow() {
        return pendingIntent == null;
    }
}
