/*
 * Orders day records by id, highest first, by comparing the second argument with the first.
 */
package app.ui.fragments;

import app.data.DayRecord;

import java.util.Comparator;

public final class EntryIdComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ((DayRecord) second).id.compareTo(((DayRecord) first).id);
    }
}
