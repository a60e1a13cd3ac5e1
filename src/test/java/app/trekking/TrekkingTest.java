/*
 * Drives the trek page of MainActivity end to end. setUp stores one active trek with three timed
 * detail records, opens the activity on pager page 3 and captures the TrekkingFragment. The tests
 * then read its RecyclerView cards, edit through TrekkingBottomSheet and its TrekSettingsFragment
 * page, and check what StepStorage holds afterwards. ShadowLooper.idleMainLooper() follows each
 * action that commits fragments or posts work, because those steps only run when the main looper
 * is drained.
 */
package app.trekking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import app.common.TextInputDialog;
import app.data.AppState;
import app.data.StepStorage;
import app.data.ToggleItem;
import app.data.TrekDetail;

import com.galberio.stepcounter2.CounterService;
import com.galberio.stepcounter2.TestState;
import com.galberio.stepcounter2.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.ZonedDateTime;

@RunWith(RobolectricTestRunner.class)
public class TrekkingTest {
    Application app;
    MainActivity activity;
    TrekkingFragment treks;
    ToggleItem trek;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        app = RuntimeEnvironment.getApplication();
        TestState.skipWelcome(app);
        trek = new ToggleItem();
        trek.name = "Alps";
        trek.description = "Hut";
        trek.steps = 1200;
        trek.goal = 2400;
        trek.active = true;
        // saveTrek returns the stored id. It is kept on the trek because the detail rows and later
        // lookups key on it.
        trek.id = StepStorage.saveTrek(app, trek);
        // The three details start yesterday 12:00, yesterday 11:00 and two days ago 10:00 (i / 2
        // gives 0, 0, 1, and the hour drops by i). Each lasts five minutes and holds 100, 200 and
        // 300 steps.
        ZonedDateTime t = ZonedDateTime.now().minusDays(1).withHour(12);
        for (int i = 0; i < 3; i++) {
            TrekDetail d = new TrekDetail();
            d.trekId = trek.id;
            d.steps = 100 * (i + 1);
            d.start = t.minusDays(i / 2).minusHours(i);
            d.stop = d.start.plusMinutes(5);
            StepStorage.saveTrekDetail(d, app);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(com.galberio.stepcounter2.R.id.viewPager)).setCurrentItem(3);
        // Pending fragment transactions from the page switch must run before the fragment list is
        // scanned; otherwise treks stays null.
        ShadowLooper.idleMainLooper();
        for (Object f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof TrekkingFragment) treks = (TrekkingFragment) f;
    }

    /**
     * Depth-first, pre-order search for the first TextView whose text equals the string exactly.
     * Returns null when nothing matches, so a caller that clicks the result throws
     * NullPointerException.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }

    View card() {
        RecyclerView list = treks.binding.recyclerView;
        // A RecyclerView creates no child views until it is measured and laid out. The 1000 × 3000
        // bounds give room for the cards, and getChildAt(0) is the first card, or null when the
        // list is empty.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(0);
    }

    TrekkingBottomSheet openSheet() {
        // Acts on the first card only. The sheet is shown through a fragment transaction, hence
        // the idle before looking it up by tag.
        card().findViewById(com.galberio.stepcounter2.R.id.btnEdit).performClick();
        ShadowLooper.idleMainLooper();
        return (TrekkingBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("TrekkingBottomSheet");
    }

    @Test
    public void listAddSwitchAndOpen() {
        View card = card();
        assertNotNull(find(card, "Alps"));
        assertNotNull(find(card, "Hut"));
        assertNotNull(find(card, "1200 steps"));
        assertEquals(View.GONE, treks.binding.cardView.getVisibility());

        // With the static running flag set, the switch change is forwarded to the service as
        // ACTION_SETTINGS_CHANGED.
        CounterService.running = true;
        ((android.widget.CompoundButton) card.findViewById(com.galberio.stepcounter2.R.id.switchActive)).setChecked(false);
        assertFalse(StepStorage.loadTreks(app).get(0).active);
        assertEquals("ACTION_SETTINGS_CHANGED", shadowOf(app).getNextStartedService().getAction());

        treks.binding.addTrekButton.performClick();
        TextInputDialog dialog = (TextInputDialog) ShadowDialog.getLatestDialog();
        // The positive button stays disabled while the text field is empty.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        dialog.editText.setText("Coast");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // New treks are appended after the existing one, at index 1.
        assertEquals("Coast", StepStorage.loadTreks(app).get(1).name);
        assertEquals(2, treks.binding.recyclerView.getAdapter().getItemCount());

        TrekkingBottomSheet sheet = openSheet();
        // The sheet holds the very object in AppState's list, not a copy, and opens on its first
        // page.
        assertSame(AppState.getTreks().get(0), sheet.trek);
        assertEquals(0, sheet.binding.viewPager.getCurrentItem());
    }

    /**
     * Moving the sheet's pager to page 1 creates TrekSettingsFragment as a child fragment. Returns
     * null if it is still not attached after idling.
     */
    TrekSettingsFragment settings(TrekkingBottomSheet sheet) {
        sheet.binding.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        for (Object f : sheet.getChildFragmentManager().getFragments())
            if (f instanceof TrekSettingsFragment) return (TrekSettingsFragment) f;
        return null;
    }

    @Test
    public void sheetHistoryAndSettings() {
        TrekkingBottomSheet sheet = openSheet();
        TrekDetailsFragment details = (TrekDetailsFragment) sheet.getChildFragmentManager().getFragments().get(0);
        // The three stored details give 2 entries in the default view and 3 once chip5 is checked.
        assertEquals(2, details.binding.recyclerView.getAdapter().getItemCount());
        details.binding.chip5.setChecked(true);
        assertEquals(3, details.binding.recyclerView.getAdapter().getItemCount());

        TrekSettingsFragment s = settings(sheet);
        assertEquals("Alps", s.binding.tietName.getText().toString());
        // The save button stays hidden until a field is edited.
        assertEquals(View.GONE, s.binding.saveButton.getVisibility());
        s.binding.tietName.setText("Dolomites");
        s.binding.tietDescription.setText("Ridge");
        s.binding.tietGoal.setText("5000");
        // The goal is overwritten with a value above Integer.MAX_VALUE, yet the stored goal at the
        // end is 5000, so the oversized value never replaces it.
        s.binding.tietGoal.setText("50000000000");
        s.binding.tietNumberOfSteps.setText("90000000000");
        // The step count is also beyond the int range, so this save stores nothing: steps stay
        // 1200 and the button stays visible.
        s.binding.saveButton.performClick();
        assertEquals(View.VISIBLE, s.binding.saveButton.getVisibility());
        assertEquals(1200, trek(0).steps);
        s.binding.tietNumberOfSteps.setText("900");
        s.binding.saveButton.performClick();
        // A valid count is written at once into the shared AppState trek.
        assertEquals(900, trek(0).steps);
        s.binding.tietNumberOfSteps.setText("5");
        // Reset restores the count the sheet opened with, 1200, not the 900 saved since. The
        // stored count also ends at 1200.
        s.binding.resetButton.performClick();
        assertEquals("1200", s.binding.tietNumberOfSteps.getText().toString());
        s.binding.btnRecordExactHistory.performClick();
        // After dismissal and idling, storage holds the edited name, description and goal and the
        // exact-history flag, and the first card shows the new name.
        sheet.dismiss();
        ShadowLooper.idleMainLooper();
        ToggleItem stored = StepStorage.loadTreks(app).get(0);
        assertEquals("Dolomites", stored.name);
        assertEquals("Ridge", stored.description);
        assertEquals(5000, stored.goal);
        assertEquals(1200, stored.steps);
        assertTrue(stored.recordDetails);
        assertNotNull(find(card(), "Dolomites"));
    }

    ToggleItem trek(int i) {
        return AppState.getTreks().get(i);
    }

    @Test
    public void editedTrekDeletedAndRestoredWithDetails() {
        TrekSettingsFragment s = settings(openSheet());
        s.binding.tietName.setText("Dolomites");
        // Deletion takes two clicks: the first only relabels the button to Confirm.
        s.binding.btnDelete.performClick();
        assertEquals("Confirm", s.binding.btnDelete.getText().toString());
        s.binding.btnDelete.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(StepStorage.loadTreks(app).isEmpty());
        // Deleting a trek also removes its detail rows.
        assertTrue(StepStorage.loadTrekDetails(trek.id, app).isEmpty());
        assertEquals(0, treks.binding.recyclerView.getAdapter().getItemCount());
        // UNDO is searched from the window's decor view because it lies outside the fragment's own
        // view hierarchy.
        find(activity.getWindow().getDecorView(), "UNDO").performClick();
        ShadowLooper.idleMainLooper();
        // The restored trek keeps the unsaved name edit, and its three details come back under the
        // same trek.id.
        assertEquals("Dolomites", StepStorage.loadTreks(app).get(0).name);
        assertEquals(3, StepStorage.loadTrekDetails(trek.id, app).size());
        assertEquals(1, treks.binding.recyclerView.getAdapter().getItemCount());
    }
}
