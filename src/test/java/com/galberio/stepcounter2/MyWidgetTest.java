/*
 * Renders MyWidget through Robolectric's AppWidgetManager shadow with 5000 steps today and two
 * treks, only one flagged for the widget. It checks the text, progress bar, trek rows and click
 * intents across the five styles. setUp marks the service as running and creates one widget
 * instance. refresh() sets a style and sends the widget-click broadcast so the widget redraws, and
 * view() finds child views in the widget's current rendering.
 */
package com.galberio.stepcounter2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.data.AppState;
import app.data.ToggleItem;
import app.prefs.AppSettings;

import com.galberio.stepcounter2.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyWidgetTest {
    Application app;
    ShadowAppWidgetManager widgets;
    int id;

    @Before
    public void setUp() throws Exception {
        TestState.reset();
        app = RuntimeEnvironment.getApplication();
        CounterService.running = true;
        AppState.getToday().steps = 5000;
        ToggleItem trek = new ToggleItem();
        trek.name = "Walk";
        trek.showOnWidget = true;
        // An unnamed trek without showOnWidget comes first, and the single row checked below shows
        // it is left out.
        AppState.getTreks().add(new ToggleItem());
        AppState.getTreks().add(trek);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Recreating views on every update makes lookups after refresh() see the new layout,
        // including views that a new style drops.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        id = widgets.createWidget(MyWidget.class, R.layout.widget_full_size);
    }

    View view(int viewId) {
        return widgets.getViewFor(id).findViewById(viewId);
    }

    String text() {
        return ((TextView) view(R.id.text)).getText().toString();
    }

    String click(int viewId) {
        view(viewId).performClick();
        return shadowOf(app).getNextStartedService().getAction();
    }

    void refresh(int style) {
        AppSettings.widgetStyle = style;
        app.sendBroadcast(new Intent("ACTION_WIDGET_CLICKED"));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void fullSizeWidget() {
        // 5000 steps against the default goal of 10000 gives 50% with 5000 left, and 3.5 km
        // matches the same step length of about 0.7 m.
        assertEquals("5000 steps   50%   5000 left\n0 min   3.5\u00a0km   190\u00a0kcal", text());
        assertEquals(50, ((ProgressBar) view(R.id.ProgressBar)).getProgress());
        LinearLayout treks = (LinearLayout) view(R.id.trekLayout);
        assertEquals(1, treks.getChildCount());
        assertTrue(((TextView) treks.getChildAt(0)).getText().toString().startsWith("Walk:   0 steps"));
        // While the service runs, tapping the body opens MainActivity; once it stops, the same tap
        // starts the service instead.
        view(R.id.layout).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ACTION_PAUSE_COUNTER", click(R.id.pause));
        // Turning counting off and redrawing makes the pause button send the resume action.
        AppSettings.setCounting(app, false);
        refresh(0);
        assertEquals("ACTION_RESUME_COUNTER", click(R.id.pause));
    }

    @Test
    public void stylesAndStoppedService() {
        refresh(1);
        assertTrue(text().startsWith("5000 steps   50%"));
        assertNotNull(view(R.id.pause));
        refresh(2);
        // Style 2 colors the text with the secondary color and has no pause button.
        assertEquals(ContextCompat.getColor(app, R.color.colorSecondary), ((TextView) view(R.id.text)).getCurrentTextColor());
        assertNull(view(R.id.pause));
        refresh(3);
        // Style 3 draws its background as a bitmap, and style 4 shows the bare count.
        assertTrue(((ImageView) view(R.id.background)).getDrawable() instanceof BitmapDrawable);
        refresh(4);
        assertEquals("5000", text());
        CounterService.running = false;
        refresh(0);
        // With the service not running, the widget asks for it to be started and hides the trek
        // rows.
        assertEquals("Start Background Service", text());
        assertEquals(View.GONE, view(R.id.trekLayout).getVisibility());
        assertEquals("ACTION_ACTIVATE_AND_START", click(R.id.layout));
    }
}
