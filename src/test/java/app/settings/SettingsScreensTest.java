/*
 * Robolectric tests that work the settings tabs of MainActivity as a user would: switching pager
 * pages, typing into fields and tapping chips, switches and buttons. They then check AppSettings,
 * the 'shared_preferences' file, recorded services and activities, dialogs and toasts. setUp
 * resets shared state, skips the welcome, saves one trek named Alps for the widget chips and
 * allows widget pinning, all before the activity is built.
 */
package app.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.data.StepStorage;
import app.data.ToggleItem;
import app.prefs.AppSettings;
import app.welcome.WelcomeBottomSheet;

import com.galberio.stepcounter2.CounterService;
import com.galberio.stepcounter2.MyWidget;
import com.galberio.stepcounter2.R;
import com.galberio.stepcounter2.TestState;
import com.galberio.stepcounter2.ui.MainActivity;

import dev.doubledot.doki.ui.DokiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    Application app;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        app = RuntimeEnvironment.getApplication();
        TestState.skipWelcome(app);
        ToggleItem trek = new ToggleItem();
        trek.name = "Alps";
        trek.description = "";
        StepStorage.saveTrek(app, trek);
        // Pinning is allowed so the widget tab's button can add a widget, which the last test
        // checks.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.setRequestPinAppWidgetSupported(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    <T extends Fragment> T tab(int i, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(i);
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static void type(EditText field, String text) {
        // Focus comes first, so the change happens on a focused field, as when the user types.
        field.requestFocus();
        field.setText(text);
    }

    Intent nextService() {
        // Pops the next recorded service start, or null when none is left.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void goalAndBodyStoredWhenLeft() {
        ConfigFragment config = tab(4, ConfigFragment.class);
        assertEquals("10000", config.binding.goalInput.getEditText().getText().toString());
        // Marked running; the test then expects the saved settings to reach the service as
        // ACTION_SETTINGS_CHANGED.
        CounterService.running = true;
        type(config.binding.goalInput.getEditText(), "8000");
        type(config.binding.weightInput.getEditText(), "80.5");
        EditText cookie = config.binding.kcalCookieInput.getEditText();
        type(cookie, "");
        for (int key : new int[]{KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_PERIOD})
            cookie.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        // The period key adds nothing, because the cookie field takes digits only, giving '40'.
        assertEquals("40", cookie.getText().toString());
        // Leaving the Goal tab is what stores the form.
        tab(5, WidgetSettingsFragment.class);
        assertEquals(8000, AppSettings.goal);
        config = tab(4, ConfigFragment.class);
        // Eleven digits overflow an int, and the goal stays at 8000.
        type(config.binding.goalInput.getEditText(), "80000000000");
        tab(5, WidgetSettingsFragment.class);
        assertEquals(8000, AppSettings.goal);
        // Weight and cookie kcal were stored on the first leave.
        assertEquals(80.5f, AppSettings.weight, 0f);
        assertEquals(40, app.getSharedPreferences("shared_preferences", 0).getInt("cookie_kcal", 0));
        // The goal is kept as a float in the preferences.
        assertEquals(8000f, app.getSharedPreferences("shared_preferences", 0).getFloat("goal", 0), 0f);
        assertEquals("ACTION_SETTINGS_CHANGED", nextService().getAction());
    }

    @Test
    public void goalFormErrorsAndStepLengthFromHeight() {
        ConfigFragment config = tab(4, ConfigFragment.class);
        config.binding.goalInput.getEditText().setText("");
        config.binding.weightInput.getEditText().setText("");
        config.binding.heightInput.getEditText().setText("");
        config.binding.stepLengthInput.getEditText().setText("");
        config.binding.kcalCookieInput.getEditText().setText("");
        // Each emptied input shows its own error; the cookie text comes from a string resource.
        assertEquals("Cannot calculate daily goal.", config.binding.goalInput.getError());
        assertEquals("Cannot calculate calories and cookies.", config.binding.weightInput.getError());
        assertEquals("Cannot calculate calories and cookies.", config.binding.heightInput.getError());
        assertEquals("Cannot calculate distance.", config.binding.stepLengthInput.getError());
        assertEquals(app.getString(R.string.cookie_kcal), config.binding.kcalCookieInput.getError());
        config.binding.saveButton.performClick();
        // Saving with neither height nor step length shows this toast.
        assertEquals("Height required to calculate step length.", ShadowToast.getTextOfLatestToast());

        type(config.binding.heightInput.getEditText(), "180");
        assertNull(config.binding.heightInput.getError());
        // Built with String.valueOf of the same float product, so it matches the field's text
        // digit for digit.
        assertEquals(String.valueOf(180 * 0.414f), config.binding.stepLengthInput.getEditText().getText().toString());
        type(config.binding.stepLengthInput.getEditText(), "60");
        type(config.binding.heightInput.getEditText(), "190");
        // A step length typed by hand is kept when the height changes again.
        assertEquals("60", config.binding.stepLengthInput.getEditText().getText().toString());
        config.binding.saveButton.performClick();
        // Saving recomputes the step length from height 190, replacing the typed 60.
        assertEquals(String.valueOf(190 * 0.414f), config.binding.stepLengthInput.getEditText().getText().toString());
    }

    @Test
    public void settingsServiceSwitchesUnitsAndFields() {
        MoreFragment more = tab(6, MoreFragment.class);
        CompoundButton service = more.binding.serviceSwitch;
        // The pressed state makes the changes count as taps; listeners such as
        // BatterySwitchListener act only on pressed switches.
        service.setPressed(true);
        service.setChecked(false);
        assertFalse(app.getSharedPreferences("shared_preferences", 0).getBoolean("step_counter_activated", true));
        service.setChecked(true);
        assertEquals(CounterService.class.getName(), nextService().getComponent().getClassName());
        CounterService.running = true;
        // With the service marked running, switching off stops it.
        service.setChecked(false);
        assertEquals(CounterService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        more.binding.activityRecognitionSwitch.setPressed(true);
        more.binding.activityRecognitionSwitch.setChecked(true);
        // Each permission switch requests its own permission from the activity.
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        more.binding.notificationSwitch.setPressed(true);
        more.binding.notificationSwitch.setChecked(true);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        more.binding.batterySwitch.setPressed(true);
        more.binding.batterySwitch.setChecked(true);
        // The battery switch starts the system request to exempt the app.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // Imperial turns the default 70 into 70 / 2.54, about 27.56, and stores unit 1; metric
        // brings back exactly 70.
        more.binding.unitsToggleGroup.check(R.id.toggleButtonImperial);
        assertEquals(70f / 2.54f, AppSettings.stepLength, 0.001f);
        assertEquals(1, app.getSharedPreferences("shared_preferences", 0).getInt("unit", 0));
        more.binding.unitsToggleGroup.check(R.id.toggleButtonMetric);
        assertEquals(70f, AppSettings.stepLength, 0.001f);

        while (nextService() != null) ;
        // Queued service starts were drained just before, so the checks below see only those
        // caused by the multiplier field.
        more.binding.multiplierInput.setText("1.5");
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        more.binding.multiplierInput.setText(".");
        // '.' sets the multiplier to 0 at once, without waiting.
        assertEquals(0f, AppSettings.calibrationMultiplier, 0f);
        more.binding.multiplierInput.setText("");
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        // There is no start 2900 ms after the last edit, but one after 3100 ms. Every edit
        // restarts the wait, and a burst of edits sends a single ACTION_SETTINGS_CHANGED.
        assertNull(nextService());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("ACTION_SETTINGS_CHANGED", nextService().getAction());
        assertNull(nextService());
        more.binding.updateFrequencyInput.setText("25");
        // Stored on each change without a wait; an empty field gives 10.
        assertEquals(25, app.getSharedPreferences("shared_preferences", 0).getInt("update_frequency_key", 0));
        more.binding.updateFrequencyInput.setText("");
        assertEquals(10, AppSettings.updateFrequency);
    }

    @Test
    public void settingsDialogsAndLinks() {
        MoreFragment more = tab(6, MoreFragment.class);
        more.binding.licensesText.performClick();
        android.app.Dialog licences = ShadowDialog.getLatestDialog();
        assertTrue(licences.isShowing());
        // The licences dialog closes through its own button.
        licences.findViewById(R.id.button).performClick();
        assertFalse(licences.isShowing());

        more.binding.websiteText.performClick();
        AlertDialog site = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(site.isShowing());
        assertEquals("Close", site.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        more.binding.batterySettingsButton.performClick();
        // One tap starts two activities, popped in start order: the battery optimization list,
        // then the request for this app.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivity().getAction());
        more.binding.systemAppSettingsButton.performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        // The app's details page is addressed with a 'package:' URI.
        assertEquals("package:" + app.getPackageName(), info.getDataString());
        more.binding.guideButton.performClick();
        assertEquals(DokiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        more.binding.setupDialogButton.performClick();
        // show commits its transaction later, so the looper is idled before the sheet is looked up
        // by the tag MainActivity also uses.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("WelcomeBottomSheet") instanceof WelcomeBottomSheet);
    }

    @Test
    public void widgetChipsStoredAndPreviewRedrawn() {
        WidgetSettingsFragment widget = tab(5, WidgetSettingsFragment.class);
        // The preview's first child is the drawn widget; a new child after a chip tap means the
        // preview was rebuilt.
        FrameLayout preview = (FrameLayout) widget.binding.previewInclude.previewContainer;
        View before = preview.getChildAt(0);
        widget.binding.smallChip.performClick();
        assertEquals(1, app.getSharedPreferences("shared_preferences", 0).getInt("widget_design", 0));
        assertNotSame(before, preview.getChildAt(0));
        widget.binding.wallpaperColorChip.performClick();
        assertTrue(AppSettings.dynamicColors);
        assertTrue(app.getSharedPreferences("shared_preferences", 0).getBoolean("wallpaper_color", false));
        // The goal and cookie chips toggle from their defaults: goal off, cookies on.
        widget.binding.goalChip.performClick();
        assertFalse(app.getSharedPreferences("shared_preferences", 0).getBoolean("goal_activated", true));
        widget.binding.cookiesChip.performClick();
        assertTrue(AppSettings.showCookies);

        // There is one chip per saved trek, built from the Alps trek saved in setUp.
        CompoundButton trekChip = (CompoundButton) widget.binding.textSelectionTreksGroup.getChildAt(0);
        assertEquals("Alps", trekChip.getText().toString());
        trekChip.performClick();
        assertTrue(StepStorage.loadTreks(app).get(0).showOnWidget);

        widget.binding.extendedFab.performClick();
        // The FAB requests a pinned widget; with pinning allowed, one MyWidget id exists
        // afterwards.
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, MyWidget.class)).length);
    }
}
