package app.settings;

import android.content.Context;
import android.os.PowerManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.prefs.Preferences;
import app.stepcounter.ui.StepTextFormatter;
import app.trekking.TrekDetailsFragment;
import app.ui.fragments.HistoryFragment;
import app.welcome.PermissionsFragment;
import com.google.android.material.chip.ChipGroup;
import app.prefs.AppSettings;

import java.util.List;

/**
 * Serves both as a chip-group listener, keyed by type, and as a result callback for
 * PermissionsFragment.
 */
public final class PreferenceChipListener implements ChipGroup.OnCheckedStateChangeListener,
        ActivityResultCallback<ActivityResult>
{
    public final int type;

    public final Fragment owner;

    public PreferenceChipListener(Fragment owner, int type)
    {
        this.type = type;
        this.owner = owner;
    }

    /**
     * The result's contents are not read. The outcome comes from querying the battery-optimization
     * exemption again after returning.
     */
    public final void onActivityResult(ActivityResult result)
    {
        PermissionsFragment foo = (PermissionsFragment)owner;

        ActivityResult myResult = result;
        String packageName = foo.requireActivity().getPackageName();
        boolean whiteListing = ((PowerManager)foo.requireActivity().getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(packageName);
        // An exemption marks the battery step granted. Otherwise setSheetPermission(false) is
        // called.
        if(whiteListing)
            foo.markBatteryGranted();
        else
            foo.setSheetPermission(false);
    }

    public final void onCheckedChanged(ChipGroup group, List<Integer> checkedIds)
    {
        switch (type)
        {
            // type 0: widget text chips. All five fields are updated before the preview refresh
            // and the service start, which follow them.
            case 0 : {
                WidgetSettingsFragment foo = (WidgetSettingsFragment)owner;
                AppSettings.showGoal = foo.binding.goalChip.isChecked();
                AppSettings.showActiveTime = foo.binding.minutesChip.isChecked();
                AppSettings.showDistance = foo.binding.distanceChip.isChecked();
                AppSettings.showCalories = foo.binding.caloriesChip.isChecked();
                AppSettings.showCookies = foo.binding.cookiesChip.isChecked();
                // Each key string is paired with its field. Renaming a key here separates it from
                // any value stored under the old name.
                Preferences.putBoolean(foo.requireActivity(), "shared_preferences", 0, "goal_activated", AppSettings.showGoal);
                Preferences.putBoolean(foo.requireActivity(), "shared_preferences", 0, "duration_activated_widget", AppSettings.showActiveTime);
                Preferences.putBoolean(foo.requireActivity(), "shared_preferences", 0, "distance_activated", AppSettings.showDistance);
                Preferences.putBoolean(foo.requireActivity(), "shared_preferences", 0, "calories_activated", AppSettings.showCalories);
                Preferences.putBoolean(foo.requireActivity(), "shared_preferences", 0, "cookies_activated", AppSettings.showCookies);
                foo.refreshWidgetPreview();
                StepTextFormatter.startCounterService(foo.requireActivity());
                break;
            }
            // type 1: trek detail columns. Each field is written right after it is read from its
            // chip.
            case 1 : {
                TrekDetailsFragment foo = (TrekDetailsFragment)owner;
                AppSettings.historyShowSteps = foo.binding.chip8.isChecked();
                Preferences.putBoolean(foo.requireActivity(), "shared_preferences", 0, "history_show_steps_key", AppSettings.historyShowSteps);

                AppSettings.historyShowDistance = foo.binding.chip4.isChecked();
                Preferences.putBoolean(foo.requireActivity(), "shared_preferences", 0, "history_show_distance_key", AppSettings.historyShowDistance);

                AppSettings.historyShowGoal = foo.binding.chip6.isChecked();
                Preferences.putBoolean(foo.requireActivity(), "shared_preferences", 0, "history_show_goal_key", AppSettings.historyShowGoal);

                AppSettings.historyShowMinutes = foo.binding.chip7.isChecked();
                Preferences.putBoolean(foo.requireActivity(), "shared_preferences", 0, "history_show_minutes_key", AppSettings.historyShowMinutes);

                AppSettings.historyShowCalories = foo.binding.chip1.isChecked();
                Preferences.putBoolean(foo.requireActivity(), "shared_preferences", 0, "history_show_calories_key", AppSettings.historyShowCalories);

                AppSettings.historyShowCookies = foo.binding.chip2.isChecked();
                Preferences.putBoolean(foo.requireActivity(), "shared_preferences", 0, "history_show_cookies_key", AppSettings.historyShowCookies);

                // Reloads the details after every flag is set, so one reload covers all six.
                foo.loadTrekDetails();
                break;
            }
            // Every other type expects a HistoryFragment as owner.
            default : {
                HistoryFragment foo = (HistoryFragment)owner;
                // Day windows are 5, 30, or Integer.MAX_VALUE for all time, an effectively
                // unbounded count. If no chip is checked, the previous value stays.
                if(foo.binding.includedBinding.fiveDaysChip.isChecked())
                    AppSettings.historyDays = 5;
                else if (foo.binding.includedBinding.thirtyDaysChip.isChecked())
                    AppSettings.historyDays = 30;
                else if (foo.binding.includedBinding.allDaysChip.isChecked())
                    AppSettings.historyDays = Integer.MAX_VALUE;
                // Stored with commit() before the entries are reloaded, so the stored "days"
                // already holds the new window.
                foo.requireActivity()
                        .getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                        .edit()
                        .putInt("days", AppSettings.historyDays)
                        .commit();
                foo.adapter.setEntries(HistoryFragment.loadEntries());
                foo.adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
