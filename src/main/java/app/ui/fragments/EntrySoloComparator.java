/*
 * Orders day records by step count, most steps first. Arguments that are not DayRecord throw
 * ClassCastException.
 */
package app.ui.fragments;

import app.data.DayRecord;

import java.util.Comparator;

public final class EntrySoloComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ((DayRecord) second).steps.compareTo(((DayRecord) first).steps);
    }
}
