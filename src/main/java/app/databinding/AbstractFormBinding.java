/*
 * Gives a settings form binding typed access to two material buttons, a reset and a save button,
 * and four text input fields, all supplied by a subclass that finds them in the inflated view
 * tree.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class AbstractFormBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final MaterialButton btnDelete;
    public final MaterialButton btnRecordExactHistory;
    public final Button resetButton;
    public final Button saveButton;
    public final TextInputEditText tietDescription;
    public final TextInputEditText tietGoal;
    public final TextInputEditText tietName;
    public final TextInputEditText tietNumberOfSteps;

    /**
     * The argument order is btnDelete, btnRecordExactHistory, reset, save, then description, goal,
     * name and number of steps. Callers must follow it exactly: the four TextInputEditText
     * parameters share one type, so swapping two of them still compiles and wires the wrong field.
     */
    public AbstractFormBinding(Object bindingComponent, View view, MaterialButton btnDelete, MaterialButton btnRecordExactHistory, Button resetButton, Button saveButton, TextInputEditText tietDescription, TextInputEditText tietGoal, TextInputEditText tietName, TextInputEditText tietNumberOfSteps) {
        // No observable fields are registered.
        super(bindingComponent, view, 0);
        this.btnDelete = btnDelete;
        this.btnRecordExactHistory = btnRecordExactHistory;
        this.resetButton = resetButton;
        this.saveButton = saveButton;
        this.tietDescription = tietDescription;
        this.tietGoal = tietGoal;
        this.tietName = tietName;
        this.tietNumberOfSteps = tietNumberOfSteps;
    }
}
