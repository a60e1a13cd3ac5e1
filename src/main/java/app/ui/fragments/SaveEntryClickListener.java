/*
 * Click listener for the edit sheet's plus button and save button. Action 0 adds 100 steps through
 * adjustSteps. Any other action parses the field, writes the count into the sheet's record and
 * stores it with StepStorage.saveDay. When the record is dated at today's truncated time, it
 * clears AppState.today and starts the counter service. It then calls PausableFragment.updateAll
 * and hides the reset and save buttons.
 */
package app.ui.fragments;

import android.view.View;

import app.data.AppState;
import app.data.StepStorage;
import app.stepcounter.ui.PausableFragment;
import app.stepcounter.ui.StepTextFormatter;

import app.data.DayRecord;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

public final class SaveEntryClickListener implements View.OnClickListener {
    public final int action;
    public final ChangeEntrySheet sheet;

    public SaveEntryClickListener(ChangeEntrySheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        int steps;
        switch (action) {
            case 0:
                sheet.adjustSteps(100);
                return;
            default:
                String text = sheet.binding.tietMultiplier.getText().toString();
                // An empty field counts as zero steps. A count too large for an int is not saved,
                // and both buttons stay.
                if (text.isEmpty()) {
                    steps = 0;
                } else {
                    try {
                        steps = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
                DayRecord dayRecord = sheet.entry;
                // The sheet's record object itself is changed, while originalSteps is not, so
                // reset still returns to the opening count.
                dayRecord.steps = steps;

                StepStorage.saveDay(sheet.requireContext(), dayRecord);

                // Si esta entrada representa el DÍA DE HOY
                ZonedDateTime todayMidnight =
                        StepTextFormatter.truncateTime(ZonedDateTime.now(), ChronoUnit.DAYS);
                // ZonedDateTime.equals also compares offset and zone, so a record stored in
                // another zone does not match, even at the same instant.
                if (dayRecord.date.equals(todayMidnight)) {
                    AppState.today = null;

                    StepTextFormatter.startCounterService(sheet.requireContext());
                }

                PausableFragment.updateAll();

                // Reached only after a parsed count was saved. The buttons show again at the next
                // change to the field.
                sheet.binding.resetButton.setVisibility(View.GONE);
                sheet.binding.saveButton.setVisibility(View.GONE);
                return;
        }
    }
}
