/*
 * Holds an extended floating action button and a frame layout for a binding whose subclass looks
 * up both views and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class AbstractPreviewFabBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final ExtendedFloatingActionButton fabFinishAndAdd;
    public final FrameLayout layoutPreview;

    public AbstractPreviewFabBinding(Object bindingComponent, View view, ExtendedFloatingActionButton fabFinishAndAdd, FrameLayout layoutPreview) {
        // Zero observable fields are registered with the superclass.
        super(bindingComponent, view, 0);
        this.fabFinishAndAdd = fabFinishAndAdd;
        this.layoutPreview = layoutPreview;
    }
}
