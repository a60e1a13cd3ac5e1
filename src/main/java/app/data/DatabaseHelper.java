/*
 * Creates the SQLite schema on first open and hands out one shared helper per process. getInstance
 * keeps only the application context, so an activity passed in is not retained. Dates and times
 * are stored as text that StepStorage writes with toString and reads back with
 * ZonedDateTime.parse.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: days, hours, treks and trek_details. Dates are ZonedDateTime text.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "steps.db", null, 1);
    }

    /**
     * synchronized so that two threads cannot each build a helper on first use.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE days (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, steps INTEGER, minutes INTEGER)");
        db.execSQL("CREATE TABLE hours (_id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, steps INTEGER)");
        db.execSQL("CREATE TABLE treks (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, description TEXT, goal INTEGER, steps INTEGER, active INTEGER, record_details INTEGER, show_on_widget INTEGER)");
        db.execSQL("CREATE TABLE trek_details (_id INTEGER PRIMARY KEY AUTOINCREMENT, trek_id INTEGER, steps INTEGER, start TEXT, stop TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
