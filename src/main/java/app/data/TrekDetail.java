/*
 * One trek_details row; id stays null until the detail is stored, and saveTrekDetail returns the
 * id to assign.
 */
package app.data;

import java.time.ZonedDateTime;

/**
 * One recorded stretch of a trek: the steps counted between start and stop.
 */
public class TrekDetail {
    public Integer id;
    public Integer trekId;
    public int steps;
    public ZonedDateTime start;
    public ZonedDateTime stop;
}
