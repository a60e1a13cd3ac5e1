/*
 * Serves clicks from several screens through one listener, choosing the behaviour by the action
 * code given at construction and casting the stored fragment to the type that code expects. Action
 * 0 recomputes step length from height on ConfigFragment, 1 arms the trek delete button on
 * TrekSettingsFragment, 2 activates, pauses or resumes the counter service from TodayFragment, and
 * any other code moves the welcome sheet's pager. Each code must be paired with its fragment type,
 * or the cast throws ClassCastException.
 */
package app.settings;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.trekking.TrekClickListener;
import app.trekking.TrekSettingsFragment;
import app.ui.fragments.TodayFragment;
import app.welcome.WelcomeBottomSheet;
import com.galberio.stepcounter2.CounterService;
import com.galberio.stepcounter2.R;
import app.prefs.AppSettings;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ConfigFragment configFragment = (ConfigFragment) fragment;
                // Empty text and a lone "." are ruled out first because parseFloat throws
                // NumberFormatException on both.
                if (!configFragment.binding.heightInput.getEditText().getText().toString().isEmpty() &&
                        !configFragment.binding.heightInput.getEditText().getText().toString().equals(".")) {
                    float height = Float.parseFloat(configFragment.binding.heightInput.getEditText().getText().toString());
                    // Step length is 0.414 times height in whatever unit the height uses; for
                    // example 170 cm gives about 70.38 cm.
                    float calculatedStepLength = (height * 0.414f);
                    // Setting the text here does not mark stepLengthEdited, because that field is
                    // only set while the step length field has focus and the button holds focus
                    // now.
                    configFragment.binding.stepLengthInput.getEditText().setText(String.valueOf(calculatedStepLength));
                } else {
                    Toast.makeText(configFragment.requireActivity(), "Height required to calculate step length.", Toast.LENGTH_SHORT).show();
                }
                break;

            case 1:
                TrekSettingsFragment trekSettingsFragment = (TrekSettingsFragment) fragment;
                // The width is read before the label changes and then set back, so the button
                // keeps its size with the new label.
                int width = trekSettingsFragment.binding.btnDelete.getWidth();
                trekSettingsFragment.binding.btnDelete.setText("Confirm");
                trekSettingsFragment.binding.btnDelete.setWidth(width);
                trekSettingsFragment.binding.btnDelete.setBackgroundColor(trekSettingsFragment.requireContext().getColor(R.color.md_theme_dark_errorContainer));
                // Swapping the listener makes the next tap go to TrekClickListener with action 1,
                // so deleting takes two taps.
                trekSettingsFragment.binding.btnDelete.setOnClickListener(new TrekClickListener(trekSettingsFragment, 1));
                break;

            case 2:
                TodayFragment todayFragment = (TodayFragment) this.fragment;
                // Pause or unpause Step Counter service
                Intent counterService = new Intent(todayFragment.requireActivity(), CounterService.class);

                // If the service is not running, it is activated. Otherwise counting sends the pause
                // action and paused sends resume.
                if (!CounterService.running) {
                    // A stopped service is sent the activate-and-start action whatever the
                    // counting state is.
                    counterService.setAction("ACTION_ACTIVATE_AND_START");
                } else if (AppSettings.isCounting(todayFragment.requireActivity())) {
                    // A running service that is counting gets the pause action; the next branch
                    // covers running but not counting.
                    counterService.setAction("ACTION_PAUSE_COUNTER");
                } else if (!AppSettings.isCounting(todayFragment.requireActivity())) {
                    counterService.setAction("ACTION_RESUME_COUNTER");
                }

                // Start the service (may be already running)
                todayFragment.requireActivity().startForegroundService(counterService);
                break;

            default:
                WelcomeBottomSheet welcomeBottomSheet = (WelcomeBottomSheet) fragment;
                // Shows page index 2 of the welcome sheet's pager.
                welcomeBottomSheet.binding.viewPager.setCurrentItem(2);
        }
    }
}
