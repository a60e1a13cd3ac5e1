/*
 * Abstract holder for a CoordinatorLayout screen with twelve chips in four chip groups, an
 * extended floating action button and an included preview binding. A subclass maps the layout and
 * passes every view to the constructor in declaration order. The constructor keeps each one in a
 * public final field.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class MainChipsBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public final Chip bearChip;

    public final Chip caloriesChip;

    public final Chip cookiesChip;

    public final Chip defaultColorChip;

    public final Chip distanceChip;

    public final Chip fullSizeChip;

    public final Chip goalChip;

    public final Chip minutesChip;

    public final Chip smallChip;

    public final Chip spiralChip;

    public final Chip tinyChip;

    public final Chip wallpaperColorChip;

    public final ChipGroup colorGroup;

    public final ChipGroup styleGroup;

    public final ChipGroup textSelectionGroup;

    public final ChipGroup textSelectionTreksGroup;

    public final CoordinatorLayout rootLayout;

    public final ExtendedFloatingActionButton extendedFab;

    /**
     * WidgetConfigBinding passes null here when the preview include is absent, so read this field
     * with a null check.
     */
    public final WidgetPreviewBinding previewInclude;

    /**
     * The twelve chips come first, then the four groups, the root, the fab and the preview.
     * Because the chips share a type, swapping two positions compiles but binds the wrong view.
     */
    public MainChipsBinding(Object _bindingComponent, View _root,
        Chip bearChip, Chip caloriesChip, Chip cookiesChip,
        Chip defaultColorChip, Chip distanceChip, Chip fullSizeChip,
        Chip goalChip, Chip minutesChip, Chip smallChip,
        Chip spiralChip, Chip tinyChip, Chip wallpaperColorChip,
        ChipGroup colorGroup, ChipGroup styleGroup, ChipGroup textSelectionGroup,
        ChipGroup textSelectionTreksGroup, CoordinatorLayout rootLayout, ExtendedFloatingActionButton extendedFab,
        WidgetPreviewBinding previewInclude
    ) {
        // No observable fields are tracked, so onFieldChange in subclasses has nothing to handle.
        super(_bindingComponent, _root, 0);
        this.bearChip = bearChip;
        this.caloriesChip = caloriesChip;
        this.cookiesChip = cookiesChip;
        this.defaultColorChip = defaultColorChip;
        this.distanceChip = distanceChip;
        this.fullSizeChip = fullSizeChip;
        this.goalChip = goalChip;
        this.minutesChip = minutesChip;
        this.smallChip = smallChip;
        this.spiralChip = spiralChip;
        this.tinyChip = tinyChip;
        this.wallpaperColorChip = wallpaperColorChip;
        this.colorGroup = colorGroup;
        this.styleGroup = styleGroup;
        this.textSelectionGroup = textSelectionGroup;
        this.textSelectionTreksGroup = textSelectionTreksGroup;
        this.rootLayout = rootLayout;
        this.extendedFab = extendedFab;
        this.previewInclude = previewInclude;
    }
}
