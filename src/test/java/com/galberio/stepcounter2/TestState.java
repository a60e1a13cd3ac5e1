/*
 * Restores static state shared between Robolectric tests. AppSettings' writable static fields go
 * back to the values first recorded for them. The DatabaseHelper singleton, AppState's caches, the
 * CounterService running flag and the registered PausableFragments are all cleared.
 */
package com.galberio.stepcounter2;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import app.data.AppState;
import app.data.DatabaseHelper;
import app.prefs.AppSettings;
import app.stepcounter.ui.PausableFragment;

/**
 * Robolectric keeps the app's static fields from one test to the next: call reset() in @Before so
 * each test starts as a fresh install (default settings, no cached records, no database handle).
 */
public final class TestState {
    /**
     * Holds the value each AppSettings field had the first time reset() ran in this JVM, so it
     * holds true defaults only if that first call comes before anything changes AppSettings.
     */
    private static final Map<Field, Object> DEFAULTS = new HashMap<>();

    public static void reset() throws Exception {
        for (Field field : AppSettings.class.getDeclaredFields()) {
            // Only non-final static fields can carry state from one test to the next, so the
            // others are skipped.
            if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
            if (!DEFAULTS.containsKey(field)) DEFAULTS.put(field, field.get(null));
            field.set(null, DEFAULTS.get(field));
        }
        // The singleton field is private, so it is cleared through reflection so that the next
        // test does not receive the previous test's helper.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppState.today = null;
        AppState.currentHour = null;
        AppState.treks = null;
        CounterService.running = false;
        // Fragments from an earlier test's activity would otherwise stay registered and receive
        // updateAll() calls.
        PausableFragment.activeFragments.clear();
    }

    /** Marks the welcome as done and the rating as asked, so MainActivity opens on its tabs alone. */
    public static void skipWelcome(Context context) {
        context.getSharedPreferences("shared_preferences", 0).edit()
                .putBoolean("welcome_done", true).putBoolean("rating_shown", true).commit();
    }
}
