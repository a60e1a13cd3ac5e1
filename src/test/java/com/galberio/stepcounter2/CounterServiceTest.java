/*
 * Feeds fake step-counter readings into CounterService through Robolectric's sensor shadow and
 * checks where the steps end up: the day and hour tables, the trek and its detail rows, and the
 * in-memory AppState. setUp registers one active trek that records details and starts the service
 * with the activate action. steps() sends an absolute sensor total, and send() delivers further
 * actions for that trek. The first reading only sets a baseline, so each count a test expects is
 * the difference between later readings.
 */
package com.galberio.stepcounter2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import app.data.AppState;
import app.data.DatabaseHelper;
import app.data.StepStorage;
import app.data.StepWindow;
import app.data.ToggleItem;
import app.data.TrekDetail;
import app.prefs.AppSettings;

import java.time.ZonedDateTime;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CounterServiceTest {
    Application app;
    /**
     * This one step-counter sensor is registered in setUp, and steps() emits events from it.
     */
    Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    CounterService service;
    ToggleItem trek = new ToggleItem();

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(sensor);
        trek.name = "Walk";
        trek.active = trek.recordDetails = true;
        // The trek is saved before the service starts so the service finds it active with
        // recordDetails on.
        AppState.getTreks().add(trek);
        AppState.saveTreks();
        // startCommand(0, 1) delivers the intent with start id 1, and send() below uses id 2 for
        // later commands.
        service = Robolectric.buildService(CounterService.class, new Intent("ACTION_ACTIVATE_AND_START")).create().startCommand(0, 1).get();
    }

    void steps(int value) {
        // The single value is the sensor's running total, not a delta, and the service turns the
        // change between readings into steps.
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{value}).build());
    }

    void send(String action) {
        // The trekId extra is an int, so the trek's id is cast down.
        service.onStartCommand(new Intent(action).putExtra("trekId", (int) trek.id), 0, 2);
    }

    int stored(String table) {
        // Sums a table's steps column straight from the database helper, and an empty table yields
        // a NULL sum, which getInt reads as 0.
        android.database.Cursor c = DatabaseHelper.getInstance(app).getReadableDatabase().rawQuery("SELECT SUM(steps) FROM " + table, null);
        c.moveToFirst();
        int sum = c.getInt(0);
        c.close();
        return sum;
    }

    @Test
    public void countsStepsIntoDayHourAndTrek() {
        // The activate action stores step_counter_activated and turns counting on before any
        // reading arrives.
        assertTrue(app.getSharedPreferences("shared_preferences", 0).getBoolean("step_counter_activated", false));
        assertTrue(AppSettings.isCounting(app));
        steps(1000);
        steps(1050);
        assertEquals(50, stored("days"));
        assertEquals(50, stored("hours"));
        assertEquals(50, StepStorage.loadTreks(app).get(0).steps);
        assertEquals(50, StepStorage.loadTrekDetails(trek.id, app).get(0).steps);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The shadow of the scheduled PendingIntent exposes its saved intent, which must carry
        // ACTION_ALARM.
        assertEquals("ACTION_ALARM", shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getAction());
    }

    @Test
    public void thresholdLowerValueAndPause() {
        steps(1000);
        // A rise of 9 over the baseline is held back while a rise of 12 is counted in full, so the
        // threshold lies above 9 and at most 12, and the held steps are not lost.
        steps(1009);
        assertEquals(0, (int) AppState.getToday().steps);
        steps(1012);
        assertEquals(12, (int) AppState.getToday().steps);
        // A reading below the last one adds nothing and keeps the total at 12.
        steps(990);
        assertEquals(12, (int) AppState.getToday().steps);
        // While paused, the jump to 2000 is not counted; after resume, 2015 counts only 15 over
        // 2000, giving 12 + 15 = 27, so the reading taken during the pause becomes the new
        // baseline.
        send("ACTION_PAUSE_COUNTER");
        steps(2000);
        assertEquals(12, stored("days"));
        send("ACTION_RESUME_COUNTER");
        steps(2015);
        assertEquals(27, stored("days"));
    }

    @Test
    public void activeMinutes() {
        steps(1000);
        // Places the service in a window begun two minutes earlier that already holds 9 steps.
        service.currentWindow = new StepWindow(ZonedDateTime.now().minusMinutes(2));
        service.currentWindow.steps = 9;
        AppSettings.updateFrequency = 5;
        // An active minute is credited only after later readings: there is none after 1005, and
        // one has been credited after 1015.
        steps(1005);
        assertEquals(0, AppState.getToday().minutes);
        steps(1010);
        steps(1015);
        assertEquals(1, AppState.getToday().minutes);
    }

    @Test
    public void trekDetailsContinueWithinTenMinutes() {
        steps(1000);
        steps(1020);
        // The test moves lastDetail.stop on its own trek object, the same instance it added to
        // AppState.
        trek.lastDetail.stop = trek.lastDetail.stop.minusMinutes(5);
        steps(1040);
        // A 5-minute gap lets the next 20 steps join the first row, making 40, while a further
        // 15-minute gap starts a new row of 20; the list comes back with the new row first.
        trek.lastDetail.stop = trek.lastDetail.stop.minusMinutes(15);
        steps(1060);
        List<TrekDetail> details = StepStorage.loadTrekDetails(trek.id, app);
        assertEquals(2, details.size());
        assertEquals(20, details.get(0).steps);
        assertEquals(40, details.get(1).steps);
    }

    @Test
    public void startThatFailsIsTriedAgain() {
        // The first service is destroyed so that the new one is the only listener under test.
        service.onDestroy();
        SensorManager sensors = app.getSystemService(SensorManager.class);
        CounterService next = Robolectric.buildService(CounterService.class).create().get();
        // startForeground is made to throw, as the platform can when a foreground start is not
        // allowed, and the service then must not register its sensor listener.
        shadowOf(next).setThrowInStartForeground(new IllegalStateException("not allowed"));
        next.onStartCommand(new Intent("ACTION_RESTART"), 0, 1);
        assertFalse(shadowOf(sensors).hasListener(next));
        shadowOf(next).setThrowInStartForeground(null);
        // A later ACTION_RESTART, with startForeground working, registers the listener, so the
        // failed start leaves nothing that blocks a second attempt.
        next.onStartCommand(new Intent("ACTION_RESTART"), 0, 2);
        assertTrue(shadowOf(sensors).hasListener(next));
    }

    @Test
    public void pausedTrekAndDeactivatedService() {
        // Pausing the trek stores active=false, so the steps that follow count for the day but not
        // for the trek.
        send("ACTION_PAUSE_TREK");
        assertFalse(StepStorage.loadTreks(app).get(0).active);
        steps(1000);
        steps(1020);
        assertEquals(0, StepStorage.loadTreks(app).get(0).steps);
        assertEquals(20, stored("days"));
        send("ACTION_RESUME_TREK");
        // After resume, the reading 1040 adds 20 to the trek, so the reading 1020 taken during the
        // pause serves as the trek's baseline.
        steps(1040);
        assertEquals(20, StepStorage.loadTreks(app).get(0).steps);
        // Clearing step_counter_activated and then sending ACTION_SETTINGS_CHANGED makes the
        // service stop itself.
        app.getSharedPreferences("shared_preferences", 0).edit().putBoolean("step_counter_activated", false).commit();
        send("ACTION_SETTINGS_CHANGED");
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
