/*
 * Sends system broadcasts to the app and checks which CounterService action, if any, the receiver
 * starts: a restart at boot, a new-day action at a date change, and nothing at boot once the
 * counter is deactivated.
 */
package com.galberio.stepcounter2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartReceiverTest {
    Application app = RuntimeEnvironment.getApplication();

    Intent started(String action) {
        // Idles so the broadcast is delivered, then consumes and returns the next recorded service
        // start, or null when none was made.
        app.sendBroadcast(new Intent(action));
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void startsServiceAtBootAndDateChange() {
        Intent boot = started(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(CounterService.class.getName(), boot.getComponent().getClassName());
        assertEquals("ACTION_RESTART", boot.getAction());
        assertEquals("ACTION_NEW_DAY", started(Intent.ACTION_DATE_CHANGED).getAction());
        app.getSharedPreferences("shared_preferences", 0).edit().putBoolean("step_counter_activated", false).commit();
        assertNull(started(Intent.ACTION_BOOT_COMPLETED));
    }
}
