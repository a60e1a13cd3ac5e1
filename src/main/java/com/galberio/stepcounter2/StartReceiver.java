/*
 * Restarts the step counter service in the foreground whenever this receiver gets a broadcast,
 * unless the stored activation flag is false. A missing flag counts as activated.
 */
package com.galberio.stepcounter2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class StartReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPref = context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
        // Make sure the user has started the service, or don't auto-start
        if (sharedPref.getBoolean("step_counter_activated", true)) {
            // Start service
            Intent counterServiceIntent = new Intent(context, CounterService.class);
            // A date-change broadcast asks the service to begin a new day; every other broadcast
            // asks it to restart.
            counterServiceIntent.setAction(Intent.ACTION_DATE_CHANGED.equals(intent.getAction()) ? "ACTION_NEW_DAY" : "ACTION_RESTART");
            context.startForegroundService(counterServiceIntent);
        }
    }
}
