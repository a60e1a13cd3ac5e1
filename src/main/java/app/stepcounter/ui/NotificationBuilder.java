package app.stepcounter.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import app.data.AppState;
import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import com.galberio.stepcounter2.CounterService;
import com.galberio.stepcounter2.R;
import com.galberio.stepcounter2.ui.MainActivity;

import app.data.DayRecord;
import app.data.ToggleItem;
import app.prefs.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the ongoing counter notification from a custom RemoteViews layout.
 */
public final class NotificationBuilder {
    public final Context context;
    public NotificationManager notificationManager;

    public NotificationBuilder(Context context) {
        this.context = context;
        // Settings are loaded once here. buildNotification reads the static AppSettings fields as
        // they stand at each call.
        AppSettings.load(context);
        // The notification is posted on channel1, which must exist before it can be shown.
        context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                "channel1", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
    }

    public final Notification buildNotification(DayRecord info) {
        Notification result;
        Context context = this.context;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification);
        // The icon and the action below both follow isCounting, so the button shows what a tap
        // would do: pause while counting, play otherwise.
        remoteViews.setImageViewResource(R.id.pause, AppSettings.isCounting(context) ? R.drawable.ic_baseline_pause_48 : R.drawable.ic_baseline_play_arrow_48);

        Intent pauseIntent = new Intent(context, CounterService.class);
        String action = AppSettings.isCounting(context) ? "ACTION_PAUSE_COUNTER" : "ACTION_RESUME_COUNTER";
        pauseIntent.setAction(action);
        remoteViews.setOnClickPendingIntent(R.id.pause, PendingIntent.getForegroundService(context, 1, pauseIntent, PendingIntent.FLAG_IMMUTABLE));

        remoteViews.setTextViewText(dev.doubledot.doki.R.id.text, StepTextFormatter.buildStatsText(context, info));

        if (AppSettings.showGoal) {
            // The maximum is 100, so a count past the goal fills the bar, and a goal of 0 shows it
            // full.
            remoteViews.setProgressBar(R.id.ProgressBar, 100, AppSettings.goal != 0
                    ? (int) ((AppState.getToday().getSteps() / (float) AppSettings.goal) * 100) : 100, false);
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden bar takes no space.
            remoteViews.setViewVisibility(R.id.ProgressBar, 0);
        } else {
            remoteViews.setViewVisibility(R.id.ProgressBar, 8);
        }

        remoteViews.setInt(R.id.layout, "setBackgroundColor", ColorUtils.backgroundColor(false));
        remoteViews.setInt(R.id.pause, "setColorFilter", ColorUtils.textColor(false));
        remoteViews.setTextColor(dev.doubledot.doki.R.id.text, ColorUtils.textColor(false));

        // applyProgressTint uses a RemoteViews method added in API 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            NotificationCompatHelper.applyProgressTint(remoteViews, ColorUtils.progressTint(false));
        }

        Intent contentIntent = new Intent(context, MainActivity.class);
        // FLAG_IMMUTABLE gives the explicit mutability that PendingIntent requires when targeting
        // API 31 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_IMMUTABLE);

        remoteViews.setViewVisibility(R.id.trekLayout, 0);
        // Clearing first keeps repeated builds from stacking duplicate trek rows.
        remoteViews.removeAllViews(R.id.trekLayout);
        ArrayList<ToggleItem> treks = (ArrayList<ToggleItem>) AppState.getTreks();
        for (ToggleItem trekItem : treks) {
            // Only treks flagged for the notification get a row.
            if (trekItem.showOnWidget) {
                RemoteViews trekView = new RemoteViews(context.getPackageName(), R.layout.notification_trek);
                trekView.setTextViewText(dev.doubledot.doki.R.id.text, StepTextFormatter.buildTrekText(context, trekItem));
                trekView.setTextColor(dev.doubledot.doki.R.id.text, ColorUtils.textColor(false));
                remoteViews.addView(R.id.trekLayout, trekView);
            }
        }

        ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
        ArrayList<Person> people = new ArrayList<>();
        ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<>();
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        // -1 is Notification.STREAM_DEFAULT.
        notification.audioStreamType = -1;

        ArrayList<String> personUris = new ArrayList<>();
        List<String> list = personUris;

        int color = ColorUtils.backgroundColor(false);
        int smallIcon = 2131165394;

        new ArrayList<>();
        Bundle bundle = new Bundle();

        String channelId = "channel1";
        Notification.Builder builder = new Notification.Builder(context, channelId);

        // `notification` is fresh, so its flags are 0 and every mask reads false: ongoing 2,
        // only-alert-once 8, auto-cancel 16 and high-priority 128.
        builder.setWhen(notification.when)
                .setSmallIcon(smallIcon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & 2) != 0)
                .setOnlyAlertOnce((notification.flags & 8) != 0)
                .setAutoCancel((notification.flags & 16) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(null)
                .setContentText(null)
                .setContentInfo(null)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, (notification.flags & 128) != 0)
                .setLargeIcon((Bitmap) null)
                .setNumber(0)
                .setProgress(0, 0, false);

        builder.setSubText(null)
                .setUsesChronometer(false)
                .setPriority(0);

        for (NotificationCompat.Action notificationAction : actions) {
            Notification.Action.Builder actionBuilder = new Notification.Action.Builder(null, null, null);
            Bundle actionBundle = new Bundle();
            actionBundle.putBoolean("android.support.allowGeneratedReplies", false);
            actionBuilder.setAllowGeneratedReplies(false);
            actionBundle.putInt("android.support.action.semanticAction", 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                actionBuilder.setSemanticAction(0);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                actionBuilder.setContextual(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                NotificationCompatHelper.disableActionAuthentication(actionBuilder);
            }
            actionBundle.putBoolean("android.support.action.showsUserInterface", false);
            actionBuilder.addExtras(actionBundle);
            builder.addAction(actionBuilder.build());
        }

        builder.setShowWhen(true);
        builder.setLocalOnly(false)
                .setGroup(null)
                .setGroupSummary(false)
                .setSortKey(null);
        // Visibility 0 is VISIBILITY_PRIVATE.
        builder.setCategory(null)
                .setColor(color)
                .setVisibility(0)
                .setPublicVersion(null)
                .setSound(notification.sound, notification.audioAttributes);

        // People go in as URI strings only below API 28; the minimum is 29, so the P block further
        // down handles them.
        List<String> mergedList = list;

        if (mergedList != null && !mergedList.isEmpty()) {
            for (String element : mergedList) {
                builder.addPerson(element);
            }
        }

        if (invisibleActions.size() > 0) {
            Bundle extras = new Bundle();
            Bundle existingCarExtras = extras.getBundle("android.car.EXTENSIONS");

            Bundle carExtras;
            if (existingCarExtras != null) {
                carExtras = existingCarExtras;
            } else {
                carExtras = new Bundle();
            }

            Bundle mutableCarExtras = new Bundle(carExtras);
            Bundle wearableBundle = new Bundle();

            for (int i = 0; i < invisibleActions.size(); i++) {
                String key = Integer.toString(i);
                NotificationCompat.Action invisibleAction = invisibleActions.get(i);
                Bundle actionExtras = new Bundle();

                actionExtras.putInt("icon", 0);
                actionExtras.putCharSequence("title", null);
                actionExtras.putParcelable("actionIntent", null);

                Bundle innerExtras = new Bundle();
                innerExtras.putBoolean("android.support.allowGeneratedReplies", false);
                actionExtras.putBundle("extras", innerExtras);
                actionExtras.putParcelableArray("remoteInputs", null);
                actionExtras.putBoolean("showsUserInterface", false);
                actionExtras.putInt("semanticAction", 0);

                wearableBundle.putBundle(key, actionExtras);
            }

            carExtras.putBundle("invisible_actions", wearableBundle);
            mutableCarExtras.putBundle("invisible_actions", wearableBundle);
            extras.putBundle("android.car.EXTENSIONS", carExtras);
            bundle.putBundle("android.car.EXTENSIONS", mutableCarExtras);

            builder.setExtras(extras);
        } else {
            builder.setExtras(null);
        }

        builder.setRemoteInputHistory((CharSequence[]) null);
        // Collapsed and expanded use the same views, so expanding does not change the layout.
        builder.setCustomContentView(remoteViews);
        builder.setCustomBigContentView(remoteViews);
        builder.setBadgeIconType(0)
                .setSettingsText(null)
                .setShortcutId(null)
                .setTimeoutAfter(0L)
                .setGroupAlertBehavior(0);

        builder.setColorized(true);
        // The channel id literal is never empty, so sound, defaults, lights and vibration are
        // always cleared here.
        if (!TextUtils.isEmpty("channel1")) {
            builder.setSound(null)
                    .setDefaults(0)
                    .setLights(0, 0, 0)
                    .setVibrate(null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            for (Person person : people) {
                builder.addPerson(person.toAndroidPerson());
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setAllowSystemGeneratedContextualActions(true);
            builder.setBubbleMetadata(null);
        }

        // Keep the ongoing notification silent.
        builder.setVibrate(null);
        builder.setSound(null);
        // -2 and -3 clear DEFAULT_SOUND (1) and DEFAULT_VIBRATE (2) and keep the other default
        // bits. The result is also written back to notification.defaults.
        builder.setDefaults(notification.defaults = notification.defaults & -2 & -3);
        // isEmpty(null) is true, so the group is always "silent".
        if (TextUtils.isEmpty(null)) builder.setGroup("silent");
        // 1 is GROUP_ALERT_SUMMARY, so as a non-summary member of "silent" this notification does
        // not alert.
        builder.setGroupAlertBehavior(1);

        result = builder.build();

        // Assigned after build so the returned object also carries remoteViews in contentView.
        result.contentView = remoteViews;
        return result;
    }
}
