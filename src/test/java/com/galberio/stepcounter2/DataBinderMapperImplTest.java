/*
 * Checks the data-binding mapper in two ways. Every listed layout inflated with DataBindingUtil
 * must come back as its expected binding class. The mapper's direct lookup must also reject views
 * whose tag is missing or names another layout, and it must return null for a layout it does not
 * map. Inflation uses the app theme so that theme attributes in the layouts resolve as they do in
 * the app.
 */
package com.galberio.stepcounter2;

import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import app.databinding.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void inflatesEachLayoutToItsBinding() {
        // Pairs of a layout id and the expected binding class, read two entries at a time; several
        // binding names differ from their layout names, and the mapping has to carry exactly these
        // pairs.
        Object[] map = {R.layout.bottom_sheet_change_entry, BottomSheetChangeEntryBinding.class,
                R.layout.bottom_sheet_trekking, BottomSheetTrekkingBinding.class,
                R.layout.bottom_sheet_welcome, BottomSheetWelcomeBinding.class,
                R.layout.calories_dialog, CaloriesDialogBinding.class,
                R.layout.cookies_dialog, KcalCookieBinding.class,
                R.layout.distance_dialog, StepLengthBinding.class,
                R.layout.fragment_config, GoalCalculatorBinding.class,
                R.layout.fragment_features, SettingsBinding.class,
                R.layout.fragment_history, FilterSheetBinding.class,
                R.layout.fragment_more, SettingsFragmentBinding.class,
                R.layout.fragment_running, PlainLayoutBinding.class,
                R.layout.fragment_settings, TabsBinding.class,
                R.layout.fragment_statistics, RecordStatsBinding.class,
                R.layout.fragment_today, StepsFragmentBinding.class,
                R.layout.fragment_trek_details, TrekDetailsBinding.class,
                R.layout.fragment_trek_settings, TrekSettingsBinding.class,
                R.layout.fragment_trekking, FragmentTrekkingBinding.class,
                R.layout.fragment_walking, FragmentWalkingBinding.class,
                R.layout.fragment_welcome_add_widget, WelcomeAddWidgetBinding.class,
                R.layout.fragment_welcome_permission, PermissionsBinding.class,
                R.layout.fragment_welcome_settings, ConfigContainerBinding.class,
                R.layout.fragment_widget, WidgetConfigBinding.class,
                R.layout.goal_dialog, TextFieldBinding.class,
                R.layout.recycler_view_trekking, ItemCardBinding.class,
                R.layout.recycler_view_trekking_details, StepsTimeItemBinding.class,
                R.layout.statistics_dialog, StatisticsDialogBinding.class};
        for (int i = 0; i < map.length; i += 2) {
            // Inflates with no parent and attachToRoot false, so only the mapper's choice of
            // binding class is exercised.
            Object b = DataBindingUtil.inflate(inflater, (Integer) map[i], null, false);
            assertSame(map[i + 1], b.getClass());
        }
        // Pins the table at 26 pairs, so any entry added or dropped fails here.
        assertEquals(26, map.length / 2);
    }

    @Test
    public void wrongOrMissingTagThrows() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(inflater.getContext());
        try {
            // A plain View carries no tag, so the lookup throws a RuntimeException that is not an
            // IllegalArgumentException.
            mapper.getDataBinder(null, view, R.layout.fragment_today);
            fail();
        } catch (RuntimeException e) {
            assertFalse(e instanceof IllegalArgumentException);
        }
        // A tag naming a different layout makes the mapper refuse with an IllegalArgumentException
        // whose message names the requested layout.
        view.setTag("layout/fragment_more_0");
        try {
            mapper.getDataBinder(null, view, R.layout.fragment_today);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("fragment_today"));
        }
        // A layout id the mapper does not know returns null instead of throwing.
        assertNull(mapper.getDataBinder(null, view, R.layout.notification));
        // getLayoutId maps a "layout/<name>_0" tag string back to its layout id.
        assertEquals(R.layout.fragment_more, mapper.getLayoutId("layout/fragment_more_0"));
    }
}
