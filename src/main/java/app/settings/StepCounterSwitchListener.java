/*
 * Turns the step counter on or off from a MoreFragment switch. A touch stores the new state in
 * AppSettings and in shared preferences, then starts or stops CounterService to match. The service
 * is started only when turned on while not running, and stopped only when turned off while
 * running, so a switch already in step with the service starts or stops nothing.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.galberio.stepcounter2.CounterService;
import app.prefs.AppSettings;
import app.prefs.Preferences;

public final class StepCounterSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MoreFragment fragment;

    public StepCounterSwitchListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed() filters out setChecked() from code, so only a touch writes the setting or
        // touches the service.
        if (buttonView.isPressed()) {
            AppSettings.stepCounterActivated = isChecked;
            // The state is saved before the service is started or stopped.
            Preferences.putBoolean(fragment.requireActivity(), "shared_preferences", Context.MODE_PRIVATE,
                    "step_counter_activated",
                    AppSettings.stepCounterActivated);

            if (AppSettings.stepCounterActivated && !CounterService.running) {
                // Activate
                Intent counterService = new Intent(fragment.requireActivity(), CounterService.class);
                // No action is set on this intent, unlike the TodayFragment button that sends
                // ACTION_ACTIVATE_AND_START.
                fragment.requireActivity().startForegroundService(counterService);
            } else if (!AppSettings.stepCounterActivated && CounterService.running) {
                // Deactivate
                Intent counterService = new Intent(fragment.requireActivity(), CounterService.class);
                fragment.requireActivity().stopService(counterService);
            }
        }
    }
}
