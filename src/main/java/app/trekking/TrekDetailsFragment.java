/*
 * Shows the history tab of a trek sheet from the trek's details in storage. When
 * AppSettings.viewMode is 0, it turns each entry returned by AppState.detailsPerDay into a
 * DayRecord, ranks it by counting down over the distinct days, and shows the records through
 * HistoryAdapter. Any other mode lists the raw intervals through TrekDetailsAdapter. Two chip
 * groups mirror AppSettings: the first goes to a CheckStateListener for the view mode, and the
 * second to a PreferenceChipListener for the shown history figures.
 */
package app.trekking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.AppState;
import app.data.DayRecord;
import app.data.StepStorage;
import app.data.ToggleItem;
import app.data.TrekDetail;
import app.databinding.BaseChipsBinding;
import app.listeners.CheckStateListener;
import app.prefs.AppSettings;
import app.settings.PreferenceChipListener;
import app.ui.fragments.HistoryAdapter;

import com.galberio.stepcounter2.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class TrekDetailsFragment extends Fragment implements HistoryAdapter.EntryClickListener {

    public static final int DEFAULT_SORT = 0;
    /**
     * Set by the constructor or, after a recreation, taken from the parent sheet in onCreateView.
     */
    public ToggleItem trek;
    public BaseChipsBinding binding;

    /** For the fragment manager, which rebuilds the page after a recreation. */
    public TrekDetailsFragment() {
    }

    public TrekDetailsFragment(ToggleItem trek) {
        this.trek = trek;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // A rebuilt page takes its trek from its sheet.
        if (trek == null) trek = ((TrekkingBottomSheet) getParentFragment()).trek;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trek_details, container, false);

        // Select the chip matching the current view mode
        binding.chip3.setChecked(AppSettings.viewMode == 0);
        // chip3 starts checked only for mode 0 and chip5 only for mode 2; any other mode leaves
        // both unchecked.
        binding.chip5.setChecked(AppSettings.viewMode == 2);

        // Chip states are set before this listener is attached, so the initial setChecked calls do
        // not reach it.
        binding.chipGroup1.setOnCheckedStateChangeListener(
                new CheckStateListener(5, this)
        );

        binding.chip8.setChecked(AppSettings.historyShowSteps);
        binding.chip4.setChecked(AppSettings.historyShowDistance);
        binding.chip6.setChecked(AppSettings.historyShowGoal);
        binding.chip7.setChecked(AppSettings.historyShowMinutes);
        binding.chip1.setChecked(AppSettings.historyShowCalories);
        binding.chip2.setChecked(AppSettings.historyShowCookies);

        // The six history flags are likewise applied before PreferenceChipListener is attached.
        binding.chipGroup2.setOnCheckedStateChangeListener(
                new PreferenceChipListener(this, 1)
        );

        // Runs each time the view is created, so the list is rebuilt from storage whenever this
        // tab's view comes back.
        loadTrekDetails();

        return binding.getRoot();
    }

    /**
     * Each call installs a new adapter and layout manager, replacing whatever the RecyclerView
     * showed before.
     */
    public final void loadTrekDetails() {
        List<TrekDetail> list = StepStorage.loadTrekDetails(trek.id, requireActivity());

        if (AppSettings.viewMode == 0) {
            // Only the first element of the array from detailsPerDay is used.
            list = AppState.detailsPerDay(list)[0];

            ArrayList<DayRecord> dayList = new ArrayList<>();

            int listLength = list.size();
            LocalDate nextTime;
            LocalDate prevTime;

            // Count the distinct days, newest day gets the highest index
            int dayCount = 1;
            for (int i = listLength - 1; i > 0; i--) {
                prevTime = list.get(i).start.toLocalDate();
                if (!prevTime.equals(list.get(i - 1).start.toLocalDate())) {
                    dayCount++;
                }
            }

            // Each change of day between neighbours lowers the count by one, so ranks run from the
            // day total down to 1. For example, entries on days A, A, B, C give a count of 3 and
            // ranks 3, 3, 2, 1. An empty list yields no records.
            for (int i = 0; i < listLength; i++) {
                DayRecord dayRecord = new DayRecord();
                dayRecord.date = list.get(i).start;
                dayRecord.steps = list.get(i).steps;

                if (i > 0) {
                    prevTime = list.get(i).start.toLocalDate();
                    nextTime = list.get(i - 1).start.toLocalDate();

                    if (!prevTime.equals(nextTime)) {
                        dayCount--;
                    }
                }

                dayRecord.rank = dayCount;

                dayList.add(dayRecord);
            }

            HistoryAdapter adapter = new HistoryAdapter(requireActivity(), this, dayList);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        } else {
            AppState.getTreks();
            // The cast holds because StepStorage.loadTrekDetails returns an ArrayList, as
            // TrekClickListener also relies on.
            TrekDetailsAdapter adapter = new TrekDetailsAdapter((ArrayList<TrekDetail>) list);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        }
    }

    /**
     * Tapping a day row does nothing on this page.
     */
    @Override
    public final void onEntryClicked(DayRecord dayRecord) {
    }
}
