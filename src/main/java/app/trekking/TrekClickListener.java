/*
 * Handles two buttons of the trek settings page. Action CHECK copies the record-details toggle
 * into the trek, and any other action deletes the trek. Deletion removes the trek row and its
 * detail rows from the database and reloads the shared trek list. It then refreshes the list page
 * and offers a Snackbar undo that carries the removed trek and its details, which are read before
 * they are deleted. Finally it clears the settings page's dirty flag and dismisses the sheet.
 */
package app.trekking;

import android.view.View;

import app.data.AppState;
import app.data.DatabaseHelper;
import app.data.StepStorage;
import app.data.ToggleItem;
import app.data.TrekDetail;
import app.stepcounter.ui.PausableFragment;
import app.stepcounter.ui.StepTextFormatter;

import com.google.android.material.snackbar.Snackbar;
import com.galberio.stepcounter2.MyApp;
import com.galberio.stepcounter2.R;

import java.util.ArrayList;

public final class TrekClickListener implements View.OnClickListener {
    public final TrekSettingsFragment settingsFragment;
    public final int action;

    /**
     * Action code for the record-details toggle; every other code deletes.
     */
    static final int CHECK = 0;

    public TrekClickListener(TrekSettingsFragment settingsFragment, int action) {
        this.action = action;
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case CHECK: {
                // Copies the button state into the trek and sets dirty, so onPause writes it when
                // the page is left.
                settingsFragment.trek.recordDetails = settingsFragment.binding.btnRecordExactHistory.isChecked();
                settingsFragment.binding.btnRecordExactHistory.setIcon(settingsFragment.trek.recordDetails ? settingsFragment.getResources()
                        .getDrawable(R.drawable.ic_baseline_check_24) : null);
                settingsFragment.dirty = true;
                break;
            }
            default: {
                ToggleItem trek = settingsFragment.trek;
                // settingsFragment.host must be the TrekkingFragment, which owns the list adapter
                // and the root view the Snackbar attaches to.
                TrekkingFragment trekkingFragment = (TrekkingFragment) settingsFragment.host;

                DatabaseHelper.getInstance(MyApp.getContext()).getWritableDatabase()
                        .delete("treks", "_id=?",
                                new String[]{String.valueOf(trek.id)}
                        );

                // The list is reloaded after the row delete, so AppState.treks no longer holds
                // this trek.
                AppState.treks = StepStorage.loadTreks(MyApp.getContext());
                // Details are read before the DELETE below so the undo listener can write them
                // back.
                ArrayList<TrekDetail> trekDetails = StepStorage.loadTrekDetails(trek.id, trekkingFragment.requireActivity());

                String query = "DELETE FROM trek_details WHERE trek_id='" + trek.id + "'";
                DatabaseHelper.getInstance(trekkingFragment.requireActivity()).getWritableDatabase()
                        .execSQL(query);

                TrekCheckAdapter adapter = trekkingFragment.adapter;
                adapter.treks = AppState.getTreks();
                adapter.notifyDataSetChanged();

                // UndoDeleteListener keeps this trek object and re-adds it only if the shared list
                // does not already contain it.
                Snackbar.make(trekkingFragment.binding.getRoot(), "Trek deleted.", Snackbar.LENGTH_LONG)
                        .setAction("UNDO", new UndoDeleteListener(trekkingFragment, trek, trekDetails)).show();

                StepTextFormatter.startCounterService(trekkingFragment.requireActivity());
                PausableFragment.updateAll();
                // The deleted trek must not be written back when the settings page pauses.
                settingsFragment.dirty = false;
                ((TrekkingBottomSheet) settingsFragment.sheetHost).dismiss();
                break;
            }
        }

    }
}
