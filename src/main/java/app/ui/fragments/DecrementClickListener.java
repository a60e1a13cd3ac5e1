/*
 * Click listener for the edit sheet. Action 0 takes 100 steps off through adjustSteps, and any
 * other action restores the opening count and saves it at once by clicking the save button.
 */
package app.ui.fragments;

import android.view.View;

public final class DecrementClickListener implements View.OnClickListener {
    public final int action;
    public final ChangeEntrySheet sheet;

    public DecrementClickListener(ChangeEntrySheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                sheet.adjustSteps(-100);
                return;
            default:
                // The text is set first so the save handler parses the restored count. The save
                // then hides the buttons that the watcher has just shown.
                sheet.binding.tietMultiplier.setText(String.valueOf(sheet.originalSteps));
                sheet.binding.saveButton.callOnClick();
                return;
        }
    }
}
