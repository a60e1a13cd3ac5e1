/*
 * Sets the trek at a fixed list position active or inactive when its switch changes, then saves
 * all treks and starts the counter service from the host fragment's activity.
 */
package app.trekking;

import android.widget.CompoundButton;

import app.data.AppState;
import app.stepcounter.ui.StepTextFormatter;

public final class TrekCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final TrekCheckAdapter owner;
    public final int position;

    public TrekCheckedListener(TrekCheckAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TrekkingFragment fragment = (TrekkingFragment) owner.host;
        // position indexes the shared AppState list, so it must still match the row the adapter
        // bound; owner.host must be a TrekkingFragment.
        AppState.getTreks().get(position).active = isChecked;
        AppState.saveTreks();
        StepTextFormatter.startCounterService(fragment.requireActivity());
    }
}
