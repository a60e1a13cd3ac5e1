/*
 * Keeps the Application in a static field so that getContext can return the application context
 * anywhere, which works only after onCreate has run; forces night mode at startup.
 */
package com.galberio.stepcounter2;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

public class MyApp extends Application {

    public static MyApp instance;

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public final void onCreate() {
        instance = this;
        // Switch every AppCompat component to night mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        super.onCreate();
    }
}
