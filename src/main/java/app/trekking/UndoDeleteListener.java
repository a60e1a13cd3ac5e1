/*
 * Restores a deleted trek when the Snackbar undo is tapped. The trek object goes back into the
 * shared list and is saved, unless the list already contains it. Then each detail read before
 * deletion is written to storage again, one at a time.
 */
package app.trekking;

import android.view.View;

import app.data.AppState;
import app.data.StepStorage;
import app.data.ToggleItem;
import app.data.TrekDetail;
import app.stepcounter.ui.StepTextFormatter;

import java.util.ArrayList;
import java.util.List;

public final class UndoDeleteListener implements View.OnClickListener {
    public final TrekkingFragment fragment;
    public final ToggleItem trek;
    public final List trekDetails;

    public UndoDeleteListener(TrekkingFragment fragment, ToggleItem trek, ArrayList trekDetails) {
        this.fragment = fragment;
        this.trek = trek;
        this.trekDetails = trekDetails;
    }

    @Override
    public final void onClick(View v) {
        if (!AppState.getTreks().contains(trek)) {

            AppState.getTreks().add(trek);
            AppState.saveTreks();
            TrekCheckAdapter adapter = fragment.adapter;
            adapter.treks = AppState.getTreks();
            adapter.notifyDataSetChanged();

            StepTextFormatter.startCounterService(fragment.requireActivity());
        }

        // The raw list holds the TrekDetail items that TrekClickListener read before their rows
        // were deleted.
        for (Object detail : trekDetails) {
            StepStorage.saveTrekDetail((TrekDetail) detail, fragment.requireActivity());
        }
    }
}
