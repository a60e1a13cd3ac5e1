/*
 * Acts as a chip-group listener for three screens and as the activity-result callback for the
 * battery-optimization request. Each branch casts owner, so the type and the owner's class must
 * agree. Type 0 reads five widget text chips from WidgetSettingsFragment, type 1 six detail chips
 * from TrekDetailsFragment, and any other type the day range from HistoryFragment. Each branch
 * copies chip states into AppSettings, stores them in "shared_preferences", then refreshes the
 * owning screen.
 */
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

public final class PreferenceChipListener implements ChipGroup.OnCheckedStateChangeListener,
        ActivityResultCallback<ActivityResult>
{
    /**
     * 0 means widget text options, 1 trek detail options, and any other value the history day
     * range.
     */
    public final int type;

    /**
     * Its concrete class depends on type and on whether this object is used as the activity-result
     * callback.
     */
    public final Fragment owner;

    public PreferenceChipListener(Fragment owner, int type)
    {
        this.type = type;
        this.owner = owner;
    }

    /**
     * The ActivityResult itself is not inspected. The outcome is taken by asking PowerManager
     * whether the app is now exempt, and owner must be a PermissionsFragment here.
     */
    public final void onActivityResult(ActivityResult result)
    {
        PermissionsFragment fragment = (PermissionsFragment)owner;

        String packageName = fragment.requireActivity().getPackageName();
        boolean whiteListing = ((PowerManager)fragment.requireActivity().getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(packageName);
        // If the app is exempt, the fragment marks the battery step granted; otherwise it calls
        // setSheetPermission(false).
        if(whiteListing)
            fragment.markBatteryGranted();
        else
            fragment.setSheetPermission(false);
    }

    public final void onCheckedChanged(ChipGroup group, List<Integer> checkedIds)
    {
        switch (type)
        {
            case 0 : {
                WidgetSettingsFragment fragment = (WidgetSettingsFragment)owner;
                // All five chips are read, not only the one that changed, so the stored flags
                // always match the whole group.
                AppSettings.showGoal = fragment.binding.goalChip.isChecked();
                AppSettings.showActiveTime = fragment.binding.minutesChip.isChecked();
                AppSettings.showDistance = fragment.binding.distanceChip.isChecked();
                AppSettings.showCalories = fragment.binding.caloriesChip.isChecked();
                AppSettings.showCookies = fragment.binding.cookiesChip.isChecked();
                // Each flag goes through Preferences.putBoolean under its own key in
                // "shared_preferences".
                Preferences.putBoolean(fragment.requireActivity(), "shared_preferences", Context.MODE_PRIVATE, "goal_activated", AppSettings.showGoal);
                Preferences.putBoolean(fragment.requireActivity(), "shared_preferences", Context.MODE_PRIVATE, "duration_activated_widget", AppSettings.showActiveTime);
                Preferences.putBoolean(fragment.requireActivity(), "shared_preferences", Context.MODE_PRIVATE, "distance_activated", AppSettings.showDistance);
                Preferences.putBoolean(fragment.requireActivity(), "shared_preferences", Context.MODE_PRIVATE, "calories_activated", AppSettings.showCalories);
                Preferences.putBoolean(fragment.requireActivity(), "shared_preferences", Context.MODE_PRIVATE, "cookies_activated", AppSettings.showCookies);
                fragment.refreshWidgetPreview();
                // The preview is redrawn before the counter service is started, as in
                // ChipCheckedListener.
                StepTextFormatter.startCounterService(fragment.requireActivity());
                break;
            }
            case 1 : {
                TrekDetailsFragment fragment = (TrekDetailsFragment)owner;
                // Chips map to flags as chip8 steps, chip4 distance, chip6 goal, chip7 minutes,
                // chip1 calories and chip2 cookies. Each flag is saved right after it is read.
                AppSettings.historyShowSteps = fragment.binding.chip8.isChecked();
                Preferences.putBoolean(fragment.requireActivity(), "shared_preferences", Context.MODE_PRIVATE, "history_show_steps_key", AppSettings.historyShowSteps);

                AppSettings.historyShowDistance = fragment.binding.chip4.isChecked();
                Preferences.putBoolean(fragment.requireActivity(), "shared_preferences", Context.MODE_PRIVATE, "history_show_distance_key", AppSettings.historyShowDistance);

                AppSettings.historyShowGoal = fragment.binding.chip6.isChecked();
                Preferences.putBoolean(fragment.requireActivity(), "shared_preferences", Context.MODE_PRIVATE, "history_show_goal_key", AppSettings.historyShowGoal);

                AppSettings.historyShowMinutes = fragment.binding.chip7.isChecked();
                Preferences.putBoolean(fragment.requireActivity(), "shared_preferences", Context.MODE_PRIVATE, "history_show_minutes_key", AppSettings.historyShowMinutes);

                AppSettings.historyShowCalories = fragment.binding.chip1.isChecked();
                Preferences.putBoolean(fragment.requireActivity(), "shared_preferences", Context.MODE_PRIVATE, "history_show_calories_key", AppSettings.historyShowCalories);

                AppSettings.historyShowCookies = fragment.binding.chip2.isChecked();
                Preferences.putBoolean(fragment.requireActivity(), "shared_preferences", Context.MODE_PRIVATE, "history_show_cookies_key", AppSettings.historyShowCookies);

                // Reloads the trek details so the new flags take effect on screen.
                fragment.loadTrekDetails();
                break;
            }
            default : {
                HistoryFragment fragment = (HistoryFragment)owner;
                // The ranges are 5 days, 30 days, or all, stored as Integer.MAX_VALUE in the same
                // int. With no chip checked, historyDays keeps its earlier value but is still
                // written to "days".
                if(fragment.binding.includedBinding.fiveDaysChip.isChecked())
                    AppSettings.historyDays = 5;
                else if (fragment.binding.includedBinding.thirtyDaysChip.isChecked())
                    AppSettings.historyDays = 30;
                else if (fragment.binding.includedBinding.allDaysChip.isChecked())
                    AppSettings.historyDays = Integer.MAX_VALUE;
                fragment.requireActivity()
                        .getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                        .edit()
                        .putInt("days", AppSettings.historyDays)
                        .commit();
                // The entries are reloaded with the new range, and every row is rebound.
                fragment.adapter.setEntries(HistoryFragment.loadEntries());
                fragment.adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
