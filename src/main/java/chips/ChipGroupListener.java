/*
 * Turns a change of the history sort chips into a stored sort and a reloaded, redrawn list.
 */
package chips;

import android.content.Context;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

import app.prefs.AppSettings;
import app.ui.fragments.HistoryFragment;

/**
 * History sort chips: 0 by date (id), 1 by steps. If no chip is checked, the previous sort stays.
 */
public final class ChipGroupListener implements ChipGroup.OnCheckedStateChangeListener {
    public final HistoryFragment fragment;

    public ChipGroupListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        // Reads the chips rather than checkedIds, and the id chip is tested first.
        if (fragment.binding.includedBinding.sortByIdChip.isChecked())
            AppSettings.historySort = 0;
        else if (fragment.binding.includedBinding.sortByStepsChip.isChecked())
            AppSettings.historySort = 1;
        // commit writes before returning, so the choice is on disk by the time the list reloads.
        fragment.requireContext()
                .getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                .edit()
                .putInt("history_sort", AppSettings.historySort)
                .commit();
        fragment.adapter.setEntries(HistoryFragment.loadEntries());
        // The whole list is redrawn, as every row may move.
        fragment.adapter.notifyDataSetChanged();
    }
}
