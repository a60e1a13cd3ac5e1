/*
 * Stores the sixteen settings views a subclass passes in as public final fields, so callers reach
 * each control by name. It also tells ViewDataBinding that no observable fields are tracked. The
 * constructor is the only place the fields are set, and each view goes to the field at the same
 * parameter position.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the settings screen's views. Which view each field gets is fixed only by the argument
 * order in SettingsFragmentBinding.
 */
public abstract class SettingsFragmentBindingBase extends ViewDataBinding {
    /**
     * Number of observable fields the binding tracks. Zero matches the count passed to the
     * superclass constructor.
     */
    public static final int LOCAL_FIELD_COUNT;
    /**
     * Receives the buttonBatterySettings view, slot 16 in SettingsFragmentBinding.
     */
    public final com.google.android.material.button.MaterialButton batterySettingsButton;
    public final com.google.android.material.button.MaterialButton activityRecognitionErrorButton;
    public final com.google.android.material.button.MaterialButton batteryOptimizationErrorButton;
    /**
     * Receives the button_guide view, slot 4.
     */
    public final com.google.android.material.button.MaterialButton guideButton;
    public final com.google.android.material.button.MaterialButton setupDialogButton;
    public final com.google.android.material.button.MaterialButton systemAppSettingsButton;
    /**
     * Receives the onOffService view from slot 20, even though the id name differs.
     */
    public final com.google.android.material.materialswitch.MaterialSwitch serviceSwitch;
    /**
     * Receives switchActivityRecognition from slot 13; the matching error button comes from slot
     * 12.
     */
    public final com.google.android.material.materialswitch.MaterialSwitch activityRecognitionSwitch;
    public final com.google.android.material.materialswitch.MaterialSwitch batterySwitch;
    public final com.google.android.material.materialswitch.MaterialSwitch notificationSwitch;
    /**
     * licensesText is textView15 and websiteText textView8.
     */
    public final android.widget.TextView licensesText;
    public final android.widget.TextView websiteText;
    /**
     * The multiplier and update-frequency inputs come from tietMultiplier (slot 26) and
     * tietUpdateFrequency (slot 28). Their enclosing text input layouts are not held here.
     */
    public final com.google.android.material.textfield.TextInputEditText multiplierInput;
    public final com.google.android.material.textfield.TextInputEditText updateFrequencyInput;
    /**
     * Comes from toggleButtonGroupUnits, slot 22; the metric and imperial buttons inside it are
     * not stored as fields.
     */
    public final com.google.android.material.button.MaterialButtonToggleGroup unitsToggleGroup;
    /**
     * Comes from tvVersion, slot 29.
     */
    public final android.widget.TextView versionText;

    static {
        // Set once in a static block, before any instance is created.
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameters are positional and many share a type. Swapping two same-typed arguments still
     * compiles but puts the views in the wrong fields.
     */
    public SettingsFragmentBindingBase(Object _bindingComponent, View _root, com.google.android.material.button.MaterialButton batterySettingsButton,
                                       com.google.android.material.button.MaterialButton activityRecognitionErrorButton,
                                       com.google.android.material.button.MaterialButton batteryOptimizationErrorButton,
                                       com.google.android.material.button.MaterialButton guideButton,
                                       com.google.android.material.button.MaterialButton setupDialogButton,
                                       com.google.android.material.button.MaterialButton systemAppSettingsButton,
                                       com.google.android.material.materialswitch.MaterialSwitch serviceSwitch,
                                       com.google.android.material.materialswitch.MaterialSwitch activityRecognitionSwitch,
                                       com.google.android.material.materialswitch.MaterialSwitch batterySwitch,
                                       com.google.android.material.materialswitch.MaterialSwitch notificationSwitch,
                                       android.widget.TextView licensesText, android.widget.TextView websiteText,
                                       com.google.android.material.textfield.TextInputEditText multiplierInput,
                                       com.google.android.material.textfield.TextInputEditText updateFrequencyInput,
                                       com.google.android.material.button.MaterialButtonToggleGroup unitsToggleGroup, android.widget.TextView versionText) {
        // The final 0 is the local field count, so ViewDataBinding allocates no observer slots.
        super(_bindingComponent, _root, 0);
        this.batterySettingsButton = batterySettingsButton;
        this.activityRecognitionErrorButton = activityRecognitionErrorButton;
        this.batteryOptimizationErrorButton = batteryOptimizationErrorButton;
        this.guideButton = guideButton;
        this.setupDialogButton = setupDialogButton;
        this.systemAppSettingsButton = systemAppSettingsButton;
        this.serviceSwitch = serviceSwitch;
        this.activityRecognitionSwitch = activityRecognitionSwitch;
        this.batterySwitch = batterySwitch;
        this.notificationSwitch = notificationSwitch;
        this.licensesText = licensesText;
        this.websiteText = websiteText;
        this.multiplierInput = multiplierInput;
        this.updateFrequencyInput = updateFrequencyInput;
        this.unitsToggleGroup = unitsToggleGroup;
        this.versionText = versionText;
    }
}
