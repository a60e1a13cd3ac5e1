/*
 * Walks MainActivity's first-run welcome sheet through its three pages, permissions, the config
 * form and the widget step. It checks button labels, page moves, permission and settings requests,
 * and how the sheet closes. Each test sets grants first and then calls start(), which builds the
 * activity and finds the sheet by its fragment tag. page() finds a page among the sheet's child
 * fragments, and closed() checks the common end state: the sheet gone, welcome_done stored, and a
 * CounterService start recorded.
 */
package app.welcome;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.settings.ConfigFragment;

import com.galberio.stepcounter2.CounterService;
import com.galberio.stepcounter2.MyWidget;
import com.galberio.stepcounter2.TestState;
import com.galberio.stepcounter2.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeBottomSheetTest {
    Application app;
    MainActivity activity;
    WelcomeBottomSheet sheet;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        app = RuntimeEnvironment.getApplication();
        // Pinning must be reported as supported so that the widget page can add a widget in the
        // finish-and-add test.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
    }

    void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sheet is added by a posted transaction, so the looper runs before the lookup.
        ShadowLooper.idleMainLooper();
        sheet = (WelcomeBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("WelcomeBottomSheet");
    }

    <T extends Fragment> T page(Class<T> type) {
        // Idles first so a page the pager has just created is attached, then returns the first
        // child fragment of the given type, or null when there is none.
        ShadowLooper.idleMainLooper();
        for (Fragment f : sheet.getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    void click(View v) {
        // Draining the main looper after the click makes posted page changes and label updates
        // visible to the next assertion.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    void closed() {
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("WelcomeBottomSheet"));
        // This is the same preferences file and key that TestState.skipWelcome writes.
        assertTrue(app.getSharedPreferences("shared_preferences", 0).getBoolean("welcome_done", false));
        // Closing the sheet starts CounterService, and getNextStartedService also consumes that
        // recorded start.
        assertEquals(CounterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void pagesAndFinishAndSkip() {
        start();
        assertTrue(activity.needsPermissions);
        PermissionsFragment permissions = page(PermissionsFragment.class);
        click(permissions.binding.activityButton);
        // The test answers the request by hand: it grants the permission on the app and delivers
        // the result through onRequestPermissionsResult, after which the button is disabled.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(permissions.binding.activityButton.isEnabled());
        click(permissions.binding.batteryButton);
        // The battery button opens the system screen for ignoring battery optimizations rather
        // than making a runtime permission request.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivity().getAction());
        click(permissions.binding.notificationButton);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // With the battery exemption still missing, the first press only changes the label to a
        // warning, and a second press is needed to reach page 1.
        click(sheet.binding.fabContinue);
        assertEquals("Continue anyway!", sheet.binding.fabContinue.getText().toString());
        click(sheet.binding.fabContinue);
        assertEquals(1, sheet.binding.viewPager.getCurrentItem());
        ConfigFragment form = page(ConfigFragment.class);
        assertEquals(View.VISIBLE, form.binding.cardView.getVisibility());
        // On the welcome page the config form shows its card but hides the kcal cookie input.
        assertEquals(View.GONE, form.binding.kcalCookieInput.getVisibility());
        click(sheet.binding.fabBack);
        assertEquals(0, sheet.binding.viewPager.getCurrentItem());
        // setCurrentItem jumps straight to a page, so Continue can be checked from page 1 after
        // going Back.
        sheet.binding.viewPager.setCurrentItem(1);
        click(sheet.binding.fabContinue);
        assertEquals(2, sheet.binding.viewPager.getCurrentItem());
        // The widget page inflates a widget preview as the first child of layoutPreview.
        assertNotNull(page(WidgetStepFragment.class).binding.layoutPreview.getChildAt(0));
        click(sheet.binding.fabBack);
        assertEquals(1, sheet.binding.viewPager.getCurrentItem());
        // On the last page the Continue label changes to finish and skip the widget.
        sheet.binding.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("Finish & Skip for now", sheet.binding.fabContinue.getText().toString());
        click(sheet.binding.fabContinue);
        closed();
    }

    @Test
    public void skipWarningOnlyWithoutPermissionAndFinishAndAdd() {
        // Granting recognition and the battery exemption before start() makes needsPermissions
        // false, so the first Continue moves straight to page 1 with no warning.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        shadowOf((PowerManager) app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        start();
        assertFalse(activity.needsPermissions);
        click(sheet.binding.fabContinue);
        assertEquals(View.GONE, sheet.binding.cvWarning.getVisibility());
        assertEquals(1, sheet.binding.viewPager.getCurrentItem());
        sheet.binding.viewPager.setCurrentItem(2);
        // fabFinishAndAdd pins a widget, which the shadow set in setUp allows, and closes the
        // sheet, so exactly one MyWidget id must exist afterwards.
        click(page(WidgetStepFragment.class).binding.fabFinishAndAdd);
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, MyWidget.class)).length);
        closed();
    }
}
