package app.ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

/**
 * Utilities for selecting ripple colors (ripple colors and background colors)
 * given a state list for ripple colors.
 */
public final class RippleColors {

    /**
     * Each array is a state set for ColorStateList lookups. Entries list required state attribute
     * ids.
     */
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    public static final int[] STATE_FOCUSED = {android.R.attr.state_focused};
    public static final int[] STATE_SELECTED_PRESSED = {android.R.attr.state_selected,
            android.R.attr.state_pressed};
    public static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    public static final int[] STATE_ENABLED_PRESSED = {android.R.attr.state_enabled,
            android.R.attr.state_pressed};

    public static final String TAG = RippleColors.class.getSimpleName();

    /**
     * Creates a ripple color state list that will have double the alpha value of the original
     * color state for different interaction states.
     */
    public static ColorStateList createRippleColorStateList(ColorStateList rippleColor) {
        // Double the alpha of each color
        final int[][] rippleColorStateToStateListMap = new int[3][];
        // Entry order matters because ColorStateList returns the first state set that matches. The
        // StateSet.NOTHING entry matches every state, so it must stay last or it hides the others.
        final int[] rippleColors = new int[3];
        int i = 0;

        rippleColorStateToStateListMap[i] = STATE_SELECTED;
        // The selected entry takes the color that the source list gives for selected plus pressed.
        rippleColors[i] = getRippleColorForState(rippleColor, STATE_SELECTED_PRESSED);
        i++;

        rippleColorStateToStateListMap[i] = STATE_FOCUSED;
        rippleColors[i] = getRippleColorForState(rippleColor, STATE_FOCUSED);
        i++;

        // This catch-all entry uses the pressed color, so every unselected, unfocused state
        // ripples with it.
        rippleColorStateToStateListMap[i] = StateSet.NOTHING;
        rippleColors[i] = getRippleColorForState(rippleColor, STATE_PRESSED);

        return new ColorStateList(rippleColorStateToStateListMap, rippleColors);
    }

    /**
     * Get a color from a color state list for a particular state, and multiply it's alpha value by
     * two.
     */
    public static int getRippleColorForState(ColorStateList rippleColor, int[] state) {
        // A null list yields transparent. Its alpha doubles to 0, so the result stays fully transparent.
        int color = Color.TRANSPARENT;
        if (rippleColor != null) {
            color = rippleColor.getColorForState(state, rippleColor.getDefaultColor());
        }
        // Alpha is doubled and capped at 255. For example, alpha 102 becomes 204, and alpha 144
        // would be 288, so it is clamped to 255.
        return ColorUtils.setAlphaComponent(color, Math.min(2 * Color.alpha(color), 255));
    }

    /**
     * Returns the given color state list, or a transparent one if it is null.
     * <p>
     * On API 27 and below, a warning is logged when the default color is transparent while the
     * enabled and pressed color is not.
     */
    public static ColorStateList ensureOpaqueDefault(ColorStateList rippleColor) {
        if (rippleColor != null) {
            // The warning is only logged, and only on API 27 or lower. A non-null list is returned
            // unchanged either way.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Color.alpha(rippleColor.getDefaultColor()) == 0
                    && Color.alpha(rippleColor.getColorForState(STATE_ENABLED_PRESSED, Color.TRANSPARENT)) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be "
                        + "used to finish ripple animations.");
            }
            return rippleColor;
        }

        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    /**
     * Returns whether a state is both enabled and interactive (focused, pressed or hovered).
     */
    public static boolean isEnabledAndInteractive(int[] state) {
        boolean enabled = false;
        boolean interactive = false;
        // The order of the entries does not matter. An empty array returns false. Only exact
        // positive attribute ids match, so any other value counts as neither.
        for (int s : state) {
            if (s == android.R.attr.state_enabled) {
                enabled = true;
            } else if (s == android.R.attr.state_focused
                    || s == android.R.attr.state_pressed
                    || s == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
}
