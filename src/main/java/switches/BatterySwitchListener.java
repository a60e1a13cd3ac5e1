/*
 * Turns a tap on a switch in MoreFragment into the system request to exempt this app from battery
 * optimization.
 */
package switches;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.CompoundButton;

import app.settings.MoreFragment;

// Prompt user to exempt the app from battery optimization
public final class BatterySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final MoreFragment fragment;

    public BatterySwitchListener(int action, MoreFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a tap that turns the switch on asks; MoreFragment sets the switch from the real
        // state again when it resumes.
        if (buttonView.isPressed() && isChecked) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // requireActivity throws IllegalStateException if the fragment is detached; the
            // package name goes into a 'package:' URI.
            intent.setData(Uri.parse("package:" + fragment.requireActivity().getPackageName()));
            // Started through the fragment; the listener neither waits for nor reads any result.
            fragment.startActivity(intent);
        }
    }
}
