/*
 * Abstract holder for a form layout with a save button, a card and five text inputs for goal,
 * height, kcalCookie, step length and weight. Subclasses supply the views, and the constructor
 * stores each one in a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ConfigFormBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public final MaterialButton saveButton;

    public final MaterialCardView cardView;

    public final TextInputLayout goalInput;

    public final TextInputLayout heightInput;

    public final TextInputLayout kcalCookieInput;

    public final TextInputLayout stepLengthInput;

    public final TextInputLayout weightInput;

    public ConfigFormBinding(Object _bindingComponent, View _root,
        MaterialButton saveButton, MaterialCardView cardView,
        TextInputLayout goalInput, TextInputLayout heightInput, TextInputLayout kcalCookieInput,
        TextInputLayout stepLengthInput, TextInputLayout weightInput
    ) {
        // With zero local fields this binding watches no observable values, so nothing in it
        // triggers a rebind on its own.
        super(_bindingComponent, _root, 0);
        this.saveButton = saveButton;
        this.cardView = cardView;
        this.goalInput = goalInput;
        this.heightInput = heightInput;
        this.kcalCookieInput = kcalCookieInput;
        this.stepLengthInput = stepLengthInput;
        this.weightInput = weightInput;
    }
}
