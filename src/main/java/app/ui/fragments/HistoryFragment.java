/*
 * History screen. loadEntries builds the list for the current mode from stored days, from stored
 * hours, or from days summed into months, then trims it to the chosen length and sorts it.
 * clearPending loads that list into a fresh adapter, checks the mode, column, length and sort
 * chips to match AppSettings, and attaches their group listeners. Tapping an entry opens
 * ChangeEntrySheet, but only while the day chip is checked.
 */
package app.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.StepStorage;
import app.databinding.RecyclerListBinding;
import app.settings.ChipSelectionListener;
import app.settings.PreferenceChipListener;
import app.stepcounter.ui.PausableFragment;

import com.galberio.stepcounter2.MyApp;

import app.common.IndexedClickListener;
import app.data.DatabaseHelper;
import app.data.DayRecord;
import app.data.HourRecord;
import app.listeners.CheckStateListener;
import app.prefs.AppSettings;
import chips.ChipGroupListener;
import sorting.SortComparator;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class HistoryFragment extends PausableFragment implements HistoryAdapter.EntryClickListener {
    public static final int DEFAULT = 0;
    public RecyclerListBinding binding;
    public HistoryAdapter adapter;

    /**
     * Static, so it needs no fragment instance. It takes its settings from AppSettings and the
     * context from MyApp.
     */
    public static ArrayList loadEntries() {
        ArrayList entries;
        int mode = AppSettings.historyMode;

        // Hour mode reads every row of the hours table and wraps each HourRecord in a DayRecord.
        // Only id, time and steps are copied, and minutes are not set.
        if (mode == 1) {
            ArrayList hourEntries = new ArrayList();

            Cursor cursor = DatabaseHelper.getInstance(MyApp.getContext()).getReadableDatabase().rawQuery("SELECT * FROM hours", null);
            ArrayList hours = StepStorage.readHours(cursor);
            cursor.close();

            Iterator hourIterator = hours.iterator();
            while (hourIterator.hasNext()) {
                HourRecord hourRecord = (HourRecord) hourIterator.next();
                DayRecord dayRecord = new DayRecord();
                dayRecord.id = hourRecord.id;
                dayRecord.date = hourRecord.time;
                dayRecord.steps = hourRecord.steps;
                hourEntries.add(dayRecord);
            }
            entries = hourEntries;
        } else if (mode == 3) {
            // Month mode sums the stored days into one entry per calendar month, found by a linear
            // search over the months built so far. For example, 3 March with 1000 steps, 10 March
            // with 2000 and 2 April with 500 give a March entry of 3000 and an April entry of 500.
            ArrayList days = StepStorage.loadDays(MyApp.getContext());
            ArrayList months = new ArrayList();
            Iterator dayIterator = days.iterator();
            while (dayIterator.hasNext()) {
                DayRecord day = (DayRecord) dayIterator.next();
                int year = day.date.getYear();
                int monthValue = day.date.getMonthValue();
                Iterator monthIterator = months.iterator();
                // Sum the day into its month entry, or start a new month entry
                while (true) {
                    if (monthIterator.hasNext()) {
                        DayRecord month = (DayRecord) monthIterator.next();
                        if (month.date.getYear() == year && month.date.getMonthValue() == monthValue) {
                            month.steps = month.steps + day.steps;
                            month.minutes = month.minutes + day.minutes;
                            break;
                        }
                    } else {
                        DayRecord newMonth = new DayRecord();
                        newMonth.steps = day.steps;
                        newMonth.minutes = day.minutes;
                        // A month entry is dated midnight on the 1st, in the zone of the first day
                        // seen for that month. Its id is its creation index: 0, 1, 2 and so on.
                        newMonth.date = ZonedDateTime.of(year, monthValue, 1, 0, 0, 0, 0, day.date.getZone());
                        newMonth.id = months.size();
                        months.add(newMonth);
                        break;
                    }
                }
            }
            entries = months;
        } else {
            // Day mode, and any mode value other than 1 or 3, uses the stored days as they are.
            entries = StepStorage.loadDays(MyApp.getContext());
        }
        // This sort runs before trimming, so historyDays keeps the entries that come first under
        // SortComparator(1), whatever historySort is.
        Collections.sort(entries, new SortComparator(1));
        // Drops entries from the end until at most historyDays remain. With the all chip the
        // limit is Integer.MAX_VALUE, and nothing is removed.
        while (entries.size() > AppSettings.historyDays) {
            entries.remove(entries.size() - 1);
        }
        // historySort 0 orders by id and 1 orders by steps, both descending. Any other value keeps
        // the SortComparator(1) order from above.
        int sort = AppSettings.historySort;
        if (sort == 0) {
            Collections.sort(entries, new EntryIdComparator());
            return entries;
        }
        if (sort == 1) {
            Collections.sort(entries, new EntrySoloComparator());
            return entries;
        }
        return entries;
    }

    @Override
    public final void clearPending() {
        // Clears the pending flag inherited from PausableFragment before the list is reloaded.
        pending = false;
        HistoryAdapter historyAdapter = adapter;
        if (historyAdapter != null) {
            historyAdapter.setEntries(loadEntries());
            historyAdapter.notifyDataSetChanged();
        }

        adapter = new HistoryAdapter(requireActivity(), this, loadEntries());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Each chip is checked from AppSettings before its group listener is set on this call, so
        // on a freshly inflated binding these setChecked calls reach no group listener.
        binding.includedBinding.dayChip.setChecked(AppSettings.historyMode == 0);
        binding.includedBinding.hourChip.setChecked(AppSettings.historyMode == 1);
        binding.includedBinding.monthChip.setChecked(AppSettings.historyMode == 3);
        binding.includedBinding.modeChipGroup.setOnCheckedStateChangeListener(new ChipSelectionListener(this, 1));

        binding.includedBinding.stepsChip.setChecked(AppSettings.historyShowSteps);
        binding.includedBinding.distanceChip.setChecked(AppSettings.historyShowDistance);
        binding.includedBinding.goalChip.setChecked(AppSettings.historyShowGoal);
        binding.includedBinding.minutesChip.setChecked(AppSettings.historyShowMinutes);
        binding.includedBinding.kcalChip.setChecked(AppSettings.historyShowCalories);
        binding.includedBinding.cookiesChip.setChecked(AppSettings.historyShowCookies);
        binding.includedBinding.columnsChipGroup.setOnCheckedStateChangeListener(new CheckStateListener(6, this));

        // Only the lengths 5, 30 and Integer.MAX_VALUE have chips, so any other historyDays value
        // leaves all three unchecked.
        binding.includedBinding.fiveDaysChip.setChecked(AppSettings.historyDays == 5);
        binding.includedBinding.thirtyDaysChip.setChecked(AppSettings.historyDays == 30);
        binding.includedBinding.allDaysChip.setChecked(AppSettings.historyDays == Integer.MAX_VALUE);
        binding.includedBinding.daysChipGroup.setOnCheckedStateChangeListener(new PreferenceChipListener(this, 2));

        // Likewise, a historySort other than 0 or 1 leaves both sort chips unchecked.
        binding.includedBinding.sortByIdChip.setChecked(AppSettings.historySort == 0);
        binding.includedBinding.sortByStepsChip.setChecked(AppSettings.historySort == 1);
        binding.includedBinding.sortChipGroup.setOnCheckedStateChangeListener(new ChipGroupListener(this));

        binding.includedBinding.filterSheet.setOnClickListener(new IndexedClickListener(4, this));

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, com.galberio.stepcounter2.R.layout.fragment_history, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public final void onEntryClicked(DayRecord dayRecord) {
        // Edits are offered only in day mode. Hour and month rows are not stored day records: hour
        // rows come from the hours table and month rows are summed in memory.
        if (binding.includedBinding.dayChip.isChecked()) {
            // The sheet receives the record itself, so a save writes into the same DayRecord
            // object that this list holds.
            ChangeEntrySheet changeEntryBottomSheet = new ChangeEntrySheet(dayRecord);
            changeEntryBottomSheet.show(requireActivity().getSupportFragmentManager(), "ChangeEntryBottomSheet");
        }
    }
}
