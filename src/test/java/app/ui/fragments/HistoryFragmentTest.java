/*
 * Exercises the history page of MainActivity, pager page 1. Each test seeds day rows through
 * StepStorage.saveDay, and hour rows straight into the hours table, then opens the activity,
 * forces the RecyclerView through layout and reads the bound HistoryViewHolder fields. The chips
 * in includedBinding switch between day, hour and month rows, steps or distance, date or step
 * order, and a five-day limit. Tapping a day row opens ChangeEntrySheet, whose edits are written
 * back and shown on the other pages. setUp resets static state, so each test starts from an empty
 * store.
 */
package app.ui.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galberio.stepcounter2.CounterService;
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
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import app.data.DatabaseHelper;
import app.data.DayRecord;
import app.data.StepStorage;
import app.stepcounter.ui.PausableFragment;
import app.stepcounter.ui.StepTextFormatter;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    Application app;
    MainActivity activity;
    HistoryFragment history;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        app = RuntimeEnvironment.getApplication();
        TestState.skipWelcome(app);
    }

    private void day(ZonedDateTime date, int steps, int minutes) {
        DayRecord day = new DayRecord();
        day.date = date;
        day.steps = steps;
        day.minutes = minutes;
        StepStorage.saveDay(app, day);
    }

    /**
     * Stores a day at local midnight with no active minutes.
     */
    private void day(int y, int m, int d, int steps) {
        day(ZonedDateTime.of(y, m, d, 0, 0, 0, 0, ZoneId.systemDefault()), steps, 0);
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds the page-1 fragment once it exists.
        history = (HistoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
    }

    private List<HistoryAdapter.HistoryViewHolder> rows() {
        // Idling first lets pending list updates land. The exact 1080 × 4000 measure and layout
        // then bind every row, because findViewHolderForAdapterPosition returns null for positions
        // that are not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        View root = history.binding.recyclerView;
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<HistoryAdapter.HistoryViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < history.adapter.getItemCount(); i++) {
            rows.add((HistoryAdapter.HistoryViewHolder) history.binding.recyclerView.findViewHolderForAdapterPosition(i));
        }
        return rows;
    }

    private String text(HistoryAdapter.HistoryViewHolder row) {
        // Joins the time column and the step column with a bar, for example "15.|3000".
        return row.timeView.getText() + "|" + row.stepsView.getText();
    }

    private String header(HistoryAdapter.HistoryViewHolder row) {
        // A hidden header becomes "-" so it can be compared as a string.
        return row.changeView.getVisibility() == View.VISIBLE ? row.changeView.getText().toString() : "-";
    }

    private ChangeEntrySheet tapRow(int i) {
        rows().get(i).root.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the tapped row opens no sheet, as month rows do.
        return (ChangeEntrySheet) activity.getSupportFragmentManager().findFragmentByTag("ChangeEntryBottomSheet");
    }

    @Test
    public void showsDaysHoursMonthsColumnsAndOpensSheet() {
        day(2023, 12, 31, 1000);
        day(ZonedDateTime.of(2024, 1, 15, 0, 0, 0, 0, ZoneId.systemDefault()), 3000, 10);
        day(2024, 1, 20, 2000);
        day(2024, 2, 1, 4000);
        ContentValues hour = new ContentValues();
        // The time column takes the ZonedDateTime ISO string, the same form used for the other
        // stored dates.
        hour.put("time", ZonedDateTime.of(2024, 2, 1, 9, 0, 0, 0, ZoneId.systemDefault()).toString());
        hour.put("steps", 250);
        DatabaseHelper.getInstance(app).getWritableDatabase().insert("hours", null, hour);
        open();
        List<HistoryAdapter.HistoryViewHolder> rows = rows();
        // Four days give four rows, with no placeholder row for today once records exist.
        assertEquals(4, rows.size());
        // The default order is newest first, and day rows show only the two-digit day of the
        // month.
        String[] expected = {"01.|4000", "20.|2000", "15.|3000", "31.|1000"};
        for (int i = 0; i < 4; i++) assertEquals(expected[i], text(rows.get(i)));
        // Bar scales are relative to the largest value shown: 4000 gives 1, and 2000 / 4000 = 0.5.
        assertEquals(1f, rows.get(0).bar.scale, 0.001);
        assertEquals(0.5f, rows.get(1).bar.scale, 0.001);
        assertEquals("10 min", rows.get(2).minutesView.getText().toString());
        // 3000 steps at 30% fits a 10000-step goal after reset. trim() drops the surrounding
        // spaces of the field.
        assertEquals("30%", rows.get(2).goalView.getText().toString().trim());
        // A day with 0 minutes shows an empty minutes field.
        assertEquals("", rows.get(1).minutesView.getText().toString());

        // The steps chip swaps the step column for distance. The second click switches back so
        // later text() calls read steps again.
        history.binding.includedBinding.stepsChip.performClick();
        assertEquals(View.GONE, rows().get(0).stepsView.getVisibility());
        assertEquals(View.VISIBLE, rows().get(0).distanceView.getVisibility());
        history.binding.includedBinding.stepsChip.performClick();

        history.binding.includedBinding.sortByStepsChip.performClick();
        rows = rows();
        assertEquals("01.|4000", text(rows.get(0)));
        assertEquals("15.|3000", text(rows.get(1)));

        history.binding.includedBinding.monthChip.performClick();
        rows = rows();
        assertEquals(3, rows.size());
        // January sums 3000 + 2000 = 5000 and is the largest month, so December's 1000 gives a bar
        // of 1000 / 5000 = 0.2. The step order chosen earlier still applies, putting January
        // first.
        assertEquals("January|5000", text(rows.get(0)));
        assertEquals(0.2f, rows.get(2).bar.scale, 0.001);
        assertNull(tapRow(0));

        history.binding.includedBinding.hourChip.performClick();
        rows = rows();
        assertEquals(1, rows.size());
        // Only the single stored hour appears, labelled with its day and time.
        assertEquals("01. 09:00|250", text(rows.get(0)));

        history.binding.includedBinding.dayChip.performClick();
        history.binding.includedBinding.sortByIdChip.performClick();
        // Back on days in date order, row 2 is 15 January, and the sheet is prefilled with its
        // steps and date.
        ChangeEntrySheet sheet = tapRow(2);
        assertEquals("3000", sheet.binding.tietMultiplier.getText().toString());
        assertEquals("2024/01/15", sheet.binding.textView29.getText().toString());
    }

    @Test
    public void limitAfterDateOrderSortsAndMonthSums() {
        day(ZonedDateTime.of(2024, 1, 1, 0, 0, 0, 0, ZoneId.systemDefault()), 9000, 7);
        // Days 2 to 7 get 200 to 700 steps. 1 January has the largest count, 9000, and 2 February
        // the smallest.
        for (int d = 2; d <= 7; d++) day(2024, 1, d, d * 100);
        day(ZonedDateTime.of(2024, 2, 2, 0, 0, 0, 0, ZoneId.systemDefault()), 50, 3);
        open();
        history.binding.includedBinding.fiveDaysChip.performClick();
        history.binding.includedBinding.sortByStepsChip.performClick();
        List<HistoryAdapter.HistoryViewHolder> rows = rows();
        // The five-day limit keeps the five newest dates and only then sorts by steps, so 1
        // January's 9000 is left out although it is the largest.
        String[] bySteps = {"07.|700", "06.|600", "05.|500", "04.|400", "02.|50"};
        for (int i = 0; i < 5; i++) assertEquals(bySteps[i], text(rows.get(i)));
        assertEquals(5, rows.size());
        history.binding.includedBinding.sortByIdChip.performClick();
        rows = rows();
        // Date order puts 2 February first, then the January days newest first.
        String[] byDate = {"02.|50", "07.|700", "06.|600", "05.|500", "04.|400"};
        for (int i = 0; i < 5; i++) assertEquals(byDate[i], text(rows.get(i)));
        history.binding.includedBinding.allDaysChip.performClick();
        assertEquals(8, rows().size());

        history.binding.includedBinding.monthChip.performClick();
        rows = rows();
        assertEquals(2, rows.size());
        // January sums 9000 + 200 + … + 700 = 11700, and its minutes add up to 7. February, being
        // newer, comes first.
        assertEquals("January|11700", text(rows.get(1)));
        assertEquals("7 min", rows.get(1).minutesView.getText().toString());
        assertEquals(ZonedDateTime.of(2024, 1, 1, 0, 0, 0, 0, ZoneId.systemDefault()), history.adapter.entries.get(1).date);
    }

    @Test
    public void headerRowsAndEmptyPlaceholder() {
        open();
        List<HistoryAdapter.HistoryViewHolder> rows = rows();
        // With no stored days, the list still shows one row for today with 0 steps.
        assertEquals(1, rows.size());
        String today = String.format("%02d.", ZonedDateTime.now().getDayOfMonth());
        assertEquals(today + "|0", text(rows.get(0)));

        day(2023, 12, 31, 1000);
        day(2024, 1, 15, 3000);
        day(2024, 1, 20, 2000);
        day(2024, 2, 1, 4000);
        // updateAll refreshes the page that is already open, so the new days appear without
        // reopening the activity.
        PausableFragment.updateAll();
        rows = rows();
        ZonedDateTime last = ZonedDateTime.of(2023, 12, 31, 0, 0, 0, 0, ZoneId.systemDefault());
        // The list runs newest first, and each month's header sits on its oldest row, with the
        // arrow pointing at the rows above. Only 15 January carries the January header; 20 January
        // shows none.
        assertEquals("↑\nFEBRUARY", header(rows.get(0)));
        assertEquals("-", header(rows.get(1)));
        assertEquals("↑\nJANUARY\n2024", header(rows.get(2)));
        // The year appears on January and December, the rows on either side of the year change,
        // but not on February. The bottom row also shows the zone id and offset of its date.
        assertEquals("↑\n" + last.getZone() + " " + last.getOffset() + "\nDECEMBER\n2023", header(rows.get(3)));
        history.binding.includedBinding.monthChip.performClick();
        rows = rows();
        // In month mode the same pattern moves up a level: headers carry years and sit on the
        // oldest month of each year.
        assertEquals("-", header(rows.get(0)));
        assertEquals("↑\n2024", header(rows.get(1)));
        assertEquals("↑\n2023", header(rows.get(2)));
    }

    @Test
    public void savingTodayRefreshesTodayEverywhere() {
        // Today's record is stored at the start of the current day, so it lands on today's row.
        day(StepTextFormatter.truncateTime(ZonedDateTime.now(), ChronoUnit.DAYS), 500, 0);
        // With the service marked running, the save also sends ACTION_SETTINGS_CHANGED.
        CounterService.running = true;
        open();
        ChangeEntrySheet sheet = tapRow(0);
        // The save button stays hidden while the value equals the stored one.
        assertEquals(View.GONE, sheet.binding.saveButton.getVisibility());
        sheet.binding.plus1000Button.performClick();
        assertEquals("1500", sheet.binding.tietMultiplier.getText().toString());
        // Earlier service starts are cleared so that the next started service is the one this save
        // triggers.
        shadowOf(app).clearStartedServices();
        sheet.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1500, (int) StepStorage.loadDays(app).get(0).steps);
        assertEquals("ACTION_SETTINGS_CHANGED", shadowOf(app).getNextStartedService().getAction());
        assertTrue(text(rows().get(0)).endsWith("|1500"));
        assertEquals(View.GONE, sheet.binding.saveButton.getVisibility());
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        TodayFragment todayFragment = (TodayFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // TodayFragment already shows the saved 1500 when its page is selected, so the save
        // reaches the other pages too.
        assertEquals("1500", todayFragment.binding.tvSteps.getText().toString());
    }

    @Test
    public void changeEntryClampsAtZeroAndResets() {
        day(2024, 1, 5, 50);
        open();
        ChangeEntrySheet sheet = tapRow(0);
        sheet.binding.minus100Button.performClick();
        // 50 − 100 is clamped to 0 rather than going negative, and any change shows the reset
        // button.
        assertEquals("0", sheet.binding.tietMultiplier.getText().toString());
        assertEquals(View.VISIBLE, sheet.binding.resetButton.getVisibility());
        sheet.binding.plus100Button.performClick();
        assertEquals("100", sheet.binding.tietMultiplier.getText().toString());
        sheet.binding.minus1000Button.performClick();
        assertEquals("0", sheet.binding.tietMultiplier.getText().toString());
        sheet.binding.plus1000Button.performClick();
        sheet.binding.saveButton.performClick();
        assertEquals(1000, (int) StepStorage.loadDays(app).get(0).steps);
        // Reset restores the value the sheet opened with, 50, and writes it back to storage, not
        // only to the field.
        sheet.binding.resetButton.performClick();
        assertEquals("50", sheet.binding.tietMultiplier.getText().toString());
        assertEquals(50, (int) StepStorage.loadDays(app).get(0).steps);
        assertEquals(View.GONE, sheet.binding.resetButton.getVisibility());
        // A value above the int range is left untouched by the +100 button and is not saved, so
        // storage keeps 50.
        sheet.binding.tietMultiplier.setText("90000000000");
        sheet.binding.plus100Button.performClick();
        sheet.binding.saveButton.performClick();
        assertEquals("90000000000", sheet.binding.tietMultiplier.getText().toString());
        assertEquals(50, (int) StepStorage.loadDays(app).get(0).steps);
    }
}
