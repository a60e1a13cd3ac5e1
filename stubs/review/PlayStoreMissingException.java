// Stand-in for the Play in-app review service (com.google.android.play:review, not built here):
// replaces the review error for a missing Play Store app (ReviewException, PLAY_STORE_NOT_FOUND).
package review;

public final class PlayStoreMissingException extends Exception {
    /**
     * This carries no error code, unlike Play's ReviewException, which reports
     * PLAY_STORE_NOT_FOUND through getErrorCode.
     */
    public PlayStoreMissingException() {
        super("Play Store app is either not installed or not the official version");
    }
}
