/*
 * Builds the foreground notification for the step counter from a custom RemoteViews layout. The
 * constructor loads AppSettings and registers the low-importance channel. buildNotification then
 * fills the layout with a pause or resume button, the stats text from StepTextFormatter, an
 * optional goal bar, colors from ColorUtils, and one row per trek marked for the widget. That
 * layout becomes both the collapsed and the expanded view of a colorized, silent notification. The
 * built result's contentView is set to it as well.
 */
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
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import com.galberio.stepcounter2.CounterService;
import com.galberio.stepcounter2.R;
import com.galberio.stepcounter2.ui.MainActivity;

import app.data.AppState;
import app.data.DayRecord;
import app.data.ToggleItem;
import app.prefs.AppSettings;

import java.util.ArrayList;

public final class NotificationBuilder {
    public final Context context;
    public NotificationManager notificationManager;

    public NotificationBuilder(Context context) {
        this.context = context;
        // Settings are loaded here because buildNotification and the helpers it calls read
        // AppSettings static fields such as goal, showGoal, unit and dynamicColors.
        AppSettings.load(context);
        // The notification is posted on channel1, which must exist before it can be shown.
        context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                "channel1", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
    }

    /**
     * info feeds only the stats text, while the goal bar and the remaining-steps text read
     * AppState.getToday(), so they agree only when info is today's record. A null info is replaced
     * by an empty record inside buildStatsText.
     */
    public final Notification buildNotification(DayRecord info) {
        Notification result;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification);
        // While counting, the button shows pause and sends the pause action; while paused, it
        // shows play and sends resume. So icon and action both describe the change a tap would
        // make.
        remoteViews.setImageViewResource(R.id.pause, AppSettings.isCounting(context) ? R.drawable.ic_baseline_pause_48 : R.drawable.ic_baseline_play_arrow_48);

        Intent pauseIntent = new Intent(context, CounterService.class);
        String action = AppSettings.isCounting(context) ? "ACTION_PAUSE_COUNTER" : "ACTION_RESUME_COUNTER";
        pauseIntent.setAction(action);
        // The action is part of intent matching, so pause and resume give distinct PendingIntents
        // even with the same request code 1. getForegroundService delivers the chosen action to
        // CounterService.
        remoteViews.setOnClickPendingIntent(R.id.pause, PendingIntent.getForegroundService(context, 1, pauseIntent, PendingIntent.FLAG_IMMUTABLE));

        remoteViews.setTextViewText(R.id.text, StepTextFormatter.buildStatsText(context, info));

        if (AppSettings.showGoal) {
            // The bar shows the percent of goal from today's steps: 7500 of 10000 gives 75, and
            // 12000 of 10000 gives 120, above the max of 100. A goal of 0 skips the division and
            // gives 100.
            remoteViews.setProgressBar(R.id.ProgressBar, 100, AppSettings.goal != 0
                    ? (int) ((AppState.getToday().getSteps() / (float) AppSettings.goal) * 100) : 100, false);
            // A hidden bar takes no space.
            remoteViews.setViewVisibility(R.id.ProgressBar, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.ProgressBar, View.GONE);
        }

        // Every color call passes false, so a paused counter or stopped service gives a red-tinted
        // background, icon and text.
        remoteViews.setInt(R.id.layout, "setBackgroundColor", ColorUtils.backgroundColor(false));
        remoteViews.setInt(R.id.pause, "setColorFilter", ColorUtils.textColor(false));
        remoteViews.setTextColor(R.id.text, ColorUtils.textColor(false));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // RemoteViews.setColorStateList exists only from API 31, hence the guard; below that
            // the bar keeps the tint from the layout file.
            NotificationCompatHelper.applyProgressTint(remoteViews, ColorUtils.progressTint(false));
        }

        Intent contentIntent = new Intent(context, MainActivity.class);
        // Tapping the notification body opens MainActivity through request code 0, separate from
        // the button's request code 1.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_IMMUTABLE);

        remoteViews.setViewVisibility(R.id.trekLayout, View.VISIBLE);
        // Removing children first leaves trekLayout holding only the rows added by the loop below,
        // whatever the layout file put there.
        remoteViews.removeAllViews(R.id.trekLayout);
        ArrayList<ToggleItem> treks = AppState.getTreks();
        for (ToggleItem trekItem : treks) {
            // Only treks flagged showOnWidget get a row. Each row inflates notification_trek and
            // uses the same text color as the stats text.
            if (trekItem.showOnWidget) {
                RemoteViews trekView = new RemoteViews(context.getPackageName(), R.layout.notification_trek);
                trekView.setTextViewText(R.id.text, StepTextFormatter.buildTrekText(context, trekItem));
                trekView.setTextColor(R.id.text, ColorUtils.textColor(false));
                remoteViews.addView(R.id.trekLayout, trekView);
            }
        }

        ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
        ArrayList<Person> people = new ArrayList<>();
        ArrayList<NotificationCompat.Action> invisibleActions = new ArrayList<>();
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;

        ArrayList<String> personUris = new ArrayList<>();

        // The notification color is the same background color used for the layout, and
        // setColorized(true) further down asks the system to fill the notification with it.
        int color = ColorUtils.backgroundColor(false);
        int smallIcon = R.drawable.ic_stat_steps;

        Bundle bundle = new Bundle();

        String channelId = "channel1";
        Notification.Builder builder = new Notification.Builder(context, channelId);

        // `notification` is fresh, so its flags are 0 and every mask reads false.
        builder.setWhen(notification.when)
                .setSmallIcon(smallIcon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(null)
                .setContentText(null)
                .setContentInfo(null)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon((Bitmap) null)
                .setNumber(0)
                .setProgress(0, 0, false);

        builder.setSubText(null)
                .setUsesChronometer(false)
                .setPriority(Notification.PRIORITY_DEFAULT);

        for (NotificationCompat.Action notificationAction : actions) {
            Notification.Action.Builder actionBuilder = new Notification.Action.Builder(null, null, null);
            Bundle actionBundle = new Bundle();
            actionBundle.putBoolean("android.support.allowGeneratedReplies", false);
            actionBuilder.setAllowGeneratedReplies(false);
            actionBundle.putInt("android.support.action.semanticAction", Notification.Action.SEMANTIC_ACTION_NONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                actionBuilder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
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

        // The shown time comes from notification.when, which was set to the moment this build
        // started.
        builder.setShowWhen(true);
        builder.setLocalOnly(false)
                .setGroup(null)
                .setGroupSummary(false)
                .setSortKey(null);
        // VISIBILITY_PRIVATE shows the notification on a secure lock screen with its content
        // hidden.
        builder.setCategory(null)
                .setColor(color)
                .setVisibility(Notification.VISIBILITY_PRIVATE)
                .setPublicVersion(null)
                .setSound(notification.sound, notification.audioAttributes);

        // People go in as URI strings only below API 28; the minimum is 29, so the P block further
        // down handles them.
        if (personUris != null && !personUris.isEmpty()) {
            for (String element : personUris) {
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
                actionExtras.putInt("semanticAction", Notification.Action.SEMANTIC_ACTION_NONE);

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
        // The same layout serves as the collapsed and the expanded view, so expanding the
        // notification shows the same content.
        builder.setCustomContentView(remoteViews);
        builder.setCustomBigContentView(remoteViews);
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE)
                .setSettingsText(null)
                .setShortcutId(null)
                .setTimeoutAfter(0L)
                .setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);

        builder.setColorized(true);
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
        // Sound and vibration are cleared from the defaults, and the result is also written back
        // to notification.defaults.
        builder.setDefaults(notification.defaults = notification.defaults & ~Notification.DEFAULT_SOUND & ~Notification.DEFAULT_VIBRATE);
        if (TextUtils.isEmpty(null)) builder.setGroup("silent");
        // As a non-summary member of "silent" this notification does not alert.
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY);

        // build() turns the builder's state into a Notification, and nothing set on builder after
        // this line reaches result.
        result = builder.build();

        // The built notification's contentView field is set to the same layout, so code reading
        // that field gets the custom view too.
        result.contentView = remoteViews;
        return result;
    }
}
