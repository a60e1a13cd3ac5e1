/*
 * Keeps process-wide caches of today's DayRecord and the trek list in static fields, loading them
 * through StepStorage on first use. Today's record is reloaded when the date changes. Callers
 * change the cached objects in place and then save them, the treks through saveTreks. currentHour
 * is only held here, and detailsPerDay and updateWidgets keep no state.
 */
package app.data;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.galberio.stepcounter2.MyApp;
import com.galberio.stepcounter2.MyWidget;

import app.stepcounter.ui.StepTextFormatter;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's state: today's record, the current hour and the trek list, with their loading and
 * saving, and a few helpers.
 */
public final class AppState {
    public static DayRecord today;
    public static HourRecord currentHour;
    public static ArrayList<ToggleItem> treks;

    // Today's record: kept while the date holds, else the stored row for today, or a new one.
    public static DayRecord getToday() {
        // Compares against midnight of the current zone's date, and ZonedDateTime.equals also
        // compares the zone. For example, a call at 00:05 finds yesterday's date unequal and loads
        // or creates the new day.
        ZonedDateTime date = StepTextFormatter.truncateTime(ZonedDateTime.now(), ChronoUnit.DAYS);
        if (today == null || !today.date.equals(date)) {
            // The date text must match what saveDay stored, the toString of the same truncated
            // time, because the query compares strings.
            ArrayList<DayRecord> list = StepStorage.days(MyApp.getContext(), "date=?", new String[]{date.toString()});
            if (list.isEmpty()) {
                // The new record has no id and is not stored here; it gets a row only when it is
                // saved.
                today = new DayRecord();
                today.date = date;
            } else {
                today = list.get(0);
            }
        }
        return today;
    }

    public static ArrayList<ToggleItem> getTreks() {
        if (treks == null) treks = StepStorage.loadTreks(MyApp.getContext());
        return treks;
    }

    public static void saveTreks() {
        for (ToggleItem item : getTreks()) {
            // saveTrek returns the row id, so a new trek gets its id here and later saves replace
            // that row instead of inserting again.
            item.id = StepStorage.saveTrek(MyApp.getContext(), item);
        }
    }

    public static void updateWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (int id : manager.getAppWidgetIds(new ComponentName(context, MyWidget.class))) {
            manager.updateAppWidget(id, MyWidget.buildRemoteViews(context, false));
        }
    }

    // Details merged per day (steps summed, first start to last stop), in the given order, at [0].
    public static List<TrekDetail>[] detailsPerDay(List<TrekDetail> details) {
        ArrayList<TrekDetail> days = new ArrayList<>();
        TrekDetail day = null;
        for (TrekDetail detail : details) {
            // A new day entry starts only when the date differs from the previous detail's, so the
            // input must be grouped by date or a date appears twice. For example, 10:00–10:30 with
            // 500 steps and 14:00–14:20 with 300 steps on one date merge into 10:00–14:20 with 800
            // steps.
            if (day == null || !day.start.toLocalDate().equals(detail.start.toLocalDate())) {
                day = new TrekDetail();
                day.trekId = detail.trekId;
                day.start = detail.start;
                day.stop = detail.stop;
                days.add(day);
            }
            if (detail.start.isBefore(day.start)) day.start = detail.start;
            if (detail.stop.isAfter(day.stop)) day.stop = detail.stop;
            day.steps += detail.steps;
        }
        return new List[]{days};
    }
}
