package androidx.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;

import com.galberio.stepcounter2.MyApp;
import com.galberio.stepcounter2.MyWidget;
import com.google.android.material.color.MaterialColors;

import app.data.DayRecord;
import app.data.HourRecord;
import app.data.ToggleItem;
import app.data.TrekDetail;
import app.stepcounter.ui.StepTextFormatter;
import kotlin.text.StringsKt;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's state: today's record (e), the current hour (f) and the trek list (g), with their
 * loading and saving, and a few helpers.
 */
public final class o_2 {
    public static DayRecord e;
    public static HourRecord f;
    public static ArrayList<ToggleItem> g;

    // Today's record: kept while the date holds, else the stored row for today, or a new one.
    public static DayRecord s() {
        ZonedDateTime today = StepTextFormatter.truncateTime(ZonedDateTime.now(), ChronoUnit.DAYS);
        if (e == null || !e.date.equals(today)) {
            ArrayList<DayRecord> list = p_2.days(MyApp.getContext(), "date=?", new String[]{today.toString()});
            if (list.isEmpty()) {
                e = new DayRecord();
                e.date = today;
            } else {
                e = list.get(0);
            }
        }
        return e;
    }

    public static ArrayList<ToggleItem> t() {
        if (g == null) g = p_2.p(MyApp.getContext());
        return g;
    }

    public static void D() {
        for (ToggleItem item : t()) {
            item.id = p_2.t(MyApp.getContext(), item);
        }
    }

    public static void N(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (int id : manager.getAppWidgetIds(new ComponentName(context, MyWidget.class))) {
            manager.updateAppWidget(id, MyWidget.buildRemoteViews(context, false));
        }
    }

    // Layers overlay at the given alpha over background.
    public static int x(float alpha, int background, int overlay) {
        return MaterialColors.layer(background, overlay, alpha);
    }

    public static int q(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }

    public static boolean u(String string) {
        return StringsKt.isBlank(string);
    }

    // Details merged per day (steps summed, first start to last stop), in the given order, at [0].
    public static List<TrekDetail>[] j(List<TrekDetail> details) {
        ArrayList<TrekDetail> days = new ArrayList<>();
        TrekDetail day = null;
        for (TrekDetail detail : details) {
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
