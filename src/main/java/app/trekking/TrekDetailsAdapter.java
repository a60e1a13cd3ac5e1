/*
 * Shows a trek's recorded intervals in a RecyclerView, one row per TrekDetail with its start and
 * stop time and a summary line. The AppSettings history flags decide what the summary holds:
 * distance, steps, or both separated by two spaces. With neither flag set the line is empty. A
 * null or empty list gives zero rows, so onBindViewHolder is not reached then.
 */
package app.trekking;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.data.TrekDetail;
import app.databinding.StepsTimeItemBindingBase;
import app.prefs.AppSettings;
import app.stepcounter.ui.StepTextFormatter;

import com.galberio.stepcounter2.R;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

public final class TrekDetailsAdapter extends RecyclerView.Adapter<TrekDetailsAdapter.TrekDetailsViewHolder> {

    /**
     * Kept as the passed list without copying; later changes to it show only after the adapter is
     * notified.
     */
    public final List<TrekDetail> details;

    public TrekDetailsAdapter(ArrayList<TrekDetail> details) {
        this.details = details;
    }

    @Override
    public final int getItemCount() {
        return details != null && !details.isEmpty() ? details.size() : 0;
    }

    @Override
    public final void onBindViewHolder(TrekDetailsViewHolder holder, int position) {
        StringBuilder summary;
        int distanceSteps, shownSteps;

        if (details != null && !details.isEmpty()) {
            TrekDetail detail = details.get(position);

            // Each time is printed in its own zone, with no conversion.
            String startTime = formatDateTime(detail.start);
            String endTime = formatDateTime(detail.stop);

            holder.binding.timeText.setText("From " + startTime + " to " + endTime);

            summary = new StringBuilder();

            if (AppSettings.historyShowDistance) {
                // The step count is scaled by calibrationMultiplier and truncated. For example, 1234
                // steps × 0.8 gives 987.
                distanceSteps = (int) (detail.steps * AppSettings.calibrationMultiplier);
                // formatDistance receives the scaled step count together with the step length and
                // unit.
                summary.append(StepTextFormatter.formatDistance(AppSettings.stepLength, AppSettings.unit, distanceSteps));
            }

            if (AppSettings.historyShowSteps) {
                // The step count shown is also scaled by calibrationMultiplier and truncated.
                shownSteps = (int) (detail.steps * AppSettings.calibrationMultiplier);
                // The two-space separator is added only when distance text came first. For
                // example, with both flags set and 987 scaled steps, the line is the distance text
                // followed by "  987 steps".
                summary.append(summary.length() > 0 ? "  " : "").append(shownSteps).append(" steps");
            }
            holder.binding.stepsText.setText(summary.toString());
        }
    }

    @Override
    public final TrekDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        StepsTimeItemBindingBase binding = DataBindingUtil.inflate(inflater,
                R.layout.recycler_view_trekking_details, parent, false);
        return new TrekDetailsViewHolder(binding);
    }

    // Formats as yyyy/MM/dd HH:mm
    public final String formatDateTime(ZonedDateTime dateTime) {
        // Builds the text field by field and left-pads month, day, hour and minute to two digits.
        // For example, a month of 3 becomes 03 and a minute of 5 becomes 05. The year is appended
        // as it is.
        String temp;
        StringBuilder trekDate;
        trekDate = new StringBuilder();

        temp = String.valueOf(dateTime.getYear());
        trekDate.append(temp);
        trekDate.append("/");

        temp = String.valueOf(dateTime.getMonthValue());
        trekDate.append(temp.length() == 1 ? "0" + temp : temp);
        trekDate.append("/");

        temp = String.valueOf(dateTime.getDayOfMonth());
        trekDate.append(temp.length() == 1 ? "0" + temp : temp);
        trekDate.append(" ");

        temp = String.valueOf(dateTime.getHour());
        trekDate.append(temp.length() == 1 ? "0" + temp : temp);
        trekDate.append(":");

        temp = String.valueOf(dateTime.getMinute());
        trekDate.append(temp.length() == 1 ? "0" + temp : temp);

        return trekDate.toString();
    }

    /**
     * Keeps the inflated row binding so onBindViewHolder can set its two text views.
     */
    public final class TrekDetailsViewHolder extends RecyclerView.ViewHolder {

        public final StepsTimeItemBindingBase binding;

        public TrekDetailsViewHolder(StepsTimeItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
