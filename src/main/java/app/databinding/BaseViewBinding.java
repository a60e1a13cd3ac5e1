/*
 * Lets a binding extend ViewDataBinding without adding any view fields; neither constructor
 * registers observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {
    public BaseViewBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }

    public BaseViewBinding(Object bindingComponent, View view, int fieldCount) {
        super(bindingComponent, view, 0);
    }
}
