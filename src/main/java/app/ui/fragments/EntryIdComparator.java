package app.ui.fragments;

import app.data.DayRecord;

import java.util.Comparator;

/**
 * Orders by id, descending: the second argument is compared to the first.
 */
public final class EntryIdComparator implements Comparator {
    @Override                          // java.util.Comparator
    public final int compare(Object dayRecord, Object dayRecord2) {
        int i = HistoryFragment.DEFAULT;
        return ((DayRecord) dayRecord2).id.compareTo(((DayRecord) dayRecord).id);
    }
}
