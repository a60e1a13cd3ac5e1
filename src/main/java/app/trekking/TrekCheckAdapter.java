/*
 * Binds the trek list to cards. Each bind scales the raw steps by the calibration multiplier,
 * formats the distance from them, sizes the goal bar and wires the switch and buttons. The details
 * and edit buttons both ask the host to open the sheet for the card's position. treks is read on
 * every count and bind, so a replaced list shows up on the next rebind.
 */
package app.trekking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ToggleItem;
import app.databinding.ItemCardBinding;
import app.prefs.AppSettings;
import app.stepcounter.ui.StepTextFormatter;

import com.galberio.stepcounter2.R;

import java.util.List;

/**
 * One card per trek: name, description, steps, distance, the bar against the goal (hidden without a
 * goal) and the on/off switch. Details and edit open the trek's sheet through the host.
 */
public final class TrekCheckAdapter extends RecyclerView.Adapter<TrekCheckAdapter.TrekViewHolder> {
    /**
     * Not final: another list can be assigned, and the adapter reads whichever list is current.
     */
    public List<ToggleItem> treks;
    public final TrekCheckListener host;

    public TrekCheckAdapter(List<ToggleItem> treks, TrekCheckListener host) {
        this.treks = treks;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return treks.size();
    }

    @Override
    public TrekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrekViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.recycler_view_trekking, parent, false));
    }

    @Override
    public void onBindViewHolder(TrekViewHolder holder, int position) {
        ItemCardBinding binding = holder.binding;
        ToggleItem trek = treks.get(position);
        // The cast truncates: 1000 × 1.05 gives 1050, but 999 × 1.05 = 1048.95 gives 1048.
        int steps = (int) (trek.steps * AppSettings.calibrationMultiplier);
        binding.nameText.setText(trek.name);
        binding.descriptionText.setText(trek.description);
        binding.stepsText.setText(steps + " steps");
        binding.distanceText.setText(StepTextFormatter.formatDistance(AppSettings.stepLength,
                AppSettings.unit, steps));
        binding.barLayout.setVisibility(trek.goal > 0 ? View.VISIBLE : View.GONE);
        // The bar fills by the share of the goal reached: 2500 of 10000 gives 0.25, and steps past
        // the goal are capped at 1. The goal > 0 check also prevents division by zero.
        binding.bar.setScale(trek.goal > 0 ? Math.min(1f, steps / (float) trek.goal) : 0f);
        // The old listener is removed first, so setting the state of a reused card stores nothing.
        binding.toggleSwitch.setOnCheckedChangeListener(null);
        binding.toggleSwitch.setChecked(trek.active);
        // A new listener carrying this adapter and position is attached only after the switch
        // state is set.
        binding.toggleSwitch.setOnCheckedChangeListener(new TrekCheckedListener(this, position));
        // The lambdas capture the position at bind time, so each card reports the index it was
        // bound with.
        binding.detailsButton.setOnClickListener(v -> host.showTrekSheet(position));
        binding.editButton.setOnClickListener(v -> host.showTrekSheet(position));
    }

    public static final class TrekViewHolder extends RecyclerView.ViewHolder {
        public final ItemCardBinding binding;

        public TrekViewHolder(ItemCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface TrekCheckListener {
        void showTrekSheet(int position);
    }
}
