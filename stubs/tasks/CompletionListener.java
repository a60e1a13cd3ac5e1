// Stand-in for the Play in-app review service (com.google.android.play:review, not built here):
// replaces the Play tasks OnCompleteListener.
package tasks;

public interface CompletionListener {
    void onComplete(PendingTask task);
}
