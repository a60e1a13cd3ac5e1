package app.ui.fragments;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.stepcounter.ui.StepTextFormatter;
import app.trekking.BarClickListener;
import app.data.DayRecord;
import app.prefs.AppSettings;

import com.galberio.stepcounter2.R;
import com.galberio.stepcounter2.ui.Bar;

import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Lists history rows with a bar scaled against the largest step count. An empty list still shows
 * one placeholder row.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<DayRecord> entries;
    public final EntryClickListener listener;
    public final Context context;
    public float maxSteps = 0.0f;

    public interface EntryClickListener {
        void onEntryClicked(DayRecord entry);
    }

    public HistoryAdapter(FragmentActivity activity, EntryClickListener entryClickListener, ArrayList arrayList) {
        this.context = activity;
        this.listener = entryClickListener;
        setEntries(arrayList);
    }

    @Override
    public final int getItemCount() {
        List<DayRecord> list = this.entries;
        // Reports one item for a null or empty list, so the placeholder branch in onBindViewHolder
        // has a position to bind.
        if (list == null || list.isEmpty()) {
            return 1;
        }
        return this.entries.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder;
        if (this.entries != null && !this.entries.isEmpty()) {
            DayRecord dayRecord = this.entries.get(position);
            String strFormatLabel = formatLabel(dayRecord.date);
            // Ranked entries get a two-digit prefix. For example, rank 3 gives "#03  " before the
            // label.
            if (dayRecord.rank > 0) {
                String strValueOf = String.valueOf(this.entries.get(position).rank);
                if (strValueOf.length() == 1) {
                    strValueOf = "0" + strValueOf;
                }
                String str = "#" + strValueOf + "  " + strFormatLabel;
                historyViewHolder = (HistoryViewHolder) holder;
                strFormatLabel = str;
            } else {
                historyViewHolder = (HistoryViewHolder) holder;
            }
            historyViewHolder.timeView.setText(strFormatLabel);
            HistoryViewHolder historyViewHolder3 = (HistoryViewHolder) holder;
            View view = historyViewHolder3.timeView;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // In month mode the label gets a fixed width of 80 dp (unit 1 is dip). Other modes use
            // -2, wrap content.
            layoutParams.width = AppSettings.historyMode == 3 ?
                    (int) TypedValue.applyDimension(1, 80,
                                                    view.getContext().getResources().getDisplayMetrics()) : -2;
            view.setLayoutParams(layoutParams);

            int i2 = 8;
            // Visibility 0 is VISIBLE and 8 is GONE, so hidden columns take no space in the row.
            historyViewHolder3.stepsView.setVisibility(AppSettings.historyShowSteps ? 0 : 8);
            historyViewHolder3.distanceView.setVisibility(AppSettings.historyShowDistance ? 0 : 8);
            historyViewHolder3.goalView.setVisibility(AppSettings.historyShowGoal ? 0 : 8);
            historyViewHolder3.minutesView.setVisibility(AppSettings.historyShowMinutes ? 0 : 8);
            historyViewHolder3.kcalView.setVisibility(AppSettings.historyShowCalories ? 0 : 8);
            historyViewHolder3.cookiesView.setVisibility(AppSettings.historyShowCookies ? 0 : 8);

            String steps = AppSettings.historyShowSteps ? String.valueOf(this.entries.get(position).getSteps()) : "";
            String distance = AppSettings.historyShowDistance ? StepTextFormatter.formatDistance(AppSettings.stepLength, AppSettings.unit, this.entries.get(position).getSteps()) : "";
            StringBuilder goalBuilder = new StringBuilder();
            // The percent is built for every row but shown only when historyShowGoal is on.
            StepTextFormatter.appendPercent(goalBuilder, this.entries.get(position).getSteps(), AppSettings.goal);
            String goalPercent = AppSettings.historyShowGoal ? goalBuilder.toString() : "";
            // Zero minutes show as blank rather than "0 min".
            String minutes = AppSettings.historyShowMinutes && this.entries.get(position).minutes != 0 ? this.entries.get(position).minutes + " min" : "";
            String kcal = AppSettings.historyShowCalories ? StepTextFormatter.formatCalories(AppSettings.weight, AppSettings.height, AppSettings.unit, this.entries.get(position).getSteps()) : "";
            String cookies = AppSettings.historyShowCookies ? StepTextFormatter.formatCookies(AppSettings.weight, AppSettings.height, AppSettings.unit, this.entries.get(position).getSteps(), AppSettings.cookieKcal) : "";

            historyViewHolder3.stepsView.setText(steps);
            historyViewHolder3.distanceView.setText(distance);
            historyViewHolder3.goalView.setText(goalPercent);
            historyViewHolder3.minutesView.setText(minutes);
            historyViewHolder3.kcalView.setText(kcal);
            historyViewHolder3.cookiesView.setText(cookies);

            // The bar scale is steps relative to maxSteps. For example, 4000 steps with an 8000
            // maximum gives 0.5.
            float f2 = this.entries.get(position).steps / this.maxSteps;

            historyViewHolder3.bar.setScale(f2);
            historyViewHolder3.root.setOnClickListener(new BarClickListener(this, position, 1));

            // Header shown above an entry when zone, month or year changes to the next one
            boolean showChange = false;
            String strValueOf2 = "";
            // Each entry is compared with the next one. Whatever changes between them (zone with
            // offset, month, year) is listed, one per line, in a header above this entry.
            if (this.entries.size() > position + 1) {
                // In month mode only a year change counts, and zone and month are not compared.
                if (AppSettings.historyMode != 3) {
                    if (!this.entries.get(position).date.getZone().equals(this.entries.get(position + 1).date.getZone())) {
                        String offset = this.entries.get(position).date.getOffset().toString();
                        strValueOf2 = this.entries.get(position).date.getZone().toString() + " " + offset;
                        showChange = true;
                    }

                    if (!this.entries.get(position).date.getMonth().equals(this.entries.get(position + 1).date.getMonth())) {
                        strValueOf2 = strValueOf2 + (!strValueOf2.equals("") ? "\n" : "") + this.entries.get(position).date.getMonth().toString();
                        showChange = true;
                    }
                }

                if (this.entries.get(position).date.getYear() != this.entries.get(position + 1).date.getYear()) {
                    strValueOf2 = strValueOf2 + (!strValueOf2.equals("") ? "\n" : "") + this.entries.get(position).date.getYear();
                    showChange = true;
                }
            }

            // The last row always gets a header, which replaces any text built above. It holds
            // zone, offset, month and year, or only the year in month mode.
            if (position == this.entries.size() - 1) {
                String strValueOf3 = AppSettings.historyMode != 3
                        ? this.entries.get(position).date.getZone().toString() + " " + this.entries.get(position).date.getOffset() + "\n" + this.entries.get(position).date.getMonth().toString() + "\n" + this.entries.get(position).date.getYear()
                        : String.valueOf(this.entries.get(position).date.getYear());
                strValueOf2 = strValueOf3;
                showChange = true;
            }

            TextView textView = historyViewHolder3.changeView;
            if (showChange) {
                textView.setText("↑\n" + strValueOf2);
                i2 = 0;
            }

            // changeView is set back to GONE when no header applies, so a recycled row does not
            // keep an earlier header.
            textView.setVisibility(i2);
        } else {
            // Placeholder for an empty list: a label for the current time and 0 steps.
            HistoryViewHolder historyViewHolder4 = (HistoryViewHolder) holder;
            String strFormatLabel2 = formatLabel(ZonedDateTime.now());
            historyViewHolder4.timeView.setText(strFormatLabel2);
            historyViewHolder4.stepsView.setText("0");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.recycler_view_history, recyclerView, false));
    }

    /**
     * Day, hour and minute are zero-padded to two digits. Mode 0 gives "07.", mode 1 "07. 09:05",
     * mode 3 the full month name in the default locale, and any other mode "".
     */
    public final String formatLabel(ZonedDateTime zonedDateTime) {

        String str = String.valueOf(zonedDateTime.getDayOfMonth());
        if (str.length() == 1) {
            str = "0" + str;
        }
        String str2 = String.valueOf(zonedDateTime.getHour());
        if (str2.length() == 1) {
            str2 = "0" + str2;
        }
        String str3 = String.valueOf(zonedDateTime.getMinute());
        if (str3.length() == 1) {
            str3 = "0" + str3;
        }
        int mode = AppSettings.historyMode;
        if (mode == 0) {
            return str + ".";
        }
        if (mode == 1) {
            return str + ". " + str2 + ":" + str3;
        }
        if (mode == 3) {
            return zonedDateTime.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault());
        }
        return "";
    }

    /**
     * Recomputes maxSteps from the new list. It stays 0 for an empty list.
     */
    public final void setEntries(ArrayList arrayList) {
        this.entries = arrayList;
        this.maxSteps = 0.0f;
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            DayRecord dayRecord = (DayRecord) it2.next();
            if (dayRecord.steps > this.maxSteps) {
                this.maxSteps = dayRecord.steps;
            }
        }
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final Bar bar;
        public final TextView changeView;
        public final TextView cookiesView;
        public final TextView distanceView;
        public final TextView goalView;
        public final TextView kcalView;
        public final TextView minutesView;
        public final View root;
        public final TextView stepsView;
        public final TextView timeView;

        public HistoryViewHolder(View view) {
            super(view);
            this.timeView = view.findViewById(dev.doubledot.doki.R.id.time);
            this.stepsView = view.findViewById(dev.doubledot.doki.R.id.text);
            this.bar = view.findViewById(R.id.bar);
            this.changeView = view.findViewById(R.id.change);
            this.distanceView = view.findViewById(R.id.distance);
            this.kcalView = view.findViewById(R.id.kCal);
            this.goalView = view.findViewById(R.id.goal);
            this.minutesView = view.findViewById(R.id.minutes);
            TextView caloriesView = view.findViewById(R.id.calories);
            this.cookiesView = view.findViewById(R.id.cookies);
            this.root = view;
        }
    }
}
