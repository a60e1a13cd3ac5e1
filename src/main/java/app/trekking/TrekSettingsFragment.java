/*
 * Runs the settings tab of a trek sheet. Fields are filled from the trek, and the watchers
 * attached here write back into that same object. The step count is handled apart: typing only
 * shows the reset and save buttons, and only the save click, through ActionClickListener type 2,
 * copies it into the trek. When the page pauses with dirty set, it stores the trek, drops the
 * cached AppState.treks before refilling the list page's adapter, starts the counter service and
 * calls PausableFragment.updateAll.
 */
package app.trekking;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.actions.ActionClickListener;
import app.common.IndexedClickListener;
import app.data.AppState;
import app.data.StepStorage;
import app.data.ToggleItem;
import app.databinding.AbstractFormBinding;
import app.settings.FragmentClickListener;
import app.stepcounter.ui.PausableFragment;
import app.stepcounter.ui.StepTextFormatter;

import com.galberio.stepcounter2.R;

/**
 * Edits one trek. Name, description and goal are written straight into the trek and set dirty.
 * onPause saves only when dirty is set.
 */
public final class TrekSettingsFragment extends Fragment {

    /**
     * Must be the TrekkingFragment, because onPause casts it to reach the list adapter.
     */
    public TrekListHost host;
    /**
     * The owning sheet; the delete handler casts it to TrekkingBottomSheet to dismiss it.
     */
    public SettingsSheetHost sheetHost;
    public ToggleItem trek;
    /**
     * The trek's step count when this page was built, taken before any edit made here.
     */
    public int originalSteps;
    public AbstractFormBinding binding;
    /**
     * Cleared again after a save in onPause and by the delete handler.
     */
    public boolean dirty = false;

    /** For the fragment manager, which rebuilds the page after a recreation. */
    public TrekSettingsFragment() {
    }

    /**
     * Used by TrekkingBottomSheet's pager; a page rebuilt through the no-argument constructor
     * reads these values from its parent sheet instead.
     */
    public TrekSettingsFragment(ToggleItem trek, TrekListHost host, TrekkingBottomSheet sheetHost) {
        this.trek = trek;
        this.host = host;
        this.sheetHost = sheetHost;
        originalSteps = trek.steps;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // A rebuilt page takes its trek and hosts from its sheet.
        if (trek == null) {
            TrekkingBottomSheet sheet = (TrekkingBottomSheet) getParentFragment();
            trek = sheet.trek;
            host = sheet.host;
            sheetHost = sheet;
            originalSteps = trek.steps;
        }
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_trek_settings, container, false);

        binding.tietName.setText(trek.name);

        binding.tietDescription.setText(trek.description);

        // A goal of 0 shows as an empty field, and the goal watcher turns an empty field back into
        // 0.
        binding.tietGoal.setText(trek.goal != 0 ? String.valueOf(trek.goal) : "");

        // The check icon follows the checked state; TrekClickListener repeats this on every
        // toggle.
        binding.btnRecordExactHistory.setChecked(trek.recordDetails);
        binding.btnRecordExactHistory.setIcon(trek.recordDetails ? getResources()
                .getDrawable(R.drawable.ic_baseline_check_24) : null);
        binding.btnRecordExactHistory.setOnClickListener(
                new TrekClickListener(this, TrekClickListener.CHECK)
        );

        // The text is set before the watcher below is added, so filling the field does not show
        // the reset and save buttons.
        binding.tietNumberOfSteps.setText(String.valueOf(trek.steps));

        binding.tietNumberOfSteps.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit shows both buttons, even one that returns to the original value.
                binding.resetButton.setVisibility(View.VISIBLE);
                binding.saveButton.setVisibility(View.VISIBLE);
            }
        });

        binding.resetButton.setOnClickListener(new IndexedClickListener(1, this));

        binding.saveButton.setOnClickListener(new ActionClickListener(2, this));

        binding.btnDelete.setOnClickListener(
                new FragmentClickListener(this, 1)
        );

        // Listener untuk nama
        binding.tietName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher is added after the field was filled, so only later edits arrive
                // here and set dirty.
                trek.name = s.toString();
                dirty = true;
            }
        });

        // Listener untuk deskripsi
        binding.tietDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                trek.description = s.toString();
                dirty = true;
            }
        });

        // Listener untuk goal
        binding.tietGoal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int goal;

                String goalInput = s.toString();

                if (goalInput.isEmpty()) {
                    goal = 0;
                } else {
                    // A goal too large for an int is not taken; the trek keeps its last goal.
                    try {
                        // For example, typing 12 sets the goal to 12, and clearing the field sets
                        // it to 0 through the branch above.
                        goal = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                }

                trek.goal = goal;
                dirty = true;
            }
        });

        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
    }

    @Override
    public final void onPause() {
        // Leaving this tab or closing the sheet pauses the page; without dirty, nothing is
        // written.
        if (dirty) {
            StepStorage.saveTrek(requireActivity(), trek);
            // The cached list is dropped before getTreks is read for the adapter below.
            AppState.treks = null;

            TrekkingFragment fragment = (TrekkingFragment) host;

            TrekCheckAdapter adapter = fragment.adapter;
            adapter.treks = AppState.getTreks();
            adapter.notifyDataSetChanged();

            StepTextFormatter.startCounterService(fragment.requireActivity());
            PausableFragment.updateAll();
            // Reset so a later pause with no further edits skips the save.
            dirty = false;
        }
        super.onPause();
    }

    /**
     * Has no methods; code that needs the list page casts the host to TrekkingFragment.
     */
    public interface TrekListHost {
    }

    public interface SettingsSheetHost {
    }
}
