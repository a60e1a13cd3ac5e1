/*
 * Maps rows of the days, treks and trek_details tables to DayRecord, ToggleItem and TrekDetail and
 * back, and reads hours rows from a cursor the caller supplies. Every query goes through the
 * shared DatabaseHelper. The loaders close the cursors they open, while readHours and
 * readTrekDetails leave closing to the caller. Saves use replace keyed on _id, so a record without
 * an id is inserted and one with an id overwrites its row.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.time.ZonedDateTime;
import java.util.ArrayList;

/**
 * The app's database reads and writes.
 */
public final class StepStorage {
    public static final String[] MONTH_NAMES = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    public static ArrayList<HourRecord> readHours(Cursor cursor) {
        ArrayList<HourRecord> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Columns are looked up by name, so the cursor must include time, _id and steps, or
            // the lookup throws; the time text must parse as a ZonedDateTime.
            HourRecord hour = new HourRecord(ZonedDateTime.parse(cursor.getString(cursor.getColumnIndexOrThrow("time"))));
            hour.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            hour.steps = cursor.getInt(cursor.getColumnIndexOrThrow("steps"));
            list.add(hour);
        }
        return list;
    }

    // True when both times fall on the same date; false when either is missing.
    public static boolean sameDay(ZonedDateTime a, ZonedDateTime b) {
        return a != null && b != null && a.toLocalDate().equals(b.toLocalDate());
    }

    public static ArrayList<DayRecord> loadDays(Context context) {
        return days(context, null, null);
    }

    /**
     * where and args go to the query unchanged, and null for both returns every row; rows come
     * back ordered by the date text.
     */
    static ArrayList<DayRecord> days(Context context, String where, String[] args) {
        ArrayList<DayRecord> list = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance(context).getReadableDatabase().query("days", null, where, args, null, null, "date");
        while (cursor.moveToNext()) {
            DayRecord day = new DayRecord();
            day.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            day.date = ZonedDateTime.parse(cursor.getString(cursor.getColumnIndexOrThrow("date")));
            day.steps = cursor.getInt(cursor.getColumnIndexOrThrow("steps"));
            day.minutes = cursor.getInt(cursor.getColumnIndexOrThrow("minutes"));
            list.add(day);
        }
        cursor.close();
        return list;
    }

    public static ArrayList<TrekDetail> readTrekDetails(Cursor cursor) {
        ArrayList<TrekDetail> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            TrekDetail detail = new TrekDetail();
            detail.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            detail.trekId = cursor.getInt(cursor.getColumnIndexOrThrow("trek_id"));
            detail.steps = cursor.getInt(cursor.getColumnIndexOrThrow("steps"));
            detail.start = ZonedDateTime.parse(cursor.getString(cursor.getColumnIndexOrThrow("start")));
            detail.stop = ZonedDateTime.parse(cursor.getString(cursor.getColumnIndexOrThrow("stop")));
            list.add(detail);
        }
        return list;
    }

    // A trek's details, newest first.
    public static ArrayList<TrekDetail> loadTrekDetails(Integer trekId, Context context) {
        // trekId is turned into text, so a null id matches trek_id against 'null' and finds no
        // rows.
        Cursor cursor = DatabaseHelper.getInstance(context).getReadableDatabase().query("trek_details", null,
                "trek_id=?", new String[]{String.valueOf(trekId)}, null, null, "start DESC");
        ArrayList<TrekDetail> list = readTrekDetails(cursor);
        cursor.close();
        return list;
    }

    public static ArrayList<ToggleItem> loadTreks(Context context) {
        ArrayList<ToggleItem> list = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance(context).getReadableDatabase().query("treks", null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            ToggleItem trek = new ToggleItem();
            trek.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            trek.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            trek.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
            trek.goal = cursor.getInt(cursor.getColumnIndexOrThrow("goal"));
            trek.steps = cursor.getInt(cursor.getColumnIndexOrThrow("steps"));
            // Flags are stored as integers, and any nonzero value reads as true.
            trek.active = cursor.getInt(cursor.getColumnIndexOrThrow("active")) != 0;
            trek.recordDetails = cursor.getInt(cursor.getColumnIndexOrThrow("record_details")) != 0;
            trek.showOnWidget = cursor.getInt(cursor.getColumnIndexOrThrow("show_on_widget")) != 0;
            list.add(trek);
        }
        cursor.close();
        return list;
    }

    // saveDay, saveTrekDetail and saveTrek insert a row, or replace the one with the record's id, and return its row id.
    public static int saveDay(Context context, DayRecord day) {
        ContentValues values = new ContentValues();
        // A null id puts NULL into _id, so SQLite assigns the next AUTOINCREMENT id; on an
        // existing _id, replace deletes that row and inserts the new one. replace returns -1 on
        // error, so these methods do too.
        values.put("_id", day.id);
        values.put("date", day.date.toString());
        values.put("steps", day.steps);
        values.put("minutes", day.minutes);
        return (int) DatabaseHelper.getInstance(context).getWritableDatabase().replace("days", null, values);
    }

    public static int saveTrekDetail(TrekDetail detail, Context context) {
        ContentValues values = new ContentValues();
        values.put("_id", detail.id);
        values.put("trek_id", detail.trekId);
        values.put("steps", detail.steps);
        // start and stop must both be set, or toString throws before anything is written.
        values.put("start", detail.start.toString());
        values.put("stop", detail.stop.toString());
        return (int) DatabaseHelper.getInstance(context).getWritableDatabase().replace("trek_details", null, values);
    }

    public static int saveTrek(Context context, ToggleItem trek) {
        ContentValues values = new ContentValues();
        values.put("_id", trek.id);
        values.put("name", trek.name);
        values.put("description", trek.description);
        values.put("goal", trek.goal);
        values.put("steps", trek.steps);
        // ContentValues stores booleans as 1 or 0, which matches the != 0 check in loadTreks.
        values.put("active", trek.active);
        values.put("record_details", trek.recordDetails);
        values.put("show_on_widget", trek.showOnWidget);
        return (int) DatabaseHelper.getInstance(context).getWritableDatabase().replace("treks", null, values);
    }
}
