package com.galberio.stepcounter2;

import android.app.Application;
import android.content.Context;

import components.ComponentRegistry;

import java.lang.ref.WeakReference;

public class MyApp extends Application {

    public static MyApp instance;

    /**
     * Throws NullPointerException if called before onCreate has set the instance.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public final void onCreate() {
        // Set first, so getContext works for anything that runs during the mode update below.
        instance = this;
        // Switch to mode 2 and apply it to every registered component
        if (ComponentRegistry.mode != 2) {
            ComponentRegistry.mode = 2;
            // The lock is held while walking the registry list. Cleared weak references are
            // skipped.
            synchronized (ComponentRegistry.instancesLock) {
                for (WeakReference<ComponentRegistry> reference : ComponentRegistry.instances) {
                    ComponentRegistry componentRegistry = reference.get();
                    if (componentRegistry != null) {
                        componentRegistry.applyMode();
                    }
                }
            }
        }
        super.onCreate();
    }
}
