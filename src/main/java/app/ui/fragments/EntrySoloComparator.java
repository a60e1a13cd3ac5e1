package app.ui.fragments;

import app.data.DayRecord;

import java.util.Comparator;

/**
 * Orders by steps, descending, so the highest step count comes first.
 */
public final class EntrySoloComparator implements Comparator {
    @Override                          // java.util.Comparator
    public final int compare(Object dayRecord, Object dayRecord2) {
        int i = HistoryFragment.DEFAULT;
        return ((DayRecord) dayRecord2).steps.compareTo(((DayRecord) dayRecord).steps);
    }
}
