package app.trekking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.p_2;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.DayRecord;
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

/**
 * Shows one trek's recorded details, either grouped by day (viewMode 0) or as a flat list (any
 * other mode).
 */
public final class TrekDetailsFragment extends Fragment implements HistoryAdapter.EntryClickListener {

    public static final int DEFAULT_SORT = 0;
    public final ToggleItem trek;
    public BaseChipsBinding binding;

    public TrekDetailsFragment(ToggleItem trek) {
        this.trek = trek;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        binding = (BaseChipsBinding) ViewDataBinding.V(inflater, R.layout.fragment_trek_details, container, false,
                null);

        // Select the chip matching the current view mode
        binding.chip3.setChecked(AppSettings.viewMode == 0);
        binding.chip5.setChecked(AppSettings.viewMode == 2);

        // The checked chips are set before the listeners are attached, so the initial state does
        // not fire them.
        binding.chipGroup1.setOnCheckedStateChangeListener(
                new CheckStateListener(5, this)
        );

        binding.chip8.setChecked(AppSettings.showSteps);
        binding.chip4.setChecked(AppSettings.showDistance);
        binding.chip6.setChecked(AppSettings.showCalories);
        binding.chip7.setChecked(AppSettings.showDuration);
        binding.chip1.setChecked(AppSettings.showPace);
        binding.chip2.setChecked(AppSettings.showCookies);

        binding.chipGroup2.setOnCheckedStateChangeListener(
                new PreferenceChipListener(this, 1)
        );

        loadTrekDetails();

        return binding.s;
    }

    public final void loadTrekDetails() {
        // Loads the detail rows of this trek.
        List<TrekDetail> list = p_2.o(trek.id, d());

        if (AppSettings.viewMode == 0) {
            List<TrekDetail>[] detailList = androidx.activity.o_2.j(list);
            list = detailList[0];

            List<DayRecord> dayList = new ArrayList<>();

            int listLength = (int) list.size();
            LocalDate nextTime;
            LocalDate prevTime;

            // Count the distinct days, newest day gets the highest index
            int dayCount = 1;
            // First pass counts day boundaries between neighbouring entries. Dates [1, 1, 2, 3]
            // give dayCount 3. With an empty list it stays 1, but nothing uses it.
            for (int i = listLength - 1; i > 0; i--) {
                prevTime = list.get(i).startTime.toLocalDate();
                if (!prevTime.equals(list.get(i - 1).startTime.toLocalDate())) {
                    dayCount++;
                }
            }

            // Second pass counts back down at each boundary. The first entry gets the total and
            // the last day gets 1, so [1, 1, 2, 3] gets indices 3, 3, 2, 1.
            for (int i = 0; i < listLength; i++) {
                DayRecord dayRecord = new DayRecord();
                dayRecord.time = list.get(i).startTime;
                dayRecord.steps = list.get(i).steps;


                // The i > 0 guard keeps the first entry from reading list.get(-1).
                if (i > 0) {
                    prevTime = list.get(i).startTime.toLocalDate();
                    nextTime = list.get(i - 1).startTime.toLocalDate();

                    if (!prevTime.equals(nextTime)) {
                        dayCount--;
                    }
                }

                dayRecord.dayIndex = dayCount;

                dayList.add(dayRecord);
            }

            HistoryAdapter adapter = new HistoryAdapter(d(), this, dayList);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(d()));
        } else {
            androidx.activity.o_2.t();
            // The cast requires the loaded list to be an ArrayList at runtime.
            TrekDetailsAdapter adapter = new TrekDetailsAdapter((ArrayList<TrekDetail>) list);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(d()));
        }
    }

    /**
     * Tapping a day row does nothing here.
     */
    @Override
    public final void onEntryClicked(DayRecord dayRecord) {
    }
}
