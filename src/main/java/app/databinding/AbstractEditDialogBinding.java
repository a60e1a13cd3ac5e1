/*
 * Exposes six buttons, a text view and a text input field of an edit dialog layout. A subclass
 * finds each view in the inflated tree and passes it to the constructor, which stores it in a
 * final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Every field is set once in the constructor and never reassigned; a field is null when the
 * subclass passes null for it.
 */
public abstract class AbstractEditDialogBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final Button minus100Button;
    public final Button minus1000Button;
    public final Button plus100Button;
    public final Button plus1000Button;
    public final Button resetButton;
    public final Button saveButton;
    public final TextView textView29;
    public final TextInputEditText tietMultiplier;

    public AbstractEditDialogBinding(Object bindingComponent, View view, Button minus100Button, Button minus1000Button, Button plus100Button, Button plus1000Button, Button resetButton, Button saveButton, TextView textView29, TextInputEditText tietMultiplier) {
        // The 0 means no observable fields are tracked, which matches subclasses whose
        // onFieldChange always returns false.
        super(bindingComponent, view, 0);
        this.minus100Button = minus100Button;
        this.minus1000Button = minus1000Button;
        this.plus100Button = plus100Button;
        this.plus1000Button = plus1000Button;
        this.resetButton = resetButton;
        this.saveButton = saveButton;
        this.textView29 = textView29;
        this.tietMultiplier = tietMultiplier;
    }
}
