package androidx.fragment.app;

import android.content.Context;

/**
 * The app's helper that stores one boolean in the named preferences file.
 */
public final class u0 {
    public static void e(Context context, String name, int mode, String key, boolean value) {
        context.getSharedPreferences(name, mode).edit().putBoolean(key, value).commit();
    }
}
