/*
 * Adapter for the history list. Each row shows a date label, the columns switched on in
 * AppSettings, a bar scaled against the largest step count, and a header when the zone, month or
 * year differs from the next entry. setEntries stores the list and recomputes that maximum, so it
 * has to run whenever the list changes and before rows are rebound. Rows read AppSettings at bind
 * time, so a settings change appears only once rows are bound again. An empty list gives one
 * placeholder row with the current time's label and zero steps.
 */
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

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<DayRecord> entries;
    public final EntryClickListener listener;
    public final Context context;
    /**
     * The largest steps value in entries, used as the divisor for bar scales. setEntries sets it,
     * and it stays 0 for an empty list.
     */
    public float maxSteps = 0.0f;

    /**
     * Callback for a tapped entry. HistoryFragment implements it to open the edit sheet.
     */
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
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        if (this.entries != null && !this.entries.isEmpty()) {
            DayRecord dayRecord = this.entries.get(position);
            String label = formatLabel(dayRecord.date);
            // A positive rank puts # and a two-digit rank in front of the label, so rank 7 in day
            // mode gives "#07  05.". A rank of 0 or below adds nothing.
            if (dayRecord.rank > 0) {
                String rank = String.valueOf(this.entries.get(position).rank);
                if (rank.length() == 1) {
                    rank = "0" + rank;
                }
                label = "#" + rank + "  " + label;
            }
            historyViewHolder.timeView.setText(label);
            View view = historyViewHolder.timeView;
            // The width is set on every bind because a recycled row keeps whatever width it last
            // had.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // In month mode the label gets a fixed width of 80 dp. Other modes wrap content.
            layoutParams.width = AppSettings.historyMode == 3 ?
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
                                                    view.getContext().getResources().getDisplayMetrics()) : ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);

            // This starts as GONE on every bind so that a recycled row does not keep a header from
            // the entry it showed before.
            int changeVisibility = View.GONE;
            // Hidden columns take no space in the row.
            historyViewHolder.stepsView.setVisibility(AppSettings.historyShowSteps ? View.VISIBLE : View.GONE);
            historyViewHolder.distanceView.setVisibility(AppSettings.historyShowDistance ? View.VISIBLE : View.GONE);
            historyViewHolder.goalView.setVisibility(AppSettings.historyShowGoal ? View.VISIBLE : View.GONE);
            historyViewHolder.minutesView.setVisibility(AppSettings.historyShowMinutes ? View.VISIBLE : View.GONE);
            historyViewHolder.kcalView.setVisibility(AppSettings.historyShowCalories ? View.VISIBLE : View.GONE);
            historyViewHolder.cookiesView.setVisibility(AppSettings.historyShowCookies ? View.VISIBLE : View.GONE);

            String steps = AppSettings.historyShowSteps ? String.valueOf(this.entries.get(position).getSteps()) : "";
            String distance = AppSettings.historyShowDistance ? StepTextFormatter.formatDistance(AppSettings.stepLength, AppSettings.unit, this.entries.get(position).getSteps()) : "";
            StringBuilder goalBuilder = new StringBuilder();
            // The percent is built for every row but shown only when historyShowGoal is on.
            StepTextFormatter.appendPercent(goalBuilder, this.entries.get(position).getSteps(), AppSettings.goal);
            String goalPercent = AppSettings.historyShowGoal ? goalBuilder.toString() : "";
            // Zero minutes shows an empty cell rather than "0 min".
            String minutes = AppSettings.historyShowMinutes && this.entries.get(position).minutes != 0 ? this.entries.get(position).minutes + " min" : "";
            String kcal = AppSettings.historyShowCalories ? StepTextFormatter.formatCalories(AppSettings.weight, AppSettings.height, AppSettings.unit, this.entries.get(position).getSteps()) : "";
            String cookies = AppSettings.historyShowCookies ? StepTextFormatter.formatCookies(AppSettings.weight, AppSettings.height, AppSettings.unit, this.entries.get(position).getSteps(), AppSettings.cookieKcal) : "";

            historyViewHolder.stepsView.setText(steps);
            historyViewHolder.distanceView.setText(distance);
            historyViewHolder.goalView.setText(goalPercent);
            historyViewHolder.minutesView.setText(minutes);
            historyViewHolder.kcalView.setText(kcal);
            historyViewHolder.cookiesView.setText(cookies);

            // For example, 4000 steps against a maximum of 8000 gives a scale of 0.5, and the top
            // entry gets 1.
            float barScale = this.entries.get(position).steps / this.maxSteps;

            historyViewHolder.bar.setScale(barScale);
            historyViewHolder.root.setOnClickListener(new BarClickListener(this, position, 1));

            // Header shown above an entry when zone, month or year changes to the next one
            boolean showChange = false;
            String changeText = "";
            // Each entry is compared with the one after it, and the header carries the current
            // entry's values. For example, a March entry followed by a February one in the same
            // zone and year gives "↑\nMARCH", since Month.toString is the upper-case enum name.
            if (this.entries.size() > position + 1) {
                // In month mode the rows are already months, so zone and month changes are not
                // checked, only the year.
                if (AppSettings.historyMode != 3) {
                    if (!this.entries.get(position).date.getZone().equals(this.entries.get(position + 1).date.getZone())) {
                        String offset = this.entries.get(position).date.getOffset().toString();
                        changeText = this.entries.get(position).date.getZone().toString() + " " + offset;
                        showChange = true;
                    }

                    if (!this.entries.get(position).date.getMonth().equals(this.entries.get(position + 1).date.getMonth())) {
                        changeText = changeText + (!changeText.equals("") ? "\n" : "") + this.entries.get(position).date.getMonth().toString();
                        showChange = true;
                    }
                }

                if (this.entries.get(position).date.getYear() != this.entries.get(position + 1).date.getYear()) {
                    changeText = changeText + (!changeText.equals("") ? "\n" : "") + this.entries.get(position).date.getYear();
                    showChange = true;
                }
            }

            // The last row always gets a header: zone, offset, month and year, or only the year in
            // month mode. This replaces any text built above.
            if (position == this.entries.size() - 1) {
                changeText = AppSettings.historyMode != 3
                        ? this.entries.get(position).date.getZone().toString() + " " + this.entries.get(position).date.getOffset() + "\n" + this.entries.get(position).date.getMonth().toString() + "\n" + this.entries.get(position).date.getYear()
                        : String.valueOf(this.entries.get(position).date.getYear());
                showChange = true;
            }

            TextView textView = historyViewHolder.changeView;
            if (showChange) {
                textView.setText("↑\n" + changeText);
                changeVisibility = View.VISIBLE;
            }

            textView.setVisibility(changeVisibility);
        } else {
            historyViewHolder.timeView.setText(formatLabel(ZonedDateTime.now()));
            historyViewHolder.stepsView.setText("0");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.recycler_view_history, recyclerView, false));
    }

    /**
     * Builds the row label from zero-padded fields. Day mode gives "05.", hour mode gives "05.
     * 09:07", month mode gives the full month name in the default locale, and any other mode gives
     * an empty string.
     */
    public final String formatLabel(ZonedDateTime zonedDateTime) {

        String day = String.valueOf(zonedDateTime.getDayOfMonth());
        if (day.length() == 1) {
            day = "0" + day;
        }
        String hour = String.valueOf(zonedDateTime.getHour());
        if (hour.length() == 1) {
            hour = "0" + hour;
        }
        String minute = String.valueOf(zonedDateTime.getMinute());
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        int mode = AppSettings.historyMode;
        if (mode == 0) {
            return day + ".";
        }
        if (mode == 1) {
            return day + ". " + hour + ":" + minute;
        }
        if (mode == 3) {
            return zonedDateTime.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault());
        }
        return "";
    }

    /**
     * Stores the given list itself, not a copy, and scans it for the largest steps value.
     */
    public final void setEntries(ArrayList arrayList) {
        this.entries = arrayList;
        this.maxSteps = 0.0f;
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            DayRecord dayRecord = (DayRecord) iterator.next();
            if (dayRecord.steps > this.maxSteps) {
                this.maxSteps = dayRecord.steps;
            }
        }
    }

    /**
     * Holds one row's views, looked up once when the row is inflated so that binding does not
     * search the view tree each time.
     */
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
            this.timeView = view.findViewById(R.id.time);
            this.stepsView = view.findViewById(R.id.text);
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
