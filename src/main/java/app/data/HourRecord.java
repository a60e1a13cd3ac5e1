/*
 * One row of the hours table; StepStorage.readHours builds it through the time constructor.
 */
package app.data;

import java.time.ZonedDateTime;

/**
 * One hour's row: its start of hour and the steps counted in it.
 */
public class HourRecord {
    public Integer id;
    public ZonedDateTime time;
    public int steps;

    public HourRecord() {
    }

    public HourRecord(ZonedDateTime time) {
        this.time = time;
    }
}
