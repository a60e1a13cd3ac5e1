package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base for a binding whose layout has three buttons. Subclasses decide which inflated view fills
 * each field, and each field is set once here.
 */
public abstract class ButtonBarBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final MaterialButton thirdButton;

    public ButtonBarBinding(Object _bindingComponent, View _root,
        MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton
    ) {
        super(_bindingComponent, _root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
