/*
 * Drives the today tab of MainActivity under Robolectric against one stored day of 4000 steps and
 * 12 active minutes. It checks the texts, the progress spiral's drawing and count-up animation,
 * the service intents sent by the start/pause/resume button, the permissions card and the goal
 * wording. setUp resets static state, skips the welcome flow and saves the day before it builds
 * the activity, so the record is already stored when the fragment is created. Each test then
 * changes static settings such as AppSettings.goal or CounterService.running and calls
 * PausableFragment.updateAll() so the visible fragment redraws from them.
 */
package app.ui.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

import app.data.DayRecord;
import app.data.StepStorage;
import app.prefs.AppSettings;
import app.stepcounter.ui.PausableFragment;
import app.stepcounter.ui.StepTextFormatter;

@RunWith(RobolectricTestRunner.class)
public class TodayFragmentTest {
    Application app;
    MainActivity activity;
    TodayFragment today;

    @Before
    public void setUp() throws Exception {
        // Reset comes before the save so that a record cached by an earlier test cannot take the
        // place of the one saved below.
        TestState.reset();
        app = RuntimeEnvironment.getApplication();
        TestState.skipWelcome(app);
        DayRecord day = new DayRecord();
        // The date is cut to the start of today so the record matches the day the fragment shows.
        day.date = StepTextFormatter.truncateTime(ZonedDateTime.now(), ChronoUnit.DAYS);
        day.steps = 4000;
        day.minutes = 12;
        StepStorage.saveDay(app, day);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work and animations for three seconds of main-looper time, which is more
        // than the two seconds the click check below needs to finish the count-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The ViewPager's FragmentPagerAdapter tags each page as "android:switcher:<pager
        // id>:<position>", so position 0 is the today page.
        today = (TodayFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
    }

    /**
     * Clears earlier service starts first so that getNextStartedService returns the intent from
     * this click and not one from activity setup, then returns that intent's action for the caller
     * to compare.
     */
    private String clickFab() {
        shadowOf(app).clearStartedServices();
        today.binding.fabPause.performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(CounterService.class.getName(), intent.getComponent().getClassName());
        return intent.getAction();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTodayAndSendsButtonActions() {
        assertEquals("4000", today.binding.tvSteps.getText().toString());
        String details = today.binding.tvDetails.getText().toString();
        // 4000 steps are 40% of the default goal with 6000 left, which implies a goal of 10000,
        // and the second line opens with the 12 stored minutes.
        assertTrue(details, details.startsWith("   40%   6000 left\n12 min   "));
        assertTrue(details, details.contains("2.8\u00a0km") && details.contains("kcal"));
        // The pixel check below subtracts ring.getLeft() and getTop() from the text views' own
        // bounds, which assumes the texts sit in this same parent.
        assertSame(today.binding.constraintRoot, today.progressView.getParent());
        assertEquals(4000, today.progressView.shownSteps);
        // The spiral runs round the count and the details line, not through them.
        View ring = today.progressView;
        // NATIVE graphics mode makes Canvas drawing produce real pixels, and comparing the result
        // with a blank bitmap of the same size proves that something was painted.
        Bitmap drawn = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(drawn));
        assertFalse(drawn.sameAs(Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888)));
        // Every pixel under either text view must be fully transparent; for example, a text pixel
        // at (x, y) in the parent maps to (x - ring.getLeft(), y - ring.getTop()) in the bitmap.
        for (TextView text : new TextView[]{today.binding.tvSteps, today.binding.tvDetails})
            for (int x = text.getLeft(); x < text.getRight(); x++)
                for (int y = text.getTop(); y < text.getBottom(); y++)
                    assertEquals(0, Color.alpha(drawn.getPixel(x - ring.getLeft(), y - ring.getTop())));
        assertEquals(3600, today.progressView.goalAngle);
        // A click restarts the count-up: shownSteps drops to 0 at once and climbs back to the
        // stored 4000 within two seconds of looper time.
        today.progressView.performClick();
        assertEquals(0, today.progressView.shownSteps);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(4000, today.progressView.shownSteps);

        // The label follows three states: not running gives Start and the activate action, running
        // and counting gives Pause, and running but not counting gives Resume.
        assertEquals("Start", today.binding.fabPause.getText().toString());
        assertEquals("ACTION_ACTIVATE_AND_START", clickFab());
        // The static flags are set directly, and updateAll() is what applies them to the visible
        // fragment here.
        CounterService.running = true;
        PausableFragment.updateAll();
        assertEquals("Pause", today.binding.fabPause.getText().toString());
        assertEquals("ACTION_PAUSE_COUNTER", clickFab());
        AppSettings.setCounting(app, false);
        PausableFragment.updateAll();
        assertEquals("Resume", today.binding.fabPause.getText().toString());
        assertEquals("ACTION_RESUME_COUNTER", clickFab());
    }

    @Test
    public void permissionsCardOpensWelcomeSheet() {
        // Nothing is granted in this test, so the activity reports missing permissions and the
        // card is shown.
        assertTrue(activity.needsPermissions);
        assertEquals(View.VISIBLE, today.binding.permissionsCard.getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WelcomeBottomSheet"));
        today.binding.permissionsCard.performClick();
        // The sheet is added through a fragment transaction, so the main looper has to run before
        // the tag lookup can find it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("WelcomeBottomSheet"));
    }

    @Test
    public void goalReachedAndNoGoal() {
        // With goal 3000, the stored 4000 steps give about 133.3%, shown as 133%, and the
        // remaining count is replaced by the achieved wording.
        AppSettings.goal = 3000;
        PausableFragment.updateAll();
        assertTrue(today.binding.tvDetails.getText().toString().startsWith("   133%   Goal achieved!\n"));
        // Zero goal and zero step length drop the percentage and the distance, and the update
        // completes without an error.
        AppSettings.goal = 0;
        AppSettings.stepLength = 0;
        PausableFragment.updateAll();
        assertFalse(today.binding.tvDetails.getText().toString().contains("%"));
        assertFalse(today.binding.tvDetails.getText().toString().contains("km"));
    }
}
