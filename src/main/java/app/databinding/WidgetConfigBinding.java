/*
 * Concrete MainChipsBinding for the widget configuration screen, a CoordinatorLayout with 36
 * binding slots. The public constructor runs mapBindings once. The private one hands the chips,
 * chip groups, root, floating action button and a preview binding built by bindPreview to the base
 * class, then tags the root and calls invalidateAll. The radio groups, radio buttons, cards and
 * text views in the layout are mapped but get no field in the base class. With no variables or
 * observed fields, executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.galberio.stepcounter2.R;

public final class WidgetConfigBinding extends MainChipsBinding {

    /**
     * The ids take slots 1 to 35 and slot 0 is the root CoordinatorLayout, which is why
     * mapBindings is asked for 36 slots.
     */
    public static final SparseIntArray viewIdIndexes;

    static {
        (viewIdIndexes = new SparseIntArray())
            .put(R.id.includePreview, 1);
        viewIdIndexes.put(R.id.extended_fab, 2);
        viewIdIndexes.put(R.id.textView33, 3);
        viewIdIndexes.put(R.id.cardView222, 4);
        viewIdIndexes.put(R.id.textView6222, 5);
        viewIdIndexes.put(R.id.textView622, 6);
        viewIdIndexes.put(R.id.textView6, 7);
        viewIdIndexes.put(R.id.imageButton3, 8);
        viewIdIndexes.put(R.id.radioGroup, 9);
        viewIdIndexes.put(R.id.rbFullSize, 10);
        viewIdIndexes.put(R.id.rbSmall, 11);
        viewIdIndexes.put(R.id.rbTiny, 12);
        viewIdIndexes.put(R.id.textView31, 13);
        viewIdIndexes.put(R.id.cvColor, 14);
        viewIdIndexes.put(R.id.tvColor1, 15);
        viewIdIndexes.put(R.id.tvColor2, 16);
        viewIdIndexes.put(R.id.radioGroupColor, 17);
        viewIdIndexes.put(R.id.rbColor1, 18);
        viewIdIndexes.put(R.id.rbColor2, 19);
        viewIdIndexes.put(R.id.cgWidgetStyle, 20);
        viewIdIndexes.put(R.id.cFullSize, 21);
        viewIdIndexes.put(R.id.cSmall, 22);
        viewIdIndexes.put(R.id.cTiny, 23);
        viewIdIndexes.put(R.id.cSpiral, 24);
        viewIdIndexes.put(R.id.cBear, 25);
        viewIdIndexes.put(R.id.cgWidgetColor, 26);
        viewIdIndexes.put(R.id.cDefaultColor, 27);
        viewIdIndexes.put(R.id.cWallpaperColor, 28);
        viewIdIndexes.put(R.id.cgWidgetTextSelection, 29);
        viewIdIndexes.put(R.id.cGoal, 30);
        viewIdIndexes.put(R.id.cMinutes, 31);
        viewIdIndexes.put(R.id.cDistance, 32);
        viewIdIndexes.put(R.id.cCalories, 33);
        viewIdIndexes.put(R.id.cCookies, 34);
        viewIdIndexes.put(R.id.cgWidgetTextSelectionTreks, 35);
    }

    public long dirtyFlags;

    public WidgetConfigBinding(DataBindingComponent component, View view) {
        // mapBindings must run before the super call can receive the views, and Java allows that
        // only inside the this() argument, so the array is built here once.
        this(component, view, ViewDataBinding.mapBindings(component, view, 36, null, viewIdIndexes));
    }

    // Views are mapped once and handed to the super constructor
    private WidgetConfigBinding(DataBindingComponent component, View view, Object[] objArray) {
        // Slots map to fields as 25 bear, 33 calories, 34 cookies, 27 defaultColor, 32 distance,
        // 21 fullSize, 30 goal, 31 minutes, 22 small, 24 spiral, 23 tiny and 28 wallpaperColor.
        // The groups are 26 color, 20 style, 29 textSelection and 35 textSelectionTreks, then 0
        // root, 2 fab and 1 preview.
        super(component, view,
            (Chip) objArray[25],
            (Chip) objArray[33],
            (Chip) objArray[34],
            (Chip) objArray[27],
            (Chip) objArray[32],
            (Chip) objArray[21],
            (Chip) objArray[30],
            (Chip) objArray[31],
            (Chip) objArray[22],
            (Chip) objArray[24],
            (Chip) objArray[23],
            (Chip) objArray[28],
            (ChipGroup) objArray[26],
            (ChipGroup) objArray[20],
            (ChipGroup) objArray[29],
            (ChipGroup) objArray[35],
            (CoordinatorLayout) objArray[0],
            (ExtendedFloatingActionButton) objArray[2],
            bindPreview(objArray[1])
        );
        // The invalidateAll call at the end of this constructor overwrites this with 1.
        this.dirtyFlags = -1L;

        Chip cBear = (Chip) objArray[25];
        Chip cCalories = (Chip) objArray[33];
        Chip cCookies = (Chip) objArray[34];
        Chip cDefaultColor = (Chip) objArray[27];
        Chip cDistance = (Chip) objArray[32];
        Chip cFullSize = (Chip) objArray[21];
        Chip cGoal = (Chip) objArray[30];
        Chip cMinutes = (Chip) objArray[31];
        Chip cSmall = (Chip) objArray[22];
        Chip cSpiral = (Chip) objArray[24];
        Chip cTiny = (Chip) objArray[23];
        Chip cWallpaperColor = (Chip) objArray[28];
        MaterialCardView cardView222 = (MaterialCardView) objArray[4];
        ChipGroup cgWidgetColor = (ChipGroup) objArray[26];
        ChipGroup cgWidgetStyle = (ChipGroup) objArray[20];
        ChipGroup cgWidgetTextSelection = (ChipGroup) objArray[29];
        ChipGroup cgWidgetTextSelectionTreks = (ChipGroup) objArray[35];
        CoordinatorLayout rootLayout = (CoordinatorLayout) objArray[0];
        MaterialCardView cvColor = (MaterialCardView) objArray[14];
        ExtendedFloatingActionButton extendedFab = (ExtendedFloatingActionButton) objArray[2];
        ImageButton imageButton3 = (ImageButton) objArray[8];

        RadioGroup radioGroup = (RadioGroup) objArray[9];
        RadioGroup radioGroupColor = (RadioGroup) objArray[17];
        RadioButton rbColor1 = (RadioButton) objArray[18];
        RadioButton rbColor2 = (RadioButton) objArray[19];
        RadioButton rbFullSize = (RadioButton) objArray[10];
        RadioButton rbSmall = (RadioButton) objArray[11];
        RadioButton rbTiny = (RadioButton) objArray[12];
        TextView textView31 = (TextView) objArray[13];
        TextView textView33 = (TextView) objArray[3];
        TextView textView6 = (TextView) objArray[7];
        TextView textView622 = (TextView) objArray[6];
        TextView textView6222 = (TextView) objArray[5];
        TextView tvColor1 = (TextView) objArray[15];
        TextView tvColor2 = (TextView) objArray[16];

        // Resets the root's plain tag before the binding is stored under R.id.dataBinding.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    // Binds the included preview layout, or returns null when it is absent
    private static WidgetPreviewBinding bindPreview(Object includePreview) {
        // The method is static because it runs inside the super call, before this exists. Slot 1
        // holds the include's root view itself, not a binding, because no IncludedLayouts are
        // passed to mapBindings.
        if (
            (includePreview != null)
        ) {
            View includeView = (View) includePreview;
            // Throws ClassCastException if the included root is not a LinearLayout.
            LinearLayout previewRoot = (LinearLayout) includeView;
            // Searches the include's children for layoutPreview; the root itself is not a
            // candidate.
            FrameLayout layoutPreview =
                ViewBindings.findChildViewById(includeView, R.id.layoutPreview);

            if (layoutPreview == null) {
                // Resolves the id to its resource name so the message says which view is missing;
                // the exception stops construction of the whole binding.
                String missingId = includeView.getResources().getResourceName(R.id.layoutPreview);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            // The LinearLayout is passed as both the first and second argument, with the found
            // frame last.
            return new WidgetPreviewBinding(previewRoot, previewRoot, layoutPreview);
        } else {
            // A null here leaves previewInclude null in the base class.
            return null;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view is written here, so clearing the flag completes the rebind.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // invalidateAll sets the flag to 1 and executeBindings sets it to 0, so this is true
            // only between the two calls.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is ever used, since the layout has no variables to track.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    // The layout declares no variables and observes no fields.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // True for any id, so callers never learn that a variable is unknown.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever requests a rebind.
        return false;
    }
}
