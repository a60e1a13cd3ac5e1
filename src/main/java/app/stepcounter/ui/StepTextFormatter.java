/*
 * Formats step counts into the text shown in the notification and widgets. It converts steps into
 * distance, calories, energy and cookie counts from the AppSettings body and stride values.
 * buildStatsText and buildTrekText read the show flags in AppSettings and join the enabled items
 * with three spaces or a line break. truncateTime rounds a time down to a day, hour or minute.
 * startCounterService tells a running CounterService that settings changed, then refreshes the
 * widgets.
 */
package app.stepcounter.ui;

import android.content.Context;
import android.content.Intent;

import com.galberio.stepcounter2.CounterService;
import com.galberio.stepcounter2.R;

import app.data.AppState;
import app.data.DayRecord;
import app.data.ToggleItem;
import app.prefs.AppSettings;

import java.text.DecimalFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

public final class StepTextFormatter {
    /**
     * This format keeps up to two fraction digits and drops trailing zeros, so 4.419 becomes 4.42
     * and 7.0 becomes 7.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * This format keeps no fraction digits and rounds rather than cuts, so 447.7 becomes 448.
     */
    public static final DecimalFormat wholeNumberFormat = new DecimalFormat("#");

    /**
     * For example, 14:37:22 with HOURS becomes 14:00:00 in the same zone, and with DAYS it becomes
     * midnight.
     */
    public static ZonedDateTime truncateTime(ZonedDateTime zonedDateTime, ChronoUnit chronoUnit) {
        int year = zonedDateTime.getYear();
        int month = zonedDateTime.getMonthValue();
        int day = zonedDateTime.getDayOfMonth();
        int hour = zonedDateTime.getHour();
        int minute = zonedDateTime.getMinute();
        ZoneId zoneId = zonedDateTime.getZone();

        if (chronoUnit == ChronoUnit.DAYS) {
            return ZonedDateTime.of(year, month, day, 0, 0, 0, 0, zoneId);
        }
        if (chronoUnit == ChronoUnit.HOURS) {
            return ZonedDateTime.of(year, month, day, hour, 0, 0, 0, zoneId);
        }
        if (chronoUnit == ChronoUnit.MINUTES) {
            return ZonedDateTime.of(year, month, day, hour, minute, 0, 0, zoneId);
        }
        // Any other unit, SECONDS included, returns null, so callers must pass DAYS, HOURS or
        // MINUTES.
        return null;
    }

    public static void startCounterService(Context context) {
        // With the service stopped, no intent is sent and the service is not started; the widgets
        // are refreshed either way.
        if (CounterService.running) {
            Intent intent = new Intent(context, CounterService.class);
            intent.setAction("ACTION_SETTINGS_CHANGED");
            context.startForegroundService(intent);
        }
        AppState.updateWidgets(context);
    }

    public static String formatCalories(float height, float weight, int unitType, int steps) {
        // Metric input (unitType 0) uses height and weight as given; any other unit first converts
        // inches to cm and pounds to kg. For example, 180 and 80 with 10000 steps gives
        // 180×80×3.105e-6×10000 ≈ 447.1, shown as 447 kcal.
        return wholeNumberFormat.format(steps * (unitType == 0 ? height * weight * 3.105e-6f : (height * 2.54f) * (weight * 0.45359236f) * 3.105e-6f)) + "\u00a0kcal";
    }

    public static String formatCookies(float height, float weight, int unitType, int steps, int cookieCalories) {
        // The kcal value is cut to an int before the integer division, so 447.1 kcal at 100 per
        // cookie gives 4. A cookie value of 0 gives 0.
        return (cookieCalories != 0 ? (int) (steps * (unitType == 0 ? height * weight * 3.105e-6f : (height * 2.54f) * (weight * 0.45359236f) * 3.105e-6f)) / cookieCalories : 0) + "\u00a0\ud83c\udf6a";
    }

    /**
     * The calorie figure of formatCalories in kilojoules (1 kcal = 4.184 kJ). Age is not used.
     */
    public static String formatEnergy(float weight, float height, int unitType, int steps, int age) {
        // For example, 447.12 kcal × 4.184 ≈ 1870.8, shown as 1871 kJ.
        return wholeNumberFormat.format(steps * (unitType == 0 ? height * weight * 3.105e-6f : (height * 2.54f) * (weight * 0.45359236f) * 3.105e-6f) * 4.184f) + "\u00a0kJ";
    }

    public static String formatDistance(float strideLength, int unitType, int steps) {
        // Stride is divided by 100000 (cm per km) or 63360 (inches per mile). So 10000 steps of 70
        // gives 7 km, and 10000 steps of 28 gives 4.42 mi.
        return decimalFormat.format(steps * strideLength / (unitType == 0 ? 100000.0f : 63360.0f)) + (unitType == 0 ? "\u00a0km" : "\u00a0mi");
    }

    public static void appendPercent(StringBuilder sb, int value, int goal) {
        // A zero AppSettings.goal gives 100; otherwise the result is value/goal as a whole
        // percent, so 2500 of 10000 appends three spaces and 25%.
        int percentage = AppSettings.goal != 0 ? (int) ((value / (float) goal) * 100) : 100;
        sb.append("   ").append(percentage).append("%");
    }

    public static String buildStatsText(Context context, DayRecord info) {
        // A null record is shown as an empty DayRecord's step count.
        if (info == null) info = new DayRecord();
        StringBuilder sb = new StringBuilder();
        sb.append(info.getSteps());
        // The steps label is added only when other items follow, so with every flag off the text
        // is just the number.
        if (AppSettings.showGoal || AppSettings.showDistance || AppSettings.showCalories || AppSettings.showCookies || AppSettings.showActiveTime) {
            sb.append(context.getString(R.string.steps));
        }

        if (AppSettings.showGoal) {
            appendPercent(sb, AppState.getToday().getSteps(), AppSettings.goal);
            sb.append("   ");
            // Remaining steps come from today's record, not info. With goal 10000 and 7500 today,
            // it shows 2500 plus the left string; at or past the goal, it shows the achieved
            // string.
            sb.append(AppSettings.goal > AppState.getToday().getSteps() ? (AppSettings.goal - AppState.getToday().getSteps()) + context.getString(R.string.left) : context.getString(R.string.goal_achieved));
        }

        boolean needsSeparator = AppSettings.showDistance || AppSettings.showCalories || AppSettings.showCookies || AppSettings.showActiveTime;
        if (needsSeparator) {
            // The goal part counts as two items when choosing between a line break and spaces.
            int itemCount = AppSettings.showGoal ? 2 : 0;
            if (AppSettings.showDistance) itemCount++;
            if (AppSettings.showCalories) itemCount++;
            if (AppSettings.showCookies) itemCount++;
            if (AppSettings.showActiveTime) itemCount++;

            // Goal plus distance counts 3, which breaks the line; distance plus calories counts 2,
            // which stays on one line after three spaces.
            if (itemCount > 2) {
                sb.append("\n");
            } else {
                sb.append("   ");
            }
        }

        // Items follow in the order active time, distance, calories, cookies. Each appends three
        // spaces only if a later item is shown, so the text never ends with that separator.
        if (AppSettings.showActiveTime) {
            sb.append(info.minutes);
            sb.append(context.getString(R.string.minutes));
            if (AppSettings.showDistance || AppSettings.showCalories || AppSettings.showCookies) sb.append("   ");
        }

        if (AppSettings.showDistance) {
            sb.append(formatDistance(AppSettings.stepLength, AppSettings.unit, info.getSteps()));
            if (AppSettings.showCalories || AppSettings.showCookies) sb.append("   ");
        }

        if (AppSettings.showCalories) {
            sb.append(formatCalories(AppSettings.height, AppSettings.weight, AppSettings.unit, info.getSteps()));
            if (AppSettings.showCookies) sb.append("   ");
        }

        if (AppSettings.showCookies) {
            sb.append(formatCookies(AppSettings.height, AppSettings.weight, AppSettings.unit, info.getSteps(), AppSettings.cookieKcal));
        }
        return sb.toString();
    }

    public static String buildTrekText(Context context, ToggleItem item) {
        // A fresh DayRecord carries the trek's steps, so getSteps applies to them as it does to
        // daily records.
        DayRecord walkInfo = new DayRecord();
        walkInfo.steps = item.steps;
        StringBuilder sb = new StringBuilder();
        sb.append(item.name).append(":   ");
        sb.append(walkInfo.getSteps());

        // Goal and active time only decide whether the steps label appears; neither is written
        // into trek text.
        if (AppSettings.showGoal || AppSettings.showDistance || AppSettings.showCalories || AppSettings.showCookies || AppSettings.showActiveTime) {
            sb.append(context.getString(R.string.steps));
        }

        // Distance, calories and cookies go on a second line, below the name and step count.
        if (AppSettings.showDistance || AppSettings.showCalories || AppSettings.showCookies) sb.append("\n");

        if (AppSettings.showDistance) {
            sb.append(formatDistance(AppSettings.stepLength, AppSettings.unit, walkInfo.getSteps()));
            if (AppSettings.showCalories || AppSettings.showCookies) sb.append("   ");
        }

        if (AppSettings.showCalories) {
            sb.append(formatCalories(AppSettings.height, AppSettings.weight, AppSettings.unit, walkInfo.getSteps()));
            if (AppSettings.showCookies) sb.append("   ");
        }

        if (AppSettings.showCookies) {
            sb.append(formatCookies(AppSettings.height, AppSettings.weight, AppSettings.unit, walkInfo.getSteps(), AppSettings.cookieKcal));
        }
        return sb.toString();
    }
}
