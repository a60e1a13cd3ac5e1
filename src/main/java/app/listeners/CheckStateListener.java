/*
 * Routes chip-group changes to one of three settings screens by type code, casting target to that
 * screen's fragment. Each branch copies the chip state into static AppSettings fields, writes the
 * same values to the "shared_preferences" file under the keys AppSettings.load reads, and then
 * refreshes what the screen shows. The same class is also MoreFragment's permission result
 * callback. The type and the target have to match, because a wrong pairing makes the cast throw
 * ClassCastException.
 */
package app.listeners;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.databinding.IncludedLayoutBinding;
import app.prefs.AppSettings;
import app.prefs.Preferences;
import app.settings.MoreFragment;
import app.settings.WidgetSettingsFragment;
import app.stepcounter.ui.StepTextFormatter;
import app.trekking.TrekDetailsFragment;
import app.ui.fragments.HistoryFragment;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

/**
 * Chip-group listener keyed by type (4 widget colour, 5 trek-detail interval, 6 history columns),
 * and with type 3 the result callback of MoreFragment's permission request.
 */
public final class CheckStateListener implements ChipGroup.OnCheckedStateChangeListener,
        ActivityResultCallback<Boolean> {

    /**
     * Selects the branch in onCheckedChanged; a code other than 4, 5 or 6 makes that method do
     * nothing.
     */
    public final int type;
    /**
     * The fragment the chosen branch casts to. It is held as Object so one class can serve every
     * type.
     */
    public final Object target;

    public CheckStateListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * A refusal is explained; the switches show the new state when MoreFragment resumes.
     */
    @Override
    public final void onActivityResult(Boolean granted) {
        if (!granted) {
            // The toast uses MoreFragment's activity as its context; requireActivity throws
            // IllegalStateException if the fragment is no longer attached.
            Toast.makeText(((MoreFragment) target).requireActivity(),
                    "The app cannot work without this permission!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        // Each case reads the checked chips from the fragment's binding rather than from
        // checkedIds.
        switch (type) {
            case 4: {
                WidgetSettingsFragment fragment = (WidgetSettingsFragment) target;
                // True only when the checked chip is the wallpaper chip; another chip, or no chip
                // (getCheckedChipId then returns View.NO_ID), gives false.
                AppSettings.dynamicColors =
                        group.getCheckedChipId() == fragment.binding.wallpaperColorChip.getId();
                // "wallpaper_color" is the key AppSettings.load reads into dynamicColors, so the
                // choice survives a restart.
                Preferences.putBoolean(fragment.requireActivity(), "shared_preferences", Context.MODE_PRIVATE, "wallpaper_color",
                        AppSettings.dynamicColors);
                // Both calls run after the static field is set, so anything they read from
                // AppSettings already sees the new colour mode.
                fragment.refreshWidgetPreview();
                StepTextFormatter.startCounterService(fragment.requireActivity());
                return;
            }
            case 5: {
                TrekDetailsFragment fragment = (TrekDetailsFragment) target;
                // Days chip 0, exact chip 2. If nothing is checked, the previous mode stays.
                if (fragment.binding.chip3.isChecked())
                    AppSettings.viewMode = 0;
                else if (fragment.binding.chip5.isChecked())
                    AppSettings.viewMode = 2;
                // commit() writes synchronously, so the value is stored before loadTrekDetails
                // runs; the key matches the one AppSettings.load reads into viewMode.
                fragment.requireActivity()
                        .getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                        .edit()
                        .putInt("view_mode", AppSettings.viewMode)
                        .commit();
                fragment.loadTrekDetails();
                return;
            }
            case 6: {
                HistoryFragment fragment = (HistoryFragment) target;
                Context context = fragment.requireActivity();
                IncludedLayoutBinding chips = fragment.binding.includedBinding;
                // The six chips are read independently, so any mix of columns can be on. Each
                // field is set and then saved under the key AppSettings.load reads for it.
                AppSettings.historyShowSteps = chips.stepsChip.isChecked();
                Preferences.putBoolean(context, "shared_preferences", Context.MODE_PRIVATE, "history_show_steps_key",
                        AppSettings.historyShowSteps);
                AppSettings.historyShowDistance = chips.distanceChip.isChecked();
                Preferences.putBoolean(context, "shared_preferences", Context.MODE_PRIVATE, "history_show_distance_key",
                        AppSettings.historyShowDistance);
                AppSettings.historyShowGoal = chips.goalChip.isChecked();
                Preferences.putBoolean(context, "shared_preferences", Context.MODE_PRIVATE, "history_show_goal_key",
                        AppSettings.historyShowGoal);
                AppSettings.historyShowMinutes = chips.minutesChip.isChecked();
                Preferences.putBoolean(context, "shared_preferences", Context.MODE_PRIVATE, "history_show_minutes_key",
                        AppSettings.historyShowMinutes);
                AppSettings.historyShowCalories = chips.kcalChip.isChecked();
                Preferences.putBoolean(context, "shared_preferences", Context.MODE_PRIVATE, "history_show_calories_key",
                        AppSettings.historyShowCalories);
                AppSettings.historyShowCookies = chips.cookiesChip.isChecked();
                Preferences.putBoolean(context, "shared_preferences", Context.MODE_PRIVATE, "history_show_cookies_key",
                        AppSettings.historyShowCookies);
                // Rebinds every history row so the adapter draws them with the new column flags
                // just set above.
                fragment.adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
