/*
 * Loads AppSettings and the permission state, then builds a pager of seven tabs whose titles and
 * fragments are matched by position. On a fresh start, two flags in the 'shared_preferences' file
 * pick what to show: the welcome sheet until welcome_done is set, then the rating dialog a single
 * time, guarded by rating_shown. WelcomeBottomSheet calls back into onWelcomeDismissed, which sets
 * welcome_done, recomputes needsPermissions and asks every PausableFragment to update.
 */
package com.galberio.stepcounter2.ui;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galberio.stepcounter2.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.databinding.AbstractTabViewPagerBinding;
import app.prefs.AppSettings;
import app.settings.ConfigFragment;
import app.settings.MoreFragment;
import app.settings.WidgetSettingsFragment;
import app.stepcounter.ui.ActivityHolder;
import app.stepcounter.ui.DismissClickListener;
import app.stepcounter.ui.FeedbackClickListener;
import app.stepcounter.ui.PausableFragment;
import app.stepcounter.ui.ReviewClickListener;
import app.trekking.TrekkingFragment;
import app.ui.fragments.HistoryFragment;
import app.ui.fragments.StatisticsFragment;
import app.ui.fragments.TodayFragment;
import app.welcome.WelcomeBottomSheet;

/**
 * Launcher activity: the app's screens as tabs, the welcome sheet on the first start and the
 * rating dialog once on a later start.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Its length is the page count and index i is tab i's title, so each entry must line up with
     * the case of the same number in getItem.
     */
    public static final String[] TITLES = {"Today", "History", "Statistics", "Treks", "Goal", "Widget", "Settings"};
    /** Read by TodayFragment's permissions card. */
    public boolean needsPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before the layout and pager create any fragment.
        AppSettings.load(this);
        needsPermissions = checkPermissions();
        AbstractTabViewPagerBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_walking);
        // Only the shown tab is resumed; PausableFragment refreshes the others when they are shown.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 6, and any other value, falls to MoreFragment; getCount keeps positions
                // from 0 to 6.
                switch (position) {
                    case 0: return new TodayFragment();
                    case 1: return new HistoryFragment();
                    case 2: return new StatisticsFragment();
                    case 3: return new TrekkingFragment();
                    case 4: return new ConfigFragment();
                    case 5: return new WidgetSettingsFragment();
                    default: return new MoreFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // A recreated activity keeps its sheet and dialog state, so only a real start shows them.
        if (savedInstanceState != null) return;
        SharedPreferences prefs = getSharedPreferences("shared_preferences", MODE_PRIVATE);
        // welcome_done is set only in onWelcomeDismissed, so the sheet returns on each fresh start
        // until it has been closed once.
        if (!prefs.getBoolean("welcome_done", false)) {
            new WelcomeBottomSheet().show(getSupportFragmentManager(), "WelcomeBottomSheet");
        } else if (!prefs.getBoolean("rating_shown", false)) {
            // The welcome was done on an earlier start: ask for a rating once.
            prefs.edit().putBoolean("rating_shown", true).commit();
            // rating_shown is stored before the dialog appears, so closing the dialog in any way
            // still counts. One holder serves both the Rate and Feedback listeners.
            ActivityHolder holder = new ActivityHolder(this);
            new MaterialAlertDialogBuilder(this)
                    .setTitle("Enjoying the app?")
                    .setMessage("A rating or your feedback helps to improve it.")
                    .setPositiveButton("Rate", new ReviewClickListener(holder))
                    .setNeutralButton("Feedback", new FeedbackClickListener(holder))
                    .setNegativeButton("Later", new DismissClickListener())
                    .show();
        }
    }

    /** The permissions PermissionsFragment asks for: activity recognition and the battery exemption. */
    public final boolean checkPermissions() {
        // True when something is missing: activity recognition is denied, or the app is not exempt
        // from battery optimization.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_DENIED
                || !((PowerManager) getSystemService(POWER_SERVICE)).isIgnoringBatteryOptimizations(getPackageName());
    }

    /** Called by WelcomeBottomSheet when it closes. */
    public final void onWelcomeDismissed() {
        getSharedPreferences("shared_preferences", MODE_PRIVATE).edit().putBoolean("welcome_done", true).commit();
        // Rechecked because the state may have changed while the sheet was open. updateAll runs
        // after it, so the tabs see the new value.
        needsPermissions = checkPermissions();
        PausableFragment.updateAll();
    }
}
