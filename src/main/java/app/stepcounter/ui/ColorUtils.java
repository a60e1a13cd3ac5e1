/*
 * Picks the three colors of the step notification: layout background, progress-bar tint, and text
 * or icon color. Each one starts from an app color resource. On API 31 and later with dynamic
 * colors on, it switches to a system accent palette entry. It then blends in red based on the
 * counting setting and the service's running flag.
 */
package app.stepcounter.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

import com.galberio.stepcounter2.CounterService;
import com.galberio.stepcounter2.MyApp;
import com.galberio.stepcounter2.R;
import com.google.android.material.color.MaterialColors;

import androidx.core.content.ContextCompat;

import app.prefs.AppSettings;

// Colors are tinted toward red unless the counter is running or the caller ignores its state.
public final class ColorUtils {

    /**
     * Passing true returns the base color unchanged, whatever the counter state;
     * NotificationBuilder passes false.
     */
    public static int backgroundColor(boolean ignoreCounterService) {
        int color = ContextCompat.getColor(MyApp.getContext(), R.color.md_theme_dark_surface);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppSettings.dynamicColors) {
            color = ContextCompat.getColor(MyApp.getContext(), android.R.color.system_accent2_800);
        }
        // Since && binds tighter than ||, this reads as ignore || (counting && running), so the
        // plain color needs both the setting on and the service running.
        if (ignoreCounterService || AppSettings.isCounting(MyApp.getContext()) && CounterService.running) {
            return color;
        }
        // MaterialColors.layer draws red at 20% alpha over the base color, giving the reddish
        // shade of the paused or stopped state.
        return MaterialColors.layer(color, Color.RED, 0.2f);
    }

    public static ColorStateList progressTint(boolean ignoreCounterService) {
        int color = ContextCompat.getColor(MyApp.getContext(), R.color.colorSecondary);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppSettings.dynamicColors) {
            color = ContextCompat.getColor(MyApp.getContext(), android.R.color.system_accent1_100);
        }
        // This is the same test as backgroundColor, inverted by De Morgan's law, so red is blended
        // in exactly when backgroundColor would blend it.
        if (!ignoreCounterService && (!AppSettings.isCounting(MyApp.getContext()) || !CounterService.running)) {
            color = MaterialColors.layer(color, Color.RED, 0.2f);
        }
        return ColorStateList.valueOf(color);
    }


    public static int textColor(boolean ignoreCounterService) {

        int color = ContextCompat.getColor(MyApp.getContext(), R.color.colorSecondary);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppSettings.dynamicColors) {
            color = ContextCompat.getColor(MyApp.getContext(), android.R.color.system_accent1_100);
        }
        if (!ignoreCounterService) {
            if (AppSettings.isCounting(MyApp.getContext()) && CounterService.running) {
                return color;
            }

            return MaterialColors.layer(color, Color.RED, 0.2f);
        }
        return color;
    }

}
