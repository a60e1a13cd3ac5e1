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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppSettings;
import app.settings.ConfigFragment;
import app.settings.MoreFragment;
import app.settings.WidgetSettingsFragment;
import app.trekking.TrekkingFragment;
import app.ui.fragments.HistoryFragment;
import app.ui.fragments.StatisticsFragment;
import app.ui.fragments.TodayFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("shared_preferences", 0);
    }

    @Test
    public void firstStartShowsTabsWelcomeAndHearsDismiss() {
        prefs.edit().putFloat("goal", 4321).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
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
            pager.setCurrentItem(i);
            ShadowLooper.idleMainLooper();
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
            assertSame(screens[i], f.getClass());
            assertTrue(f.isResumed() && f.getView() != null);
        }
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("WelcomeBottomSheet"));
        assertTrue(activity.needsPermissions);

        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        TodayFragment today = (TodayFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        assertEquals(View.VISIBLE, today.binding.permissionsCard.getVisibility());
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        activity.onWelcomeDismissed();
        assertFalse(activity.needsPermissions);
        assertEquals(View.GONE, today.binding.permissionsCard.getVisibility());
        assertTrue(prefs.getBoolean("welcome_done", false));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog));
    }

    private AlertDialog ratingDialog() {
        prefs.edit().putBoolean("welcome_done", true).putBoolean("rating_shown", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WelcomeBottomSheet"));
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
        assertNull(shadowOf(app).getNextStartedActivity());

        dialog = ratingDialog();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Thanks for your feedback.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        dialog = ratingDialog();
        ShadowToast.reset();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());
        // shown once only
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
