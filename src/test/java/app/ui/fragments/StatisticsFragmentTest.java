/*
 * Checks the statistics page of MainActivity, pager page 2, against a small data set. Day rows are
 * stored through StepStorage, hour rows are inserted straight into the hours table, and a goal of
 * 5000 is written into the preferences before the activity is built. Each figure lives in a
 * numbered TextView, and the multi-line views hold one value per line, read through line().
 */
package app.ui.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.galberio.stepcounter2.R;
import com.galberio.stepcounter2.TestState;
import com.galberio.stepcounter2.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import app.data.DatabaseHelper;
import app.data.DayRecord;
import app.data.StepStorage;

@RunWith(RobolectricTestRunner.class)
public class StatisticsFragmentTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        app = RuntimeEnvironment.getApplication();
        TestState.skipWelcome(app);
        // commit() writes synchronously, so the goal is in place before open() builds the
        // activity.
        app.getSharedPreferences("shared_preferences", 0).edit().putFloat("goal", 5000).commit();
    }

    /**
     * All dates fall in 2024, in the default zone, on the hour.
     */
    private static ZonedDateTime at(int m, int d, int h) {
        return ZonedDateTime.of(2024, m, d, h, 0, 0, 0, ZoneId.systemDefault());
    }

    private void day(int m, int d, int steps) {
        DayRecord day = new DayRecord();
        day.date = at(m, d, 0);
        day.steps = steps;
        StepStorage.saveDay(app, day);
    }

    private void hour(int m, int d, int h, int steps) {
        ContentValues values = new ContentValues();
        values.put("time", at(m, d, h).toString());
        values.put("steps", steps);
        DatabaseHelper.getInstance(app).getWritableDatabase().insert("hours", null, values);
    }

    private StatisticsFragment open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return (StatisticsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
    }

    private static String line(CharSequence text, int i) {
        // Throws ArrayIndexOutOfBoundsException if the text has fewer than i + 1 lines.
        return text.toString().split("\n")[i];
    }

    @Test
    public void showsAveragesBestDayGoalHoursWeekdaysMonths() {
        day(1, 1, 6000);
        day(1, 2, 3000);
        day(2, 7, 3000);
        hour(1, 1, 8, 300);
        hour(1, 2, 8, 100);
        hour(1, 2, 13, 50);
        StatisticsFragment s = open();
        // The average is 12000 / 3 = 4000. The best day is 6000 on 1 January, and only that day
        // reaches the 5000 goal, hence "1 x".
        assertEquals("4000", s.binding.textView7.getText().toString());
        assertEquals("6000", s.binding.textView12.getText().toString());
        assertEquals("24/01/01", s.binding.textView13.getText().toString());
        assertEquals("1 x", s.binding.textView8.getText().toString());

        assertEquals("00:00", line(s.binding.textView4.getText(), 0));
        // Hour averages divide by the two days that have hour rows: hour 8 is (300 + 100) / 2 =
        // 200, hour 13 is 50 / 2 = 25, and an hour with no rows shows 0.
        assertEquals("200", line(s.binding.textView1.getText(), 8));
        assertEquals("0", line(s.binding.textView1.getText(), 9));
        assertEquals("13:00", line(s.binding.textView11.getText(), 1));
        assertEquals("25", line(s.binding.textView10.getText(), 1));

        // 1 and 2 January and 7 February 2024 fall on Monday, Tuesday and Wednesday. Only weekdays
        // with data are listed.
        assertEquals("Monday\nTuesday\nWednesday", s.binding.textView6.getText().toString().trim());
        assertEquals("6000\n3000\n3000", s.binding.textView3.getText().toString().trim());
        // The percentages compare each value with the 4000 overall average: 6000 gives +50%, and
        // 3000 gives −25%.
        assertEquals("+50%\n-25%\n-25%", s.binding.textView14.getText().toString().trim());
        assertEquals("January\nFebruary", s.binding.textView5.getText().toString().trim());
        // January averages (6000 + 3000) / 2 = 4500. 4500 / 4000 is +12.5%, shown as +12%.
        assertEquals("4500\n3000", s.binding.textView2.getText().toString().trim());
        assertEquals("+12%\n-25%", s.binding.textView9.getText().toString().trim());
    }

    @Test
    public void noRecords() {
        StatisticsFragment s = open();
        assertEquals("", s.binding.textView7.getText().toString());
        // With no records the average is blank, the hour column still lists twelve zeros, and the
        // weekday and month lists are empty.
        assertEquals("0\n0\n0\n0\n0\n0\n0\n0\n0\n0\n0\n0", s.binding.textView1.getText().toString());
        assertEquals("", s.binding.textView6.getText().toString());
        assertEquals("", s.binding.textView9.getText().toString());
    }
}
