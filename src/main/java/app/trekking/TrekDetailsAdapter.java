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

import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Flat list of one trek's detail rows, each showing its time span and, depending on settings,
 * distance and steps.
 */
public final class TrekDetailsAdapter extends RecyclerView.Adapter<TrekDetailsAdapter.TrekDetailsViewHolder> {

    public final List<TrekDetail> trekList;

    public TrekDetailsAdapter(ArrayList<TrekDetail> trekList) {
        this.trekList = trekList;
    }

    @Override
    public final int getItemCount() {
        // Both a null list and an empty list give zero items.
        return trekList != null && !trekList.isEmpty() ? trekList.size() : 0;
    }

    @Override
    public final void onBindViewHolder(TrekDetailsViewHolder holder, int position) {
        StringBuilder pace;
        int stepsInt, stepsPerMin;

        if (trekList != null && !trekList.isEmpty()) {
            TrekDetail trek = trekList.get(position);
            SimpleDateFormat formatter = new SimpleDateFormat("yy/MM/dd HH:mm");

            String startHour = formatDateTime(trek.start);
            String endHour = formatDateTime(trek.stop);

            holder.binding.valueText.setText("From " + startHour + " to " + endHour);

            pace = new StringBuilder();

            if (AppSettings.historyShowDistance) {
                int idx = AppSettings.unit;
                // The step count is scaled by calibrationMultiplier and truncated. For example, 1234
                // steps × 0.8 gives 987.
                stepsInt = (int) (trek.steps * AppSettings.calibrationMultiplier);
                pace.append(StepTextFormatter.formatDistance(AppSettings.stepLength, idx, stepsInt));
            }

            if (AppSettings.historyShowSteps) {
                // The step count shown is also scaled by calibrationMultiplier and truncated.
                stepsPerMin = (int) (trek.steps * AppSettings.calibrationMultiplier);
                // Two spaces separate the parts, added only when distance text is already present.
                pace.append(pace.length() > 0 ? "  " : "").append(stepsPerMin).append(" steps");
            }
            holder.binding.titleText.setText(pace.toString());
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
    public final String formatDateTime(ZonedDateTime ISO_trekDate) {
        String temp;
        StringBuilder trekDate;
        trekDate = new StringBuilder();

        // The year is written as is. Month, day, hour and minute are padded to two digits, so
        // month 3 becomes "03" and minute 7 becomes "07".
        temp = String.valueOf(ISO_trekDate.getYear());
        trekDate.append(temp);
        trekDate.append("/");

        temp = String.valueOf(ISO_trekDate.getMonthValue());
        trekDate.append(temp.length() == 1 ? "0" + temp : temp);
        trekDate.append("/");

        temp = String.valueOf(ISO_trekDate.getDayOfMonth());
        trekDate.append(temp.length() == 1 ? "0" + temp : temp);
        trekDate.append(" ");

        temp = String.valueOf(ISO_trekDate.getHour());
        trekDate.append(temp.length() == 1 ? "0" + temp : temp);
        trekDate.append(":");

        temp = String.valueOf(ISO_trekDate.getMinute());
        trekDate.append(temp.length() == 1 ? "0" + temp : temp);

        return trekDate.toString();
    }

    public final class TrekDetailsViewHolder extends RecyclerView.ViewHolder {

        public final StepsTimeItemBindingBase binding;

        public TrekDetailsViewHolder(StepsTimeItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
