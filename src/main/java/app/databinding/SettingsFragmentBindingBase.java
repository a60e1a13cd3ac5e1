package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the settings screen's views under positional names. Which view each name gets is fixed
 * only by the argument order in SettingsFragmentBinding. There, primaryButton is
 * buttonBatterySettings, secondaryButton buttonErrorActivityRecognition, thirdButton
 * buttonErrorBatteryOptimization, fourthButton button_guide, fifthButton buttonSetupDialog and
 * sixthButton buttonSystemAppSettings.
 */
public abstract class SettingsFragmentBindingBase extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final com.google.android.material.button.MaterialButton primaryButton;
    public final com.google.android.material.button.MaterialButton secondaryButton;
    public final com.google.android.material.button.MaterialButton thirdButton;
    public final com.google.android.material.button.MaterialButton fourthButton;
    public final com.google.android.material.button.MaterialButton fifthButton;
    public final com.google.android.material.button.MaterialButton sixthButton;
    /**
     * In SettingsFragmentBinding, firstSwitch is onOffService, secondSwitch
     * switchActivityRecognition, thirdSwitch switchBattery and fourthSwitch switchNotification.
     */
    public final com.google.android.material.materialswitch.MaterialSwitch firstSwitch;
    public final com.google.android.material.materialswitch.MaterialSwitch secondSwitch;
    public final com.google.android.material.materialswitch.MaterialSwitch thirdSwitch;
    public final com.google.android.material.materialswitch.MaterialSwitch fourthSwitch;
    /**
     * In SettingsFragmentBinding, firstText is textView15, secondText textView8 and thirdText
     * tvVersion. firstInput is tietMultiplier, secondInput tietUpdateFrequency and toggleGroup
     * toggleButtonGroupUnits.
     */
    public final android.widget.TextView firstText;
    public final android.widget.TextView secondText;
    public final com.google.android.material.textfield.TextInputEditText firstInput;
    public final com.google.android.material.textfield.TextInputEditText secondInput;
    public final com.google.android.material.button.MaterialButtonToggleGroup toggleGroup;
    public final android.widget.TextView thirdText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public SettingsFragmentBindingBase(Object _bindingComponent, View _root, com.google.android.material.button.MaterialButton primaryButton,
                                       com.google.android.material.button.MaterialButton secondaryButton,
                                       com.google.android.material.button.MaterialButton thirdButton,
                                       com.google.android.material.button.MaterialButton fourthButton,
                                       com.google.android.material.button.MaterialButton fifthButton,
                                       com.google.android.material.button.MaterialButton sixthButton,
                                       com.google.android.material.materialswitch.MaterialSwitch firstSwitch,
                                       com.google.android.material.materialswitch.MaterialSwitch secondSwitch,
                                       com.google.android.material.materialswitch.MaterialSwitch thirdSwitch,
                                       com.google.android.material.materialswitch.MaterialSwitch fourthSwitch,
                                       android.widget.TextView firstText, android.widget.TextView secondText,
                                       com.google.android.material.textfield.TextInputEditText firstInput,
                                       com.google.android.material.textfield.TextInputEditText secondInput,
                                       com.google.android.material.button.MaterialButtonToggleGroup toggleGroup, android.widget.TextView thirdText) {
        // The 0 matches LOCAL_FIELD_COUNT, so no observable fields are registered for change
        // tracking.
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.toggleGroup = toggleGroup;
        this.thirdText = thirdText;
    }
}
