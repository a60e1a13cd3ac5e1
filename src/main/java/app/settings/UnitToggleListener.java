package app.settings;

import android.content.Context;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.galberio.stepcounter2.R;
import app.prefs.AppSettings;
import app.stepcounter.ui.PausableFragment;
import app.stepcounter.ui.StepTextFormatter;

/**
 * Switches distance units when a toggle group button becomes checked: 0 for the metric button, 1
 * for any other. The new unit is committed, the stored step length is converted between
 * centimetres and inches so it stays the same physical length, and then the counter service and
 * views are refreshed.
 */
public final class UnitToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final MoreFragment fragment;

    public UnitToggleListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports a button becoming unchecked with isChecked false; only the
        // checked event acts, so each switch converts once.
        if (isChecked) {
            int previousUnit = AppSettings.unit;
            AppSettings.unit = (checkedId == R.id.toggleButtonMetric) ? 0 : 1;
            fragment.requireActivity().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                    .edit().putInt("unit", AppSettings.unit).commit();

            // Checking the unit that is already set converts nothing, because both branches need
            // the units to differ; for example 70 cm becomes about 27.56 in, and converting back
            // gives 70 cm again.
            if (previousUnit == 0 && AppSettings.unit == 1) {
                // metric to imperial
                AppSettings.stepLength /= 2.54F;
            } else if (previousUnit == 1 && AppSettings.unit == 0) {
                // imperial to metric
                AppSettings.stepLength *= 2.54F;
            }
            // Step length is saved even when no conversion took place.
            fragment.requireActivity().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                    .edit().putFloat("step_length", AppSettings.stepLength).commit();

            // The service is restarted after both values are committed, then the views are
            // redrawn.
            StepTextFormatter.startCounterService(fragment.requireActivity());
            PausableFragment.updateAll();
        }
    }
}
