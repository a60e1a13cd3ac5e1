/*
 * Keeps a row's steps and time text views as public final fields, with no observable fields for
 * ViewDataBinding to track.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StepsTimeItemBindingBase extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final android.widget.TextView stepsText;
    public final android.widget.TextView timeText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * stepsText comes first, so callers must pass the steps view before the time view.
     */
    public StepsTimeItemBindingBase(Object _bindingComponent, View _root, android.widget.TextView stepsText, android.widget.TextView timeText) {
        super(_bindingComponent, _root, 0);
        this.stepsText = stepsText;
        this.timeText = timeText;
    }
}
