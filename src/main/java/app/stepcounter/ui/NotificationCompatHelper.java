/*
 * Each method forwards one call to a platform API added in API 31, which keeps those calls in one
 * place behind the callers' own SDK checks.
 */
package app.stepcounter.ui;

import android.app.Notification;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.ContentInfo;
import android.widget.RemoteViews;

import com.galberio.stepcounter2.R;

public final class NotificationCompatHelper {
    /**
     * This targets the ProgressBar id, so the layout passed in must contain it, as
     * R.layout.notification does.
     */
    public static void applyProgressTint(RemoteViews remoteViews, ColorStateList colorStateList) {
        remoteViews.setColorStateList(R.id.ProgressBar, "setProgressTintList", colorStateList);
    }

    public static void disableActionAuthentication(Notification.Action.Builder actionBuilder) {
        actionBuilder.setAuthenticationRequired(false);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
