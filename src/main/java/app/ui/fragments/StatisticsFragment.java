/*
 * Builds the statistics screen from stored step history. clearPending loads every day record and
 * every row of the hours table, reduces them to overall, hourly, weekday and monthly figures, and
 * writes each as newline-separated text into bound text views. onCreateView inflates the layout
 * and stores the binding that clearPending writes to, so it must run before clearPending. The
 * overall average is computed first and kept in a field, and it is reused as the baseline for the
 * weekday and monthly percentages.
 */
package app.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.galberio.stepcounter2.R;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;

import app.data.StepStorage;
import app.prefs.AppSettings;
import app.data.DatabaseHelper;
import app.data.DayRecord;
import app.data.HourRecord;
import app.databinding.SummaryBindingBase;
import app.stepcounter.ui.PausableFragment;

public class StatisticsFragment extends PausableFragment {

    public SummaryBindingBase binding;
    /**
     * Integer mean of steps per stored day. clearPending sets it only when at least one day
     * exists, and the weekday and month differences divide by it.
     */
    public int averageSteps;

    @Override
    public final void clearPending() {

        pending = false;
        ArrayList<DayRecord> allRecords = StepStorage.loadDays(requireContext());
        SimpleDateFormat formatter = new SimpleDateFormat("yy/MM/dd");

        int totalSteps = 0;
        DayRecord best = null;
        int goalAchievedDays = 0;
        for (DayRecord r : allRecords) {
            totalSteps += r.getSteps();

            // The strict comparison keeps the first record on ties, so the earliest one in list
            // order wins.
            if (best == null || (r.steps > best.steps)) {
                best = r;
            }

            if (r.getSteps() >= AppSettings.goal) {
                goalAchievedDays++;
            }
        }

        // With no days, the four summary views keep their previous text and averageSteps is left
        // unchanged.
        if (allRecords.size() != 0) {
            // Integer division truncates, so 10001 steps over 3 days gives 3333.
            averageSteps = totalSteps / allRecords.size();
            binding.textView7.setText(String.valueOf(averageSteps));
            binding.textView12.setText(String.valueOf(best.getSteps()));
            // SimpleDateFormat accepts the epoch milliseconds as a Number and renders them in the
            // device's default time zone.
            binding.textView13.setText(formatter.format(best.date.toInstant().toEpochMilli()));
            binding.textView8.setText(goalAchievedDays + " x");
        }

        Cursor cursor = DatabaseHelper.getInstance(requireContext()).getReadableDatabase().rawQuery("SELECT * FROM hours", null);
        ArrayList<HourRecord> allHours = StepStorage.readHours(cursor);
        // The cursor is closed once readHours has returned its list, and nothing reads it
        // afterwards.
        cursor.close();

        // Distinct calendar dates present in the hours table, used as the divisor for every hourly
        // average.
        ArrayList<LocalDate> allDays = new ArrayList<>();
        for (HourRecord r : allHours) {
            LocalDate date = r.time.toLocalDate();
            if (!allDays.contains(date)) {
                allDays.add(date);
            }
        }

        int[] averageStepsByHour = new int[24];
        for (int hour = 0; hour < 24; hour++) {
            ArrayList<Integer> stepsAtHour = new ArrayList<>();
            for (HourRecord r : allHours) {
                if (r.time.getHour() == hour) {
                    stepsAtHour.add(r.steps);
                }
            }

            int byHourSteps = 0;
            for (int steps : stepsAtHour) {
                byHourSteps += steps;
            }

            // Dividing by the number of distinct dates rather than by the size of stepsAtHour
            // counts days without a record at that hour as zero. For example, 900 steps at 08:00
            // across 3 recorded days gives 300, even if only two of those days have an 08:00 row.
            int divider = allDays.size();
            averageStepsByHour[hour] = (divider != 0) ? (byHourSteps / divider) : 0;
        }

        StringBuilder hourLabels = new StringBuilder();
        StringBuilder hourValues = new StringBuilder();
        // This first column holds 00:00 to 11:00, zero-padded to two digits. Newlines go only
        // between entries, so there is no trailing empty line.
        for (int hour = 0; hour < 12; hour++) {
            if (hour < 10) {
                hourLabels.append("0");
            }
            hourLabels.append(hour).append(":00");
            hourValues.append(averageStepsByHour[hour]);

            if (hour != 11) {
                hourLabels.append("\n");
                hourValues.append("\n");
            }
        }
        binding.textView4.setText(hourLabels);
        binding.textView1.setText(hourValues);

        hourLabels = new StringBuilder();
        hourValues = new StringBuilder();
        // Hours 12 to 23 already have two digits, so this second column needs no padding.
        for (int hour = 12; hour < 24; hour++) {
            hourLabels.append(hour).append(":00");
            hourValues.append(averageStepsByHour[hour]);

            if (hour != 23) {
                hourLabels.append("\n");
                hourValues.append("\n");
            }
        }
        binding.textView11.setText(hourLabels);
        binding.textView10.setText(hourValues);

        String[] daysOfWeek = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
        int[] stepsByDay = new int[7];
        int[] countByDay = new int[7];
        for (DayRecord r : allRecords) {
            // getValue runs from 1 for Monday to 7 for Sunday, so subtracting one indexes
            // daysOfWeek and both per-day arrays.
            int dayOfWeek = r.date.getDayOfWeek().getValue() - 1;
            stepsByDay[dayOfWeek] += r.getSteps();
            countByDay[dayOfWeek]++;
        }

        StringBuilder dayLabels = new StringBuilder();
        StringBuilder dayValues = new StringBuilder();
        StringBuilder dayDifferences = new StringBuilder();
        for (int day = 0; day < 7; day++) {

            // Weekdays with no records are left out of all three columns, and each column appends
            // the same entries so their rows stay side by side.
            if (countByDay[day] > 0) {
                double dayAverage = (double) stepsByDay[day] / countByDay[day];
                dayLabels.append(daysOfWeek[day]);
                dayValues.append((int) dayAverage);
                // Relative difference to the overall mean, truncated toward zero. 6000 against
                // 5000 gives +20%, 4950 against 5000 gives -1%, and a -0.5% difference becomes 0
                // and prints as +0%.
                int diffPercent = (int) (100.0 * ((dayAverage - this.averageSteps) / this.averageSteps));
                dayDifferences.append(((diffPercent >= 0) ? "+" : "") + diffPercent + "%");
                if (day < 6) {
                    dayLabels.append("\n");
                    dayValues.append("\n");
                    dayDifferences.append("\n");
                }
            }
        }
        binding.textView6.setText(dayLabels);
        binding.textView3.setText(dayValues);
        binding.textView14.setText(dayDifferences);

        int[] stepsByMonth = new int[12];
        int[] countsPerMonth = new int[12];
        for (DayRecord r : allRecords) {
            // getMonthValue runs from 1 to 12, so subtracting one indexes StepStorage.MONTH_NAMES
            // and both per-month arrays.
            int monthOfYear = r.date.getMonthValue() - 1;
            stepsByMonth[monthOfYear] += r.getSteps();
            countsPerMonth[monthOfYear]++;
        }

        StringBuilder monthLabels = new StringBuilder();
        StringBuilder monthValues = new StringBuilder();
        StringBuilder monthDifferences = new StringBuilder();
        for (int month = 0; month < 12; month++) {
            int countItems = countsPerMonth[month];
            // As with weekdays, months without records are skipped, and the percentage uses the
            // same averageSteps baseline.
            if (countItems > 0) {
                double monthAverage = (double) stepsByMonth[month] / countItems;
                monthLabels.append(StepStorage.MONTH_NAMES[month]);
                monthValues.append((int) monthAverage);
                int diffPercent = (int) (100.0 * ((monthAverage - this.averageSteps) / this.averageSteps));
                monthDifferences.append(((diffPercent >= 0) ? "+" : "") + diffPercent + "%");
                if (month < 11) {
                    monthLabels.append("\n");
                    monthValues.append("\n");
                    monthDifferences.append("\n");
                }
            }
        }
        binding.textView5.setText(monthLabels);
        binding.textView2.setText(monthValues);
        binding.textView9.setText(monthDifferences);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because clearPending fills its text views later.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_statistics, container, false);
        return binding.getRoot();
    }

}
