/*
 * Checks StepTextFormatter's plain unit conversions, then how buildStatsText joins today's figures
 * depending on the goal, distance and calorie switches in AppSettings.
 */
package app.stepcounter.ui;

import static app.stepcounter.ui.StepTextFormatter.*;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galberio.stepcounter2.TestState;

import app.data.AppState;
import app.prefs.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StepTextFormatterTest {
    @Test
    public void distanceKcalAndCookiesInBothUnits() {
        // The expected values fit per-step length times steps: 70 × 10000 = 700000 cm = 7 km, and
        // 28 × 10000 = 280000 in ≈ 4.42 mi.
        assertEquals("7\u00a0km", formatDistance(70, 0, 10000));
        assertEquals("4.42\u00a0mi", formatDistance(28, 1, 10000));
        // The imperial pair 69, 154 and the metric pair 175, 70 describe about the same body, so
        // both give 380 kcal.
        assertEquals("380\u00a0kcal", formatCalories(175, 70, 0, 10000));
        assertEquals("380\u00a0kcal", formatCalories(69, 154, 1, 10000));
        // At 50 kcal per unit the count is 7, not 8, so it is cut off rather than rounded. A
        // divisor of 0 yields 0 instead of throwing.
        assertEquals("7\u00a0\ud83c\udf6a", formatCookies(175, 70, 0, 10000, 50));
        assertEquals("7\u00a0\ud83c\udf6a", formatCookies(69, 154, 1, 10000, 50));
        assertEquals("0\u00a0\ud83c\udf6a", formatCookies(175, 70, 0, 10000, 0));
    }

    @Test
    public void zeroGoalAndLineBreaks() throws Exception {
        TestState.reset();
        Context context = RuntimeEnvironment.getApplication();
        AppState.getToday().steps = 10000;
        AppSettings.goal = 0;
        AppSettings.showActiveTime = AppSettings.showCalories = false;
        // With goal 0 and 10000 steps, the goal part reports 100% with the achieved text, and the
        // distance moves to a second line.
        assertEquals("10000 steps   100%   Goal achieved!\n7\u00a0km", buildStatsText(context, AppState.getToday()));
        AppSettings.showGoal = false;
        AppSettings.showCalories = true;
        // Without the goal part everything stays on one line, separated by three spaces.
        assertEquals("10000 steps   7\u00a0km   380\u00a0kcal", buildStatsText(context, AppState.getToday()));
        AppSettings.showDistance = AppSettings.showCalories = false;
        // With every optional part off, only the bare number remains, without the steps label.
        assertEquals("10000", buildStatsText(context, AppState.getToday()));
    }
}
