/*
 * Builds the home-screen widget's RemoteViews from today's steps and the user's settings, and acts
 * as the provider that pushes them to each widget instance. buildRemoteViews reads shared static
 * state in AppSettings and AppState, picks a layout by AppSettings.widgetStyle, then layers text,
 * progress, trek rows, click intents and colors in a fixed order in which later steps overwrite
 * earlier ones. A custom click broadcast makes onReceive ask AppState to refresh the widgets.
 */
package com.galberio.stepcounter2;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RemoteViews;

import com.galberio.stepcounter2.ui.MainActivity;

import app.data.AppState;
import app.prefs.AppSettings;

import app.stepcounter.ui.ColorUtils;
import app.stepcounter.ui.NotificationCompatHelper;
import app.stepcounter.ui.StepTextFormatter;

import app.data.ToggleItem;

import app.ui.views.ProgressRingView;

import androidx.core.content.ContextCompat;


public class MyWidget extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // darkText is fixed to false here, so system-driven updates always get the default
            // colors and a wired pause/resume button.
            boolean darkText = false;
            appWidgetManager.updateAppWidget(appWidgetId, buildRemoteViews(context, darkText));
        }
    }

    public static RemoteViews buildRemoteViews(Context context, boolean darkText) {
        RemoteViews views;

        // Styles 0 to 4 select the full, small, tiny, spiral and bear layouts. Any other value
        // falls back to the full-size layout but skips every style-specific branch below, keeping
        // only the shared text, button and color steps.
        int layoutId = (AppSettings.widgetStyle == 0) ? R.layout.widget_full_size :
                (AppSettings.widgetStyle == 1) ? R.layout.widget_small :
                        (AppSettings.widgetStyle == 2) ? R.layout.widget_tiny :
                                (AppSettings.widgetStyle == 3) ? R.layout.widget_spiral :
                                        (AppSettings.widgetStyle == 4) ? R.layout.widget_bear : R.layout.widget_full_size;

        // Construct the RemoteViews object
        views = new RemoteViews(context.getPackageName(), layoutId);

        // Set the text
        if (AppSettings.widgetStyle != 3 && AppSettings.widgetStyle != 4) // If not spiral or bear mode
            views.setTextViewText(R.id.text, StepTextFormatter.buildStatsText(context, AppState.getToday()));

        // Set progress
        if (AppSettings.widgetStyle == 0) {
            if (AppSettings.showGoal) {
                // Percent of goal, computed in float so integer division doesn't truncate to 0:
                // 7500 steps of a 10000 goal gives 75. A goal of 0 shows a full bar rather than
                // dividing by zero.
                int progInt = AppSettings.goal != 0 ? (int) ((float) AppState.getToday().getSteps() / AppSettings.goal * 100) : 100;
                views.setProgressBar(R.id.ProgressBar, 100, progInt, false);
                views.setViewVisibility(R.id.ProgressBar, View.VISIBLE);
            } else {
                views.setViewVisibility(R.id.ProgressBar, View.GONE);
            }
            views.setViewVisibility(R.id.trekLayout, View.VISIBLE);
            // Clears the container before adding rows, so each build lists only the treks
            // currently flagged showOnWidget and never repeats rows from an earlier build.
            views.removeAllViews(R.id.trekLayout);
            for (ToggleItem trekItem : AppState.getTreks()) {
                if (trekItem.showOnWidget) {
                    RemoteViews trekView = new RemoteViews(context.getPackageName(), R.layout.widget_trek);
                    trekView.setTextViewText(R.id.text, StepTextFormatter.buildTrekText(context, trekItem));
                    trekView.setTextColor(R.id.text, ColorUtils.textColor(darkText));
                    views.addView(R.id.trekLayout, trekView);
                }
            }
        }

        // Tiny style uses the configured text color
        if (AppSettings.widgetStyle == 2) {
            int colorResId;
            switch (AppSettings.widgetTextColor) {
                case 1:
                    colorResId = R.color.white;
                    break;
                case 0:
                    colorResId = R.color.black;
                    break;
                default:
                    colorResId = R.color.colorSecondary;
                    break;
            }
            views.setTextColor(R.id.text, ContextCompat.getColor(context, colorResId));
        }

        // Set the button icon for pause / resume, but not for the tiny style or if "dark text"
        if (!darkText && (AppSettings.widgetStyle != 2)) {
            views.setImageViewResource(R.id.pause,
                    AppSettings.isCounting(context) ? R.drawable.ic_baseline_pause_48 : R.drawable.ic_baseline_play_arrow_48);
            // Set what the buttons do
            Intent playPauseIntent = new Intent(context, CounterService.class);
            // The action is chosen from the counting state at build time, so a tap toggles it. The
            // widget must be rebuilt after each toggle for both the icon and the action to match
            // the new state.
            playPauseIntent.setAction(AppSettings.isCounting(context) ? "ACTION_PAUSE_COUNTER" : "ACTION_RESUME_COUNTER");
            // Shares request code 0 with the activate intent below; they stay separate
            // PendingIntents because their actions differ.
            PendingIntent playPausePendingIntent = PendingIntent.getForegroundService(context, 0, playPauseIntent, PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.pause, playPausePendingIntent);
        }
        Intent mainUiIntent = new Intent(context, MainActivity.class);
        PendingIntent mainUiPendingIntent = PendingIntent.getActivity(context, 0, mainUiIntent, PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.layout, mainUiPendingIntent);

        // Not for image widgets (spiral, bear)
        if (AppSettings.widgetStyle != 3 && AppSettings.widgetStyle != 4) {
            // Set what the card says if not running (not for "dark text")
            if (!darkText && !CounterService.running) {
                // Overrides the stats text, icon and both click targets set above, so this block
                // must stay after them. While the service isn't running, tapping anywhere starts
                // it in activate mode and the trek rows are hidden.
                views.setTextViewText(R.id.text, "Start Background Service");
                views.setImageViewResource(R.id.pause, R.drawable.ic_baseline_play_arrow_48);
                if (AppSettings.widgetStyle == 0) views.setViewVisibility(R.id.trekLayout, View.GONE);
                Intent activateIntent = new Intent(context, CounterService.class);
                activateIntent.setAction("ACTION_ACTIVATE_AND_START");
                PendingIntent activatePendingIntent = PendingIntent.getForegroundService(context, 0, activateIntent, PendingIntent.FLAG_IMMUTABLE);
                views.setOnClickPendingIntent(R.id.layout, activatePendingIntent);
                views.setOnClickPendingIntent(R.id.pause, activatePendingIntent);
            }
            // Set colors
            views.setInt(R.id.background, "setColorFilter", ColorUtils.backgroundColor(darkText));
            views.setTextColor(R.id.text, ColorUtils.textColor(darkText));
            views.setInt(R.id.pause, "setColorFilter", ColorUtils.textColor(darkText));
            // Set progress bar color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                NotificationCompatHelper.applyProgressTint(views, ColorUtils.progressTint(darkText));
            }
        }

        // Set up spiral image
        if (AppSettings.widgetStyle == 3) {
            // The ring is drawn offscreen into a bitmap, because RemoteViews can carry an image
            // but not a custom view.
            ProgressRingView ringView = new ProgressRingView(context, AppState.getToday().getSteps(), AppSettings.goal, true);

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            // Both sides use the screen width, giving a square bitmap.
            int height = dm.widthPixels;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            // Moving the origin to the bitmap center and doubling the scale makes whatever
            // ringView draws around the origin land centered and enlarged.
            canvas.translate(canvas.getWidth() / 2, canvas.getHeight() / 2);
            canvas.scale(2f, 2f);
            // Shrinks the ring as steps or goal grow, with a floor of 0.2: a max of 10000 gives
            // exp(-0.5) ≈ 0.61, while 40000 gives exp(-2) ≈ 0.14, which is raised to 0.2.
            float ringScale = (float) Math.max(0.2f, Math.exp(-Math.max(AppState.getToday().getSteps(), AppSettings.goal) / 20000.0));
            canvas.scale(ringScale, ringScale);

            ringView.draw(canvas);

            views.setImageViewBitmap(R.id.background, bitmap);
        }

        // Set up bear image
        if (AppSettings.widgetStyle == 4) {
            views.setTextViewText(R.id.text, String.valueOf(AppState.getToday().getSteps()));
            // The bear image is tinted with the text color, so it contrasts with the background
            // the same way the text does.
            views.setInt(R.id.background, "setColorFilter", ColorUtils.textColor(darkText));
        }

        return views;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super handles the standard widget broadcasts, such as dispatching onUpdate; only the
        // custom click action is handled here.
        super.onReceive(context, intent);
        if (intent.getAction() != null && intent.getAction().equals("ACTION_WIDGET_CLICKED")) {
            AppState.updateWidgets(context);
        }
    }
}
