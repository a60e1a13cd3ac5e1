/*
 * Uses the same dispatch pattern as ActionClickListener, keyed by index: onClick casts target to
 * the class its case expects and acts on it. Some cases change the shared trek list in AppState.
 * Indexes 1 to 7 act and any other index does nothing. Where requireActivity or getParentFragment
 * is used, the fragment must still be attached when the click arrives.
 */
package app.common;

import android.Manifest;
import android.view.View;

import app.data.AppState;
import app.data.ToggleItem;
import app.settings.WidgetSettingsFragment;
import app.stepcounter.ui.PausableFragment;
import app.stepcounter.ui.StepTextFormatter;
import app.trekking.TrekSettingsFragment;
import app.trekking.TrekkingFragment;
import app.ui.fragments.ChangeEntrySheet;
import app.ui.fragments.HistoryFragment;
import app.welcome.PermissionsFragment;
import app.welcome.WelcomeBottomSheet;
import app.welcome.WidgetStepFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Dispatches a click by index. The target must be the class cast to in the matching case.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final int index;
    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 1: {
                // Puts back the trek's step count from when its settings opened, then saves it.
                TrekSettingsFragment fragment = (TrekSettingsFragment) target;
                // Setting the field alone stores nothing. callOnClick runs the save button's own
                // listener, so the restored count goes through the normal save path.
                fragment.binding.tietNumberOfSteps.setText(String.valueOf(fragment.originalSteps));
                fragment.binding.saveButton.callOnClick();
                return;
            }
            case 2: {
                // Asks for the new trek's name; OK adds the trek, stores it and refreshes the
                // screens.
                TrekkingFragment fragment = (TrekkingFragment) target;
                new TextInputDialog(fragment.requireActivity(), "New trek", (dialog, which) -> {
                    // The new trek has no id yet, so saveTreks inserts it and stores its new row
                    // id. An empty name cannot reach here, because updateState keeps OK disabled
                    // while the field is empty.
                    ToggleItem trek = new ToggleItem();
                    trek.name = ((TextInputDialog) dialog).editText.getText().toString();
                    trek.description = "";
                    trek.active = true;
                    AppState.getTreks().add(trek);
                    AppState.saveTreks();
                    StepTextFormatter.startCounterService(fragment.requireActivity());
                    PausableFragment.updateAll();
                }).show();
                return;
            }
            case 3:
                ((ChangeEntrySheet) target).adjustSteps(-1000);
                return;
            case 4: {
                // Opens the history filter sheet, or folds it when it is open.
                HistoryFragment fragment = (HistoryFragment) target;
                BottomSheetBehavior<View> behavior =
                        BottomSheetBehavior.from(fragment.binding.includedBinding.filterSheet);
                // Any state other than expanded, including hidden or settling, leads to expanded.
                behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                        ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
                return;
            }
            case 5: {
                // Finish & add widget: asks the launcher to pin the widget and closes the welcome
                // sheet.
                WidgetStepFragment fragment = (WidgetStepFragment) target;
                // The parent must be the WelcomeBottomSheet hosting this step, or the cast fails.
                // The activity is taken for the pin request before the sheet is dismissed.
                WidgetSettingsFragment.requestPinWidget(fragment.requireActivity());
                ((WelcomeBottomSheet) fragment.getParentFragment()).dismiss();
                return;
            }
            case 6:
                ((WelcomeBottomSheet) target).dismiss();
                return;
            case 7:
                ((PermissionsFragment) target).multiplePermissionsLauncher.launch(
                        new String[] {Manifest.permission.POST_NOTIFICATIONS});
                return;
        }
    }
}
