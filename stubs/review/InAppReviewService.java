// Stand-in for the Play in-app review service (com.google.android.play:review, not built here):
// replaces the review service wrapper: it connects only when the Play Store app is installed.
package review;

import android.content.Context;
import android.content.pm.PackageManager;

import services.ServiceConnectionManager;
import services.ServiceLogger;

public final class InAppReviewService {
    public static final ServiceLogger logger = new ServiceLogger("ReviewService");
    public final String packageName;
    public final ServiceConnectionManager connection;

    public InAppReviewService(Context context) {
        packageName = context.getPackageName();
        connection = isPlayStoreInstalled(context) ? new ServiceConnectionManager(logger) : null;
    }

    private static boolean isPlayStoreInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
