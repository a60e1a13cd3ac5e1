/*
 * Abstract holder for three Material buttons. A subclass maps the layout and passes the activity,
 * battery and notification buttons, in that order, to the constructor, which keeps them in public
 * final fields and observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public final MaterialButton activityButton;

    public final MaterialButton batteryButton;

    public final MaterialButton notificationButton;

    public ButtonBarBinding(Object _bindingComponent, View _root,
        MaterialButton activityButton, MaterialButton batteryButton, MaterialButton notificationButton
    ) {
        super(_bindingComponent, _root, 0);
        this.activityButton = activityButton;
        this.batteryButton = batteryButton;
        this.notificationButton = notificationButton;
    }
}
