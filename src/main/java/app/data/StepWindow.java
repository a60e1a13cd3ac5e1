/*
 * Buckets steps by clock minute: the constructor truncates the given time, so any two times within
 * one minute share a start, e.g. 10:15:42 gives 10:15:00.
 */
package app.data;

import app.stepcounter.ui.StepTextFormatter;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

/**
 * One clock minute: its start, the steps counted in it and whether it was counted as active.
 */
public class StepWindow {
    public final ZonedDateTime start;
    public int steps;
    public boolean counted;

    public StepWindow(ZonedDateTime time) {
        this.start = StepTextFormatter.truncateTime(time, ChronoUnit.MINUTES);
    }
}
