/*
 * Runs as a foreground service that turns the step-counter sensor's running total into step
 * increments. Each counted increment is added to today's DayRecord, the current HourRecord, a
 * one-minute StepWindow and every active trek, and the results are saved. onStartCommand applies
 * the intent's action to the settings or treks, registers the sensor listener and the date
 * receiver once, and schedules an alarm for the top of the next hour that comes back here as a
 * start intent. increaseCount reads lastSteps before onSensorChanged overwrites it, and the day,
 * hour and trek state is shared with the UI through AppState.
 */
package com.galberio.stepcounter2;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import app.data.AppState;
import app.data.StepStorage;
import app.stepcounter.ui.NotificationBuilder;
import app.stepcounter.ui.PausableFragment;
import app.stepcounter.ui.StepTextFormatter;

import app.prefs.AppSettings;

import app.data.DatabaseHelper;
import app.data.DayRecord;
import app.data.HourRecord;
import app.data.StepWindow;
import app.data.ToggleItem;
import app.data.TrekDetail;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;

public class CounterService extends Service implements SensorEventListener {
    /**
     * Static flag, true from the first start command that registers the listener and receiver
     * until onDestroy; it keeps them from being registered twice.
     */
    public static boolean running;

    public final StartReceiver dateReceiver = new StartReceiver();

    public NotificationBuilder notifier;

    /*
     * Time of the next scheduled alarm; the alarm is not set again before this time has passed.
     */
    public long nextAlarmTime = 0;

    /**
     * Example: called at 14:37:12.500, adding one hour gives 15:37:12.500, and clearing minutes,
     * seconds and milliseconds gives 15:00:00.000. The guard keeps the frequent calls from
     * increaseCount cheap, because nothing is rescheduled until that time has passed.
     */
    public final void scheduleHourlyAlarm() {
        // Avoid setting the alarm if it was set already
        if (nextAlarmTime <= System.currentTimeMillis()) {
            Calendar calendar = Calendar.getInstance();
            // skip to the next hour
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            // reset minutes and seconds
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // take note of next alarm time
            nextAlarmTime = calendar.getTimeInMillis();

            // Get the AlarmManager service
            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            // The alarm restarts this service with action ACTION_ALARM. No branch in
            // onStartCommand matches it, so it only runs the common path that refreshes the
            // notification and widgets and schedules the next alarm.
            Intent alarmIntent = new Intent(this, CounterService.class);
            alarmIntent.setAction("ACTION_ALARM");

            // Request code 2 with FLAG_UPDATE_CURRENT keeps one pending intent for this alarm, so
            // setting it again replaces the earlier alarm instead of adding a second one; Android
            // 12 and later require a mutability flag such as FLAG_IMMUTABLE.
            PendingIntent alarmPendingIntent = PendingIntent.getService(getApplicationContext(), 2, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC, nextAlarmTime, alarmPendingIntent);
        }
    }

    /**
     * Sensor reading at the last counted sample. It is null until the first event after the
     * service starts, and that first event only records a baseline, because the sensor reports a
     * running total rather than a per-event count.
     */
    public Integer lastSteps;

    public StepWindow currentWindow;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        SensorManager manager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        manager.unregisterListener(this);
        try {
            // Throws if the receiver was never registered, for example when no start got through;
            // the exception is ignored so that shutdown still completes.
            this.unregisterReceiver(dateReceiver);
        } catch (Exception e) {
        }
        // Cleared so that a new start registers the listener and the receiver again.
        running = false;
        AppState.updateWidgets(getApplicationContext());
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (notifier == null) notifier = new NotificationBuilder(this);

            if (intent != null && "ACTION_ACTIVATE_AND_START".equals(intent.getAction())) {
                /**
                 * We are starting up, and need to set the user preference
                 * in order for all of the calls to getPref to work properly.
                 */
                AppSettings.stepCounterActivated = true;
                // The check near the end of this method reads this key, so writing true here keeps
                // a stored false from stopping the service right after activation.
                this.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).edit().putBoolean("step_counter_activated", true).commit();
                AppSettings.setCounting(this.getApplicationContext(), Boolean.TRUE);
            }

            if (intent != null && "ACTION_SETTINGS_CHANGED".equals(intent.getAction())) {
                AppSettings.load(this.getApplicationContext());
            }

            if (intent != null && "ACTION_PAUSE_COUNTER".equals(intent.getAction())) {
                AppSettings.setCounting(this.getApplicationContext(), Boolean.FALSE);
            }

            if (intent != null && "ACTION_RESUME_COUNTER".equals(intent.getAction())) {
                AppSettings.setCounting(this.getApplicationContext(), Boolean.TRUE);
            }

            if (intent != null && "ACTION_PAUSE_TREK".equals(intent.getAction())) {
                for (ToggleItem item : AppState.getTreks()) {
                    // A missing trekId extra gives -1, so such an intent can only match a trek
                    // whose id equals -1; every matching trek is toggled, not just the first one.
                    if (item.id.equals(intent.getIntExtra("trekId", -1))) {
                        item.active = false;
                    }
                }
                AppState.saveTreks();
            }

            if (intent != null && "ACTION_RESUME_TREK".equals(intent.getAction())) {
                for (ToggleItem item : AppState.getTreks()) {
                    if (item.id.equals(intent.getIntExtra("trekId", -1))) {
                        item.active = true;
                    }
                }
                AppState.saveTreks();
            }

            if (intent != null && "ACTION_NEW_DAY".equals(intent.getAction())) {
                // no extra work is done for a new day
            }

            // Only the first start that gets through registers the sensor listener and the date
            // receiver; a start that throws on the way leaves running false, so the next one tries
            // again. Later starts just refresh the notification under the same id, 12345.
            if (!running) {
                // The id 12345 is reused by every later notify call, so the same notification is
                // updated in place instead of a new one being posted.
                this.startForeground(12345, notifier.buildNotification(AppState.getToday()));
                SensorManager manager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
                Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
                manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
                IntentFilter dateChangeFilter = new IntentFilter();
                dateChangeFilter.addAction(Intent.ACTION_DATE_CHANGED);
                this.registerReceiver(dateReceiver, dateChangeFilter);
                running = true;
            } else {
                DayRecord day = AppState.getToday();
                if (notifier.notificationManager == null) {
                    notifier.notificationManager = notifier.context.getSystemService(NotificationManager.class);
                }
                notifier.notificationManager.notify(12345, notifier.buildNotification(day));
            }
            scheduleHourlyAlarm();
            AppState.updateWidgets(getApplicationContext());
            PausableFragment.updateAll();

            // A missing key counts as activated; on false the service stops itself, and
            // START_NOT_STICKY keeps the system from recreating it.
            boolean isActivated = this.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).getBoolean("step_counter_activated", true);
            if (!isActivated) {
                this.stopSelf();
                return START_NOT_STICKY;
            }

        } catch (Exception e) {
        }

        // START_STICKY asks the system to recreate the service after it is killed, and it then
        // calls onStartCommand with a null intent, which is why every action check tests the
        // intent for null. An exception in the try block is swallowed and still reaches this
        // return.
        return START_STICKY;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        int sample = (int) event.values[0];

        /**
         * Check if the user has opted for pause/start counting and if it is
         * currently active.
         */
        if (AppSettings.isCounting(this.getApplicationContext())) {
            // While counting is paused this block is skipped, but lastSteps still moves to the new
            // sample, so steps taken during a pause are never credited after resuming.
            if (lastSteps != null) {

                // Wait until enough steps have accumulated since the last counted sample
                if (sample < lastSteps + AppSettings.updateFrequency || sample < lastSteps) {
                    return;
                }
                increaseCount(sample);

            }
        }

        /**
         * Remember the sensor value of the last counted sample.
         */
        lastSteps = sample;
    }

    /**
     * Requires lastSteps to still hold the previous counted sample, because onSensorChanged
     * assigns the new sample only after this method returns.
     */
    private void increaseCount(int sample) {
        ZonedDateTime time = ZonedDateTime.now();

        if (currentWindow == null || !currentWindow.start.equals(StepTextFormatter.truncateTime(time, ChronoUnit.MINUTES))) {
            currentWindow = new StepWindow(time);
        }

        // Example: lastSteps 1000 and sample 1006 give 6, and that same 6 is added to the day, the
        // hour, the minute window and each active trek.
        int stepsSinceLastSensorEvent = sample - lastSteps;

        DayRecord today = AppState.getToday();
        today.steps += stepsSinceLastSensorEvent;

        HourRecord hour = AppState.currentHour;

        // On the first count, or when the hour changes, the hour row is looked up by the string of
        // the hour-truncated time. That is the same toString form used when the hour is saved
        // below, so a restarted service continues the stored hour instead of starting again from
        // zero.
        if (hour == null || !hour.time.equals(StepTextFormatter.truncateTime(ZonedDateTime.now(), ChronoUnit.HOURS))) {
            ZonedDateTime now = ZonedDateTime.now();
            Cursor cursor = DatabaseHelper.getInstance(MyApp.getContext()).getReadableDatabase().rawQuery(
                    "SELECT * FROM hours WHERE time=?",
                    new String[]{StepTextFormatter.truncateTime(now, ChronoUnit.HOURS).toString()});
            ArrayList<HourRecord> list = StepStorage.readHours(cursor);
            cursor.close();
            AppState.currentHour = list.isEmpty() ? new HourRecord(StepTextFormatter.truncateTime(now, ChronoUnit.HOURS)) : list.get(0);
        }

        hour = AppState.currentHour;
        hour.steps += stepsSinceLastSensorEvent;

        currentWindow.steps += stepsSinceLastSensorEvent;

        /**
         * Increase count on all treks that are active.
         */
        for (ToggleItem item : AppState.getTreks()) {
            if (item.active) {
                item.steps += stepsSinceLastSensorEvent;

                if (item.recordDetails) {
                    // Loaded once per trek object. ORDER BY start DESC LIMIT 1 yields at most one
                    // row, so the last list element is the newest detail.
                    if (item.lastDetail == null) {
                        // Load the latest stored detail of this trek
                        Cursor cursor = DatabaseHelper.getInstance(MyApp.getContext()).getReadableDatabase().rawQuery(
                                "SELECT * FROM trek_details WHERE trek_id=? ORDER BY start DESC LIMIT 1",
                                new String[]{String.valueOf(item.id)});
                        ArrayList<TrekDetail> details = StepStorage.readTrekDetails(cursor);
                        cursor.close();
                        item.lastDetail = details.size() > 0 ? details.get(details.size() - 1) : null;
                    }
                    // A gap of more than 10 minutes since the last step opens a new segment.
                    // Example: with a last stop at 14:00, a step at 14:11 gives 11 and starts a
                    // new detail, while a step at 14:10 gives 10 and extends the old one.
                    if (item.lastDetail == null || item.lastDetail.stop.until(time, ChronoUnit.MINUTES) > 10) {
                        item.lastDetail = new TrekDetail();
                        item.lastDetail.trekId = item.id;
                        item.lastDetail.start = time;
                    }
                    item.lastDetail.stop = time;
                    item.lastDetail.steps += stepsSinceLastSensorEvent;
                    item.lastDetail.id = StepStorage.saveTrekDetail(item.lastDetail, MyApp.getContext());
                }
            }
        }

        // Counts an active minute once per window when the window reaches 10 steps. Example: 6
        // steps and then 5 more in the same minute make 11 and add one minute; further steps in
        // that minute add nothing.
        if (currentWindow.steps >= 10 && !currentWindow.counted) {
            AppState.getToday().minutes++;
            currentWindow.counted = true;
        }

        today = AppState.today;
        today.id = StepStorage.saveDay(MyApp.getContext(), today);

        hour = AppState.currentHour;
        Context context = MyApp.getContext();
        ContentValues values = new ContentValues();
        // Without an _id the replace inserts a new row; with one it overwrites that row. The
        // returned row id is stored, so the next save of this hour overwrites the row instead of
        // inserting again.
        if (hour.id != null) {
            values.put("_id", hour.id);
        }
        values.put("time", hour.time.toString());
        values.put("steps", hour.steps);
        hour.id = (int) DatabaseHelper.getInstance(context).getWritableDatabase().replace("hours", null, values);

        for (ToggleItem item : AppState.treks) {
            if (item.active) {
                item.id = StepStorage.saveTrek(MyApp.getContext(), item);
            }
        }

        DayRecord day = AppState.getToday();
        if (notifier.notificationManager == null) {
            notifier.notificationManager = notifier.context.getSystemService(NotificationManager.class);
        }
        notifier.notificationManager.notify(12345, notifier.buildNotification(day));
        AppState.updateWidgets(getApplicationContext());
        PausableFragment.updateAll();

        scheduleHourlyAlarm();
    }

}
