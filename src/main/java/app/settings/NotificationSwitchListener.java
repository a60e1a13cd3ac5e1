/*
 * Asks for the notification permission when the user turns a MoreFragment switch on by touch, on
 * Android 13 (TIRAMISU) or later, while that permission is still denied.
 */
package app.settings;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

// Prompt user to allow POST_NOTIFICATIONS permission
public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MoreFragment fragment;

    public NotificationSwitchListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch off, or changing it from code where isPressed() is false, never
        // prompts; the version check is there because POST_NOTIFICATIONS is a runtime permission
        // only from Android 13.
        if (isChecked && buttonView.isPressed() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_DENIED) {
            // The request goes through the hosting activity with request code 2, so that activity
            // receives the result.
            fragment.requireActivity().requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 2);
        }
    }
}
