/*
 * Keeps the app's settings in static mutable fields that start at built-in defaults. load copies
 * stored values over them, and any key not yet stored leaves the field's current value. Listeners
 * elsewhere change a field and write the same key together. The counting flag is never cached and
 * is read from the file on every call.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in "shared_preferences" and held here while the app runs.
 */
public final class AppSettings {
    public static boolean stepCounterActivated = true;
    /**
     * The daily step goal. It is stored as a float and read back as an int by load.
     */
    public static int goal = 10000;
    public static float stepLength = 70f;
    public static float height = 175f;
    public static float weight = 70f;
    public static int cookieKcal = 50;
    /**
     * age, widgetTextColor, showEnergy and historyMode are not read by load, so they keep these
     * defaults unless other code assigns them.
     */
    public static int age = 0;
    public static int unit = 0;
    /**
     * Scales raw step counts for display. TrekCheckAdapter shows 1000 raw steps with a multiplier
     * of 1.1 as 1100.
     */
    public static float calibrationMultiplier = 1f;
    public static int updateFrequency = 10;
    public static int widgetStyle = 0;
    public static boolean dynamicColors = false;
    public static int widgetTextColor = 2;
    public static boolean showGoal = true;
    public static boolean showActiveTime = true;
    public static boolean showDistance = true;
    public static boolean showCalories = true;
    public static boolean showCookies = false;
    public static boolean showEnergy = false;
    public static boolean historyShowSteps = true;
    public static boolean historyShowDistance = true;
    public static boolean historyShowGoal = true;
    public static boolean historyShowMinutes = true;
    public static boolean historyShowCalories = true;
    public static boolean historyShowCookies = true;
    public static int historyMode = 0;
    public static int historyDays = 30;
    public static int historySort = 0;
    public static int viewMode = 0;

    /**
     * Fields read before this runs hold the defaults above.
     */
    public static void load(Context context) {
        SharedPreferences p = context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE);
        stepCounterActivated = p.getBoolean("step_counter_activated", stepCounterActivated);
        // The cast truncates: a stored 7500.9 becomes 7500.
        goal = (int) p.getFloat("goal", goal);
        stepLength = p.getFloat("step_length", stepLength);
        height = p.getFloat("height", height);
        weight = p.getFloat("weight", weight);
        cookieKcal = p.getInt("cookie_kcal", cookieKcal);
        unit = p.getInt("unit", unit);
        calibrationMultiplier = p.getFloat("calibration_multiplier", calibrationMultiplier);
        // Several keys differ from their field names (update_frequency_key, widget_design,
        // goal_activated, days), so a new setting has to use the same key wherever it is written.
        updateFrequency = p.getInt("update_frequency_key", updateFrequency);
        widgetStyle = p.getInt("widget_design", widgetStyle);
        dynamicColors = p.getBoolean("wallpaper_color", dynamicColors);
        showGoal = p.getBoolean("goal_activated", showGoal);
        showActiveTime = p.getBoolean("duration_activated_widget", showActiveTime);
        showDistance = p.getBoolean("distance_activated", showDistance);
        showCalories = p.getBoolean("calories_activated", showCalories);
        showCookies = p.getBoolean("cookies_activated", showCookies);
        historyShowSteps = p.getBoolean("history_show_steps_key", historyShowSteps);
        historyShowDistance = p.getBoolean("history_show_distance_key", historyShowDistance);
        historyShowGoal = p.getBoolean("history_show_goal_key", historyShowGoal);
        historyShowMinutes = p.getBoolean("history_show_minutes_key", historyShowMinutes);
        historyShowCalories = p.getBoolean("history_show_calories_key", historyShowCalories);
        historyShowCookies = p.getBoolean("history_show_cookies_key", historyShowCookies);
        historyDays = p.getInt("days", historyDays);
        historySort = p.getInt("history_sort", historySort);
        viewMode = p.getInt("view_mode", viewMode);
    }

    /**
     * Returns true when "counting" has never been written.
     */
    public static boolean isCounting(Context context) {
        return context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).getBoolean("counting", true);
    }

    /**
     * commit() writes synchronously, so isCounting sees the new value as soon as this returns.
     */
    public static void setCounting(Context context, Boolean counting) {
        context.getSharedPreferences("shared_preferences", Context.MODE_PRIVATE).edit().putBoolean("counting", counting).commit();
    }
}
