/*
 * A mutable record for one treks row, filled by StepStorage.loadTreks and written back by
 * saveTrek; lastDetail is not stored in that table.
 */
package app.data;

/**
 * One trek. active counts steps into it, recordDetails also records its detail rows, showOnWidget
 * shows it on the widget and in the notification. lastDetail is the detail being extended.
 */
public class ToggleItem {
    public Integer id;
    public String name;
    public String description;
    public int goal;
    public int steps;
    public boolean active;
    public boolean recordDetails;
    public boolean showOnWidget;
    public TrekDetail lastDetail;
}
