/*
 * Robolectric tests that drive MainActivity through its lifecycle and check three flows. The first
 * is the first start: night mode, the goal read from preferences, seven tabs with their fragments,
 * the welcome sheet and the permissions card. The second is the rating dialog's three buttons and
 * its showing only once. The third is recreation rebuilding the open bottom sheets with their
 * state. Each test seeds the "shared_preferences" file or StepStorage, builds the activity, then
 * idles the main looper so that posted work has run before anything is asserted.
 */
package com.galberio.stepcounter2.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.PowerManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.galberio.stepcounter2.TestState;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.FragmentManager;

import app.data.DayRecord;
import app.data.StepStorage;
import app.data.ToggleItem;
import app.prefs.AppSettings;
import app.settings.ConfigFragment;
import app.settings.MoreFragment;
import app.settings.WidgetSettingsFragment;
import app.trekking.TrekDetailsFragment;
import app.trekking.TrekSettingsFragment;
import app.trekking.TrekkingBottomSheet;
import app.trekking.TrekkingFragment;
import app.ui.fragments.ChangeEntrySheet;
import app.ui.fragments.HistoryFragment;
import app.welcome.WelcomeBottomSheet;

import java.time.ZonedDateTime;
import app.ui.fragments.StatisticsFragment;
import app.ui.fragments.TodayFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app;
    /**
     * The same preferences file the activity reads: the tests write "goal", "welcome_done" and
     * "rating_shown" here before building it.
     */
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Reset comes before the application is fetched, so each test starts from TestState's
        // reset state and not from what an earlier test left behind.
        TestState.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("shared_preferences", 0);
    }

    @Test
    public void firstStartShowsTabsWelcomeAndHearsDismiss() {
        // commit, not apply, so the value is on disk before the activity starts and loads it into
        // AppSettings.goal.
        prefs.edit().putFloat("goal", 4321).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, so the check holds
        // whatever other mode flags are set.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertEquals(4321, AppSettings.goal);
        TabLayout tabs = activity.findViewById(com.galberio.stepcounter2.R.id.tabLayout);
        assertEquals(7, tabs.getTabCount());
        String[] titles = {"Today", "History", "Statistics", "Treks", "Goal", "Widget", "Settings"};
        for (int i = 0; i < 7; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        ViewPager pager = activity.findViewById(com.galberio.stepcounter2.R.id.viewPager);
        Class<?>[] screens = {TodayFragment.class, HistoryFragment.class, StatisticsFragment.class,
                TrekkingFragment.class, ConfigFragment.class, WidgetSettingsFragment.class, MoreFragment.class};
        for (int i = 0; i < 7; i++) {
            // Each page is selected and the looper idled, so the pager has created and resumed
            // that fragment before it is looked up.
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
            // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
            // pages, so this lookup only works while the pager uses that adapter.
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
            assertSame(screens[i], f.getClass());
            assertTrue(f.isResumed() && f.getView() != null);
        }
        // No "welcome_done" was stored, so the first start shows the welcome sheet, and
        // Robolectric grants no runtime permission by default, hence needsPermissions.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("WelcomeBottomSheet"));
        assertTrue(activity.needsPermissions);

        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        TodayFragment today = (TodayFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        assertEquals(View.VISIBLE, today.binding.permissionsCard.getVisibility());
        // Both conditions are granted before onWelcomeDismissed, which then finds nothing missing,
        // hides the card and stores "welcome_done".
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        activity.onWelcomeDismissed();
        assertFalse(activity.needsPermissions);
        assertEquals(View.GONE, today.binding.permissionsCard.getVisibility());
        assertTrue(prefs.getBoolean("welcome_done", false));
        // No AlertDialog on the first start: the rating dialog waits until the welcome flow is
        // done.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog));
    }

    private AlertDialog ratingDialog() {
        // Rewritten on every call, so each of the three calls in ratingDialogButtons gets a
        // freshly built activity that is again due to show the dialog.
        prefs.edit().putBoolean("welcome_done", true).putBoolean("rating_shown", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WelcomeBottomSheet"));
        // The cast assumes the latest dialog is the rating AlertDialog, which holds because no
        // welcome sheet is shown once "welcome_done" is true.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void ratingDialogButtons() {
        AlertDialog dialog = ratingDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please write a five star review to help other people find this app.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The positive button shows a toast and starts no activity that Robolectric records.
        assertNull(shadowOf(app).getNextStartedActivity());

        dialog = ratingDialog();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Thanks for your feedback.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        dialog = ratingDialog();
        // Old toasts stay recorded, so this reset lets the null check below prove that the
        // negative button shows none.
        ShadowToast.reset();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
        // shown once only
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The negative click left "rating_shown" set, so a new activity shows no dialog, and the
        // latest dialog is still the one from before.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    <T> T page(Fragment sheet, Class<T> type) {
        // Searches a sheet's child fragments, which hold its ViewPager pages, and returns the
        // first of the wanted type, or null when none matches.
        for (Fragment f : sheet.getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void recreationRebuildsTheOpenSheets() {
        ToggleItem trek = new ToggleItem();
        trek.name = "Alps";
        // saveTrek returns the id, which is stored on the item; the trek is the first one, so
        // showTrekSheet(0) opens it.
        trek.id = StepStorage.saveTrek(app, trek);
        DayRecord day = new DayRecord();
        day.date = ZonedDateTime.now().minusDays(3);
        day.steps = 700;
        // A day three days back with 700 steps; it is the only saved day, so loadDays(...).get(0)
        // below returns it.
        StepStorage.saveDay(app, day);
        // With no "welcome_done", this start also opens the welcome sheet, whose second page is
        // then selected.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        ((WelcomeBottomSheet) fm.findFragmentByTag("WelcomeBottomSheet")).binding.viewPager.setCurrentItem(1);
        ViewPager pager = controller.get().findViewById(com.galberio.stepcounter2.R.id.viewPager);
        // Position 3 is the Treks tab, whose fragment opens the trek sheet.
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        ((TrekkingFragment) fm.findFragmentByTag("android:switcher:" + pager.getId() + ":3")).showTrekSheet(0);
        new ChangeEntrySheet(StepStorage.loadDays(app).get(0)).show(fm, "ChangeEntryBottomSheet");
        ShadowLooper.idleMainLooper();
        ((TrekkingBottomSheet) fm.findFragmentByTag("TrekkingBottomSheet")).binding.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();

        // recreate destroys the activity and builds a new one from its saved state, so every sheet
        // and page checked below must rebuild itself from saved arguments or storage.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        fm = controller.get().getSupportFragmentManager();
        ConfigFragment form = page(fm.findFragmentByTag("WelcomeBottomSheet"), ConfigFragment.class);
        // Page 1 of the welcome sheet comes back as a read-only ConfigFragment with the kcal input
        // hidden.
        assertTrue(form.readOnly);
        assertEquals(View.GONE, form.binding.kcalCookieInput.getVisibility());
        ChangeEntrySheet entry = (ChangeEntrySheet) fm.findFragmentByTag("ChangeEntryBottomSheet");
        // The entry sheet shows the saved day's 700 steps again.
        assertEquals("700", entry.binding.tietMultiplier.getText().toString());
        TrekkingBottomSheet sheet = (TrekkingBottomSheet) fm.findFragmentByTag("TrekkingBottomSheet");
        assertEquals("Alps", sheet.trek.name);
        assertNotNull(page(sheet, TrekDetailsFragment.class).binding.recyclerView.getAdapter());
        TrekSettingsFragment settings = page(sheet, TrekSettingsFragment.class);
        assertEquals("Alps", settings.binding.tietName.getText().toString());
        // Dismissing the sheet is what writes the edited name, as the reload from StepStorage
        // shows.
        settings.binding.tietName.setText("Dolomites");
        sheet.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals("Dolomites", StepStorage.loadTreks(app).get(0).name);
    }
}
