/*
 * Settings screen that binds permission switches, help buttons, a units toggle and two numeric
 * fields to AppSettings and "shared_preferences". onCreateView inflates the layout, registers the
 * permission launcher and attaches every listener. The text watchers store each edit at once.
 * onResume re-reads the activity-recognition, notification and battery-optimization states from
 * the system every time the screen returns, so the switches follow grants made outside the app.
 * onPause closes the soft keyboard, and clearPending restores the service switch from AppSettings.
 */
package app.settings;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.SettingsFragmentBindingBase;
import app.stepcounter.ui.PausableFragment;
import com.galberio.stepcounter2.MyApp;
import com.galberio.stepcounter2.R;
import app.listeners.CheckStateListener;
import app.prefs.AppSettings;
import switches.BatterySwitchListener;

public class MoreFragment extends PausableFragment
{
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment. It is used only to delay delayedRefreshTask.
     */
    public final Handler handler = new Handler();
    /**
     * A single instance is reused, so removeCallbacks can cancel a pending post before a new one
     * is added.
     */
    public final CounterRefreshTask delayedRefreshTask = new CounterRefreshTask();
    /**
     * Assigned in onCreateView; clearPending and onResume dereference it, so they must not run
     * before the view exists.
     */
    public SettingsFragmentBindingBase binding;
    /**
     * Registered in onCreateView, before the fragment starts, as registerForActivityResult
     * requires; results go to a CheckStateListener of type 3.
     */
    public ActivityResultLauncher<String> permissionLauncher;

    @Override
    public final void clearPending()
    {
        // The switch is reset from AppSettings.stepCounterActivated. jumpDrawablesToCurrentState
        // skips the toggle animation so the restored state shows at once.
        pending = false;
        binding.serviceSwitch.setChecked(AppSettings.stepCounterActivated);
        binding.serviceSwitch.jumpDrawablesToCurrentState();
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false);
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CheckStateListener(3, this));

        // Each control gets its own listener object, and the int argument selects that listener's
        // branch.
        binding.batterySwitch.setOnCheckedChangeListener(new BatterySwitchListener(1, this));
        binding.activityRecognitionSwitch.setOnCheckedChangeListener(new ActivityRecognitionSwitchListener(this));
        binding.notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this));
        binding.websiteText.setOnClickListener(new InfoClickListener(this, 0));
        binding.licensesText.setOnClickListener(new SettingsClickListener(this, 0));

        binding.guideButton.setOnClickListener(new HelpClickListener(this, 1));
        binding.setupDialogButton.setOnClickListener(new WelcomeClickListener(this, 1));
        binding.batterySettingsButton.setOnClickListener(new InfoClickListener(this, 1));
        binding.systemAppSettingsButton.setOnClickListener(new SettingsClickListener(this, 1));

        // A unit of 0 means metric and any other value imperial. The group is checked before its
        // listener is added, so this restore does not trigger UnitToggleListener.
        binding.unitsToggleGroup.check(
                AppSettings.unit == 0 ? R.id.toggleButtonMetric : R.id.toggleButtonImperial);
        binding.unitsToggleGroup.addOnButtonCheckedListener(new UnitToggleListener(this));

        binding.activityRecognitionErrorButton.setOnClickListener(new HelpClickListener(this, 0));
        binding.batteryOptimizationErrorButton.setOnClickListener(new WelcomeClickListener(this, 0));

        try
        {
            // The version name comes from the package manager. If the lookup fails, only the stack
            // trace is printed and versionText keeps its layout text.
            String version = "Version "+requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
            binding.versionText.setText(version);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // The switch's checked state is not set here; clearPending restores it from
        // AppSettings.stepCounterActivated.
        binding.serviceSwitch.setOnCheckedChangeListener(new StepCounterSwitchListener(this));

        // The field is filled before the watcher is added, so the initial value is not saved again
        // and no refresh is scheduled.
        binding.multiplierInput.setText(String.valueOf(AppSettings.calibrationMultiplier));

        binding.multiplierInput.addTextChangedListener(
                new TextWatcher()
                {
                    public void afterTextChanged(Editable s)
                    {
                        String strValue = binding.multiplierInput.getText().toString();
                        // An empty field, or a lone "." that parseFloat would throw on, stores 0
                        // rather than keeping the previous multiplier.
                        AppSettings.calibrationMultiplier = strValue.isEmpty() || strValue.equals(".") ? 0F : Float.parseFloat(strValue);

                        // Saved with commit on every change under "calibration_multiplier", using
                        // the application context rather than the activity.
                        MyApp.getContext().getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                                .edit()
                                .putFloat("calibration_multiplier", AppSettings.calibrationMultiplier)
                                .commit();

                        // Cancelling and reposting debounces the refresh. For example, typing
                        // "1.25" fires four edits, but only the last post survives and runs 3000
                        // ms after the final key.
                        handler.removeCallbacks(delayedRefreshTask);
                        handler.postDelayed(delayedRefreshTask, 3000);
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {
                        /* Unused */
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                        /* Unused */
                    }
                });

        // Filled before its watcher is attached, for the same reason as the multiplier field.
        binding.updateFrequencyInput.setText(String.valueOf(AppSettings.updateFrequency));

        binding.updateFrequencyInput.addTextChangedListener(
                new TextWatcher()
                {
                    public void afterTextChanged(Editable s)
                    {
                        String strValue = binding.updateFrequencyInput.getText().toString();
                        // An empty field falls back to 10, unlike the calibration field, which
                        // falls back to 0. A number too large for an int is not taken.
                        try {
                            AppSettings.updateFrequency = strValue.isEmpty() ? 10 : Integer.parseInt(strValue);
                        } catch (NumberFormatException e) {
                            // Returning here skips the save, so both AppSettings.updateFrequency
                            // and the stored "update_frequency_key" keep their earlier values.
                            return;
                        }
                        MyApp.getContext().getSharedPreferences("shared_preferences",
                                        Context.MODE_PRIVATE)
                                .edit()
                                .putInt("update_frequency_key", AppSettings.updateFrequency)
                                .commit();
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {
                        /* Unused */
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                        /* Unused */
                    }
                });

        return binding.getRoot();
    }

    @Override
    public final void onPause()
    {
        // findFocus returns null when no view in this fragment holds focus; the keyboard is hidden
        // only when an edited field still has it.
        View view = requireView().findFocus();
        if (null != view)
        {
            InputMethodManager imm = (InputMethodManager)requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        super.onPause();
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // Activity recognition became a runtime permission in API 29 (Q). On older versions this
        // check is skipped and the permission counts as granted.
        boolean activityRecognitionDenied = Build.VERSION.SDK_INT >= VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_DENIED;
        // Granted shows checked and locked: the switch is clickable and enabled only while the
        // permission is denied, so it cannot be switched ignoringBatteryOptimizations here.
        binding.activityRecognitionSwitch.setChecked(!activityRecognitionDenied);
        binding.activityRecognitionSwitch.jumpDrawablesToCurrentState();
        binding.activityRecognitionSwitch.setClickable(activityRecognitionDenied);
        binding.activityRecognitionErrorButton.setVisibility(
                activityRecognitionDenied ? View.VISIBLE : View.GONE);
        binding.activityRecognitionSwitch.setEnabled(activityRecognitionDenied);

        if (!activityRecognitionDenied)
            binding.activityRecognitionSwitch.setThumbIconResource(R.drawable.ic_baseline_check_24);

        // Notifications need POST_NOTIFICATIONS only from API 33 (TIRAMISU), so older versions
        // always show this switch as granted. This switch has no error button, unlike the other
        // two.
        boolean notificationsDisabled = Build.VERSION.SDK_INT >= VERSION_CODES.TIRAMISU
                                        && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED;
        binding.notificationSwitch.setChecked(!notificationsDisabled);
        binding.notificationSwitch.jumpDrawablesToCurrentState();
        binding.notificationSwitch.setClickable(notificationsDisabled);
        binding.notificationSwitch.setEnabled(notificationsDisabled);
        if (!notificationsDisabled)
            binding.notificationSwitch.setThumbIconResource(R.drawable.ic_baseline_check_24);

        final String packageNameToCheck = requireActivity().getPackageName();
        // True means the app is exempt from battery optimization, which shows the switch checked
        // and locked. False leaves it clickable and shows batteryOptimizationErrorButton.
        boolean ignoringBatteryOptimizations = ((PowerManager)requireActivity().getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(packageNameToCheck);
        binding.batterySwitch.setChecked(ignoringBatteryOptimizations);
        binding.batterySwitch.jumpDrawablesToCurrentState();
        binding.batterySwitch.setClickable(!ignoringBatteryOptimizations);
        binding.batteryOptimizationErrorButton.setVisibility(ignoringBatteryOptimizations ? View.GONE : View.VISIBLE);
        binding.batterySwitch.setEnabled(!ignoringBatteryOptimizations);

        if (ignoringBatteryOptimizations)
            binding.batterySwitch.setThumbIconResource(R.drawable.ic_baseline_check_24);
    }
}
