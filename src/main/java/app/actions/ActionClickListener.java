/*
 * Routes a click to one of several screens by the type code fixed at construction, and casts
 * target to the class that code expects. Type 1 empties a text dialog's input. Type 2 stores a
 * typed step count in the trek being edited. Type 3 adds 1000 steps on a change sheet. Type 4
 * opens the welcome sheet. Any other code asks the system to exempt this app from battery
 * optimizations through the fragment's launcher. Type and target must match, because a mismatch
 * fails at the cast.
 */
package app.actions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.view.View;

import app.common.TextInputDialog;
import app.trekking.TrekSettingsFragment;
import app.ui.fragments.ChangeEntrySheet;
import app.ui.fragments.TodayFragment;
import app.welcome.PermissionsFragment;
import app.welcome.WelcomeBottomSheet;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch; any value other than 1 to 4 falls to the default branch.
     */
    public final int type;
    /**
     * Owner of the clicked view; its class must match what the branch for type casts it to.
     */
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            default: {
                PermissionsFragment fragment = (PermissionsFragment) target;
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The request names this app with a package: URI built from the context's package
                // name.
                intent.setData(Uri.parse("package:" + fragment.requireContext().getPackageName()));
                fragment.singlePermissionLauncher.launch(intent);
                return;
            }
            case 1: {
                TextInputDialog dialog = (TextInputDialog) target;

                // Clears the input text
                if (dialog.editText != null) {
                    Editable editable = dialog.editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    // updateState runs whenever the field exists, even if getText gave null and
                    // nothing was cleared.
                    dialog.updateState();
                }
                return;
            }
            case 2: {
                TrekSettingsFragment fragment = (TrekSettingsFragment) target;
                String stepsInput = fragment.binding.tietNumberOfSteps.getText().toString();

                int steps;
                // An empty field counts as zero steps. A count too large for an int is not saved,
                // and both buttons stay.
                if (stepsInput.isEmpty()) {
                    steps = 0;
                } else {
                    try {
                        steps = Integer.parseInt(stepsInput);
                    } catch (NumberFormatException e) {
                        return;
                    }
                }

                // Only the in-memory trek changes here; dirty makes TrekSettingsFragment.onPause
                // store it. Hiding both buttons marks the value as taken, and typing again shows
                // them through the fragment's text watcher.
                fragment.trek.steps = steps;
                fragment.dirty = true;
                fragment.binding.resetButton.setVisibility(View.GONE);
                fragment.binding.saveButton.setVisibility(View.GONE);
                return;
            }
            case 3: {
                ChangeEntrySheet sheet = (ChangeEntrySheet) target;
                sheet.adjustSteps(1000);
                return;
            }
            case 4: {
                TodayFragment fragment = (TodayFragment) target;
                // The sheet goes to the activity's fragment manager, so it is not a child of the
                // today page.
                new WelcomeBottomSheet().show(fragment.requireActivity().getSupportFragmentManager(), "WelcomeBottomSheet");
                return;
            }
        }
    }
}
