/*
 * Bottom sheet that edits the step count of one day record. It is built with the record, keeps the
 * count it opened with, and stores the record's id in its arguments so a rebuilt sheet can find
 * the day again in StepStorage. Any change to the step field, whether typed or made by
 * adjustSteps, shows the reset and save buttons. The click listener objects read binding, entry
 * and originalSteps straight from the sheet.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.actions.ActionClickListener;
import app.data.StepStorage;
import app.databinding.AbstractEditDialogBinding;

import app.common.IndexedClickListener;
import app.data.DayRecord;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.Format;
import java.text.SimpleDateFormat;

public final class ChangeEntrySheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_ACTION = 0;
    public AbstractEditDialogBinding binding;
    /**
     * The record being edited. SaveEntryClickListener writes the new count into this same object
     * before storing it.
     */
    public DayRecord entry;
    /**
     * Reset restores this count. A save does not update it, so while the sheet stays open, reset
     * returns to the value the sheet was opened with.
     */
    public int originalSteps;

    /** For the fragment manager, which rebuilds the sheet after a recreation. */
    public ChangeEntrySheet() {
    }

    /**
     * Only the id goes into the arguments. The record object lives in the field and is gone after
     * a rebuild.
     */
    public ChangeEntrySheet(DayRecord entry) {
        this.entry = entry;
        originalSteps = entry.steps;
        Bundle args = new Bundle();
        args.putInt("dayId", entry.id);
        setArguments(args);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // A rebuilt sheet reads its day again by id.
        if (entry == null) {
            for (DayRecord day : StepStorage.loadDays(requireContext())) {
                if (day.id == requireArguments().getInt("dayId")) entry = day;
            }
            originalSteps = entry.steps;
        }
        // SimpleDateFormat.format accepts a Number as epoch milliseconds, so the date shows in the
        // formatter's default zone rather than in the record's own zone.
        Format format = new SimpleDateFormat("yyyy/MM/dd");
        binding.textView29.setText(format.format(entry.date.toInstant().toEpochMilli()));
        // The field is filled before the watcher is added, so the initial text does not reveal the
        // reset and save buttons.
        binding.tietMultiplier.setText(String.valueOf(entry.steps));
        binding.tietMultiplier.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                binding.resetButton.setVisibility(View.VISIBLE);
                binding.saveButton.setVisibility(View.VISIBLE);
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });

        // For DecrementClickListener and SaveEntryClickListener, action 0 moves the count down or
        // up by 100, and action 1 resets or saves.
        binding.minus100Button.setOnClickListener(new DecrementClickListener(this, 0));
        binding.plus100Button.setOnClickListener(new SaveEntryClickListener(this, 0));
        binding.minus1000Button.setOnClickListener(new IndexedClickListener(3, this));
        binding.plus1000Button.setOnClickListener(new ActionClickListener(3, this));
        binding.resetButton.setOnClickListener(new DecrementClickListener(this, 1));
        binding.saveButton.setOnClickListener(new SaveEntryClickListener(this, 1));

    }

    /**
     * Adds amount to the number in the field, reading an empty field as 0 and clamping at 0. For
     * example, 50 with -100 becomes 0, and an empty field with 100 becomes 100.
     */
    public final void adjustSteps(int amount) {
        String text = binding.tietMultiplier.getText().toString();
        int steps;
        // A count too large for an int is left as it is.
        try {
            steps = text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return;
        }

        steps += amount;
        if (steps <= 0) {
            steps = 0;
        }
        // Writing the field also fires the watcher. The two visibility calls below show the same
        // buttons directly.
        binding.tietMultiplier.setText(String.valueOf(steps));
        binding.resetButton.setVisibility(View.VISIBLE);
        binding.saveButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, com.galberio.stepcounter2.R.layout.bottom_sheet_change_entry, viewGroup, false);
        return binding.getRoot();
    }
}
