/*
 * Connects the settings screen layout to SettingsFragmentBindingBase. The layout is a ScrollView
 * root with buttons, switches, text inputs, a toggle group and text views. The public constructor
 * has mapBindings gather 33 slots from the view tree. The private constructor casts sixteen of
 * those slots and passes them in the base constructor's parameter order. dirtyFlags, guarded by
 * the instance lock, records whether a rebind is pending, and a binding pass only clears it
 * because the layout has no expressions.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public final class SettingsFragmentBinding extends SettingsFragmentBindingBase {

    /**
     * Assigns slots 1 to 32 to the layout's ids. Slot 0 is kept for the root, which is why
     * mapBindings is asked for 33 slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.linearLayout4, 1);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.cvStoppedWorking, 2);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.linearLayout6, 3);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.button_guide, 4);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.buttonSetupDialog, 5);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.cardView3, 6);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.linearLayout5, 7);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.textView7, 8);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.buttonErrorBatteryOptimization, 9);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.switchBattery, 10);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.textView5, 11);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.buttonErrorActivityRecognition, 12);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.switchActivityRecognition, 13);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.textView52, 14);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.switchNotification, 15);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.buttonBatterySettings, 16);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.buttonSystemAppSettings, 17);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.cardView222, 18);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.textView19, 19);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.onOffService, 20);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.textView102, 21);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.toggleButtonGroupUnits, 22);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.toggleButtonMetric, 23);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.toggleButtonImperial, 24);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tilMultiplier, 25);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tietMultiplier, 26);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tilUpdateFrequency, 27);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tietUpdateFrequency, 28);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvVersion, 29);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvDevelopedBy, 30);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.textView15, 31);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.textView8, 32);
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor sets it to 1.
     */
    public long dirtyFlags = -1L;

    public SettingsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Views with ids outside sViewsWithIds are not collected, and a listed id that is absent
        // from the layout leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    private SettingsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view reaches its field only by its position here. The first argument, slot 16
        // (buttonBatterySettings), becomes batterySettingsButton, and slot 20 (onOffService)
        // becomes serviceSwitch. Containers, labels, the two toggle buttons and the two text input
        // layouts, for example slots 1, 23 and 25, are mapped but not passed on. A view of another
        // type throws ClassCastException, and an absent view passes null.
        super(bindingComponent, root, (com.google.android.material.button.MaterialButton) bindings[16],
            (com.google.android.material.button.MaterialButton) bindings[12], (com.google.android.material.button.MaterialButton) bindings[9],
            (com.google.android.material.button.MaterialButton) bindings[4], (com.google.android.material.button.MaterialButton) bindings[5],
            (com.google.android.material.button.MaterialButton) bindings[17], (com.google.android.material.materialswitch.MaterialSwitch) bindings[20],
            (com.google.android.material.materialswitch.MaterialSwitch) bindings[13], (com.google.android.material.materialswitch.MaterialSwitch) bindings[10],
            (com.google.android.material.materialswitch.MaterialSwitch) bindings[15], (android.widget.TextView) bindings[31],
            (android.widget.TextView) bindings[32], (com.google.android.material.textfield.TextInputEditText) bindings[26],
            (com.google.android.material.textfield.TextInputEditText) bindings[28], (com.google.android.material.button.MaterialButtonToggleGroup) bindings[22],
            (android.widget.TextView) bindings[29]
            );
        ((ScrollView) bindings[0]).setTag(null);
        // Stores the binding on the root under R.id.dataBinding so the library can look it up from
        // the view.
        root.setTag(com.galberio.stepcounter2.R.id.dataBinding, this);
        // Sets the dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a rebind is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so the pass only resets the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules a later pass rather than binding inline.
        requestRebind();
    }

    // The layout declares no variables and observes no fields.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change marks the binding dirty.
        return false;
    }
}
