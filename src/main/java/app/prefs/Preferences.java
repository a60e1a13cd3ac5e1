/*
 * Writes one boolean to the named SharedPreferences file with commit(), which returns only after
 * the value is stored.
 */
package app.prefs;

import android.content.Context;

/**
 * The app's helper that stores one boolean in the named preferences file.
 */
public final class Preferences {
    public static void putBoolean(Context context, String name, int mode, String key, boolean value) {
        context.getSharedPreferences(name, mode).edit().putBoolean(key, value).commit();
    }
}
