/*
 * Connects a card item layout to the BarSettingsBinding superclass. The layout is a FrameLayout
 * root holding a card, a name, buttons, a switch, a bar and several text views. The public
 * constructor has mapBindings fill a 13-slot array from the view tree using sViewsWithIds. The
 * private constructor casts ten of those views and hands them to the superclass. The dirty-flag
 * methods share dirtyFlags under the instance lock, and a binding pass evaluates nothing and only
 * clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.galberio.stepcounter2.R;

public final class ItemCardBinding extends BarSettingsBinding {

    /**
     * Slot numbers for each id in the mapBindings array. Slot 0 is the root, so cardview is 1 and
     * tvCreatedOn is 12, for 13 slots in all.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.cardview, 1);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvName, 2);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.btnDetails, 3);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.btnEdit, 4);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.switchActive, 5);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.layoutBar, 6);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.bar, 7);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvDescription, 8);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvSteps, 9);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvDistance, 10);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvDuration, 11);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvCreatedOn, 12);
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor sets it to 1, and
     * executeBindings sets it to 0.
     */
    public long dirtyFlags = -1L;

    public ItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 13 slots: the root plus the twelve ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the id names in alphabetical order, not slot order: bar from slot 7
        // comes first and tvSteps from slot 9 last. tvDuration and tvCreatedOn fill slots 11 and
        // 12 but are not passed on here. A view absent from the layout gives a null argument
        // rather than an error.
        super(bindingComponent, root
            , (com.galberio.stepcounter2.ui.Bar) bindings[7]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // Lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind is still pending; the lock matches the one used by the
            // writers.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only clears the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules a later pass that runs executeBindings.
        requestRebind();
    }

    // The layout declares no variables and observes no fields.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }
}
