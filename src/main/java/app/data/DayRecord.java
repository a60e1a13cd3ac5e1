/*
 * One row of the days table: steps keeps the raw count, and getSteps applies the calibration for
 * display.
 */
package app.data;

import app.prefs.AppSettings;

import java.time.ZonedDateTime;

/**
 * One day's row: its start of day, counted steps and active minutes. rank numbers rows in lists.
 */
public class DayRecord {
    public Integer id;
    public ZonedDateTime date;
    public Integer steps = 0;
    public int minutes;
    public int rank;

    /**
     * The shown count: the counted steps scaled by the calibration factor, truncated.
     */
    public int getSteps() {
        // For example, 1000 steps at a multiplier of 1.5 gives 1500, and 1001 gives 1501 after
        // truncation.
        return (int) (steps * AppSettings.calibrationMultiplier);
    }
}
