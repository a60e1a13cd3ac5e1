/*
 * Runs CounterService under Robolectric with a fake step-counter sensor, feeds it two readings and
 * then inspects the ongoing notification it posts: its channel, its small icon, the inflated
 * custom view with totals, progress and per-trek lines, and the intent behind the pause button.
 * Static app state is reset first because AppState and AppSettings are shared between tests.
 */
package app.stepcounter.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galberio.stepcounter2.CounterService;
import com.galberio.stepcounter2.R;
import com.galberio.stepcounter2.TestState;

import app.data.AppState;
import app.data.ToggleItem;
import app.prefs.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class NotificationBuilderTest {
    @Test
    public void serviceShowsOngoingNotification() throws Exception {
        TestState.reset();
        Application app = RuntimeEnvironment.getApplication();
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // The sensor is registered on the shadow SensorManager before the service is built, so it
        // is already present when the service is created.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(sensor);
        ToggleItem trek = new ToggleItem();
        trek.name = "Walk";
        trek.active = trek.showOnWidget = true;
        // A blank trek sits ahead of "Walk", and trekLayout is expected to hold one child, so only
        // the active, widget-flagged trek gets a notification line.
        AppState.getTreks().add(new ToggleItem());
        AppState.getTreks().add(trek);
        AppState.saveTreks();
        AppSettings.showActiveTime = AppSettings.showCalories = false;
        Robolectric.buildService(CounterService.class, new Intent("ACTION_ACTIVATE_AND_START")).create().startCommand(0, 1);
        // The expected totals below are 1000, the gap between the two readings, not their 2000
        // sum, so the first reading acts as a baseline.
        for (int value : new int[]{1000, 2000}) {
            shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{value}).build());
        }
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Reads whatever the service posted under id 12345. A null here fails on the next line
        // rather than in an assertion.
        Notification notification = shadowOf(manager).getNotification(12345);
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals(R.drawable.ic_stat_steps, notification.getSmallIcon().getResId());
        View view = notification.contentView.apply(app, new FrameLayout(app));
        // 10% and 9000 left fit a 10000-step goal: 1000 / 10000 = 10% and 10000 − 1000 = 9000.
        // Distance goes on a second line, and each number is joined to its unit by a non-breaking
        // space.
        assertEquals("1000 steps   10%   9000 left\n0.7\u00a0km", ((TextView) view.findViewById(R.id.text)).getText().toString());
        assertEquals(10, ((ProgressBar) view.findViewById(R.id.ProgressBar)).getProgress());
        LinearLayout treks = view.findViewById(R.id.trekLayout);
        assertEquals(1, treks.getChildCount());
        assertEquals("Walk:   1000 steps\n0.7\u00a0km", ((TextView) treks.getChildAt(0)).getText().toString());
        view.findViewById(R.id.pause).performClick();
        // The pause button carries a service intent, so clicking the inflated view records a
        // started service.
        assertEquals("ACTION_PAUSE_COUNTER", shadowOf(app).getNextStartedService().getAction());
    }
}
