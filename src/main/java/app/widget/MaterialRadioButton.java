/*
 * Radio button that can tint itself from the Material theme. The constructor wraps the context in
 * a theme overlay, applies any buttonTint from XML and reads useMaterialThemeColors. When the
 * button is attached to a window, the theme tint is applied only if that flag is on and no tint
 * list is set yet. setUseMaterialThemeColors switches between the theme tint list, built on first
 * use and then reused, and no tint at all.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * The rows pair by index with the colors built in getMaterialThemeColorsTintList. A negative
     * id means the state must be absent, and ColorStateList uses the first matching row, so each
     * enabled/checked combination hits exactly one row.
     */
    public static final int[][] STATE_LIST = new int[][]{new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Cached theme tint list, created on first request by getMaterialThemeColorsTintList.
     */
    public ColorStateList themeTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // The overlay is applied before the superclass constructor runs, so the inherited view
        // resolves its styling from the wrapped context.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, com.galberio.stepcounter2.R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
        Context themedContext = this.getContext();
        // Reads attributes through getContext(), the wrapped context, so values from the theme
        // overlay are seen.
        TypedArray typedArray = themedContext.obtainStyledAttributes(attrs, R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, com.galberio.stepcounter2.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Only an explicit buttonTint is applied here; without one, the tint list is left as the
        // superclass set it.
        if(typedArray.hasValue(R.styleable.MaterialRadioButton_buttonTint)){
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, typedArray, R.styleable.MaterialRadioButton_buttonTint));
        }
        this.useMaterialThemeColors = typedArray.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // Frees the TypedArray once both values have been read; it must not be used after this.
        typedArray.recycle();

    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on the first call and reused afterwards, so all four colors are resolved only
        // once.
        if (this.themeTintList == null) {
            int activatedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int onSurfaceColor = MaterialColors.getColor(this, com.galberio.stepcounter2.R.attr.colorOnSurface);
            int surfaceColor = MaterialColors.getColor(this, com.galberio.stepcounter2.R.attr.colorSurface);
            int[] colors = new int[STATE_LIST.length];
            // layer draws the second color over the surface at the given alpha. Enabled and
            // checked uses the full activated color, enabled and unchecked uses on-surface at
            // 0.54, and both disabled states use on-surface at 0.38.
            colors[0] = MaterialColors.layer(surfaceColor, activatedColor, 1.0f);
            colors[1] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.54f);
            colors[2] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f);
            colors[3] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f);
            this.themeTintList = new ColorStateList(STATE_LIST, colors);
        }
        return this.themeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Waits until attachment so the check runs after any tint set during construction or
        // inflation.
        if (this.useMaterialThemeColors) {
            ColorStateList colorStateList = CompoundButtonCompat.getButtonTintList(this);
            // An existing tint, such as one from buttonTint in the constructor, takes precedence
            // over the theme colors.
            if (colorStateList == null){
                this.setUseMaterialThemeColors(true);
            }
        }

    }

    public void setUseMaterialThemeColors(boolean useColors) {
        this.useMaterialThemeColors = useColors;
        // Passing false sets a null tint list, which removes any tint, including one that came
        // from buttonTint.
        ColorStateList colorStateList = useColors ? this.getMaterialThemeColorsTintList() : null;
        CompoundButtonCompat.setButtonTintList(this, colorStateList);
    }
}
