/*
 * Binds the welcome add-widget layout, passing its preview frame and finish-and-add floating
 * button to AbstractPreviewFabBinding. viewIds assigns slots 1 and 2, mapBindings fills a
 * three-slot array, and the private constructor casts them, clears the tag on the ScrollView root
 * and stores this binding on the view. A dirty flag is set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.galberio.stepcounter2.R;

public final class WelcomeAddWidgetBinding extends AbstractPreviewFabBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // The preview frame takes slot 1 and the button slot 2; the root keeps slot 0.
        viewIds.put(R.id.layoutPreview, 1);
        viewIds.put(R.id.fabFinishAndAdd, 2);
    }

    public WelcomeAddWidgetBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    // Receives the views found by mapBindings, indexed by the ids registered above
    private WelcomeAddWidgetBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2, the button, comes before slot 1, the preview frame, because
        // AbstractPreviewFabBinding takes the button first.
        super(bindingComponent, view, (ExtendedFloatingActionButton) bindings[2], (FrameLayout) bindings[1]);
        ScrollView scrollView = (ScrollView)bindings[0];
        scrollView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Marks the new binding dirty and schedules its first rebind.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this){
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this){
            // Stays true from construction until the scheduled executeBindings clears the flag.
            if (this.mDirtyFlags != 0L){
                return true;
            }else{
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this){
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    // The layout declares no variables and observes no fields.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Changes to observed fields never cause a rebind, since the method returns false for every
     * id.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
