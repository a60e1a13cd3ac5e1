/*
 * Comparator over DayRecord dates, using the dates' own compareTo.
 */
package sorting;

import java.util.Comparator;

import app.data.DayRecord;

/**
 * Orders history rows by type. Type 1, the only one used, puts the newest date first, so the
 * history limit keeps the latest rows.
 */
public final class SortComparator implements Comparator {
    public final int type;

    public SortComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object first, Object second) {
        // The arguments are swapped to reverse the order; anything but a DayRecord fails with
        // ClassCastException.
        return ((DayRecord) second).date.compareTo(((DayRecord) first).date);
    }
}
