/*
 * Asks for the activity recognition runtime permission when the user taps a MoreFragment switch,
 * on Android 10 (Q) or later, and only while that permission is still denied.
 */
package app.settings;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

// Prompt user to allow ACTIVITY_RECOGNITION permission
public final class ActivityRecognitionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MoreFragment fragment;

    public ActivityRecognitionSwitchListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed() is true only for a touch, so setChecked() from code never prompts; the
        // switch's new state is not checked, so turning it on or off by touch can both prompt.
        if (buttonView.isPressed() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_DENIED) {
            fragment.requireActivity().requestPermissions(new String[] {Manifest.permission.ACTIVITY_RECOGNITION}, 12345);
        }
    }
}
