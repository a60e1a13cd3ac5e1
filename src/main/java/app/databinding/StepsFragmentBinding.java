/*
 * Binds the steps screen layout, which has no binding variables. The public constructor maps 13
 * view slots. The private one passes the root, the pause button, the permissions card and two text
 * views to BaseFabBinding, registers the binding on the root view and requests a first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.galberio.stepcounter2.R;

public final class StepsFragmentBinding extends BaseFabBinding {

    /**
     * View ID to slot index. Slot 0 is the root ConstraintLayout, and of the mapped IDs only slots
     * 2, 5, 11 and 12 are handed to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSpiral, 1);
        sViewsWithIds.put(R.id.permissions, 2);
        sViewsWithIds.put(R.id.circularProgressIndicator, 3);
        sViewsWithIds.put(R.id.cardview, 4);
        sViewsWithIds.put(R.id.tvDetails, 5);
        sViewsWithIds.put(R.id.tvGoalSteps, 6);
        sViewsWithIds.put(R.id.tvGoalPercentage, 7);
        sViewsWithIds.put(R.id.tvCalories, 8);
        sViewsWithIds.put(R.id.tvCookies, 9);
        sViewsWithIds.put(R.id.tvDistance, 10);
        sViewsWithIds.put(R.id.tvSteps, 11);
        sViewsWithIds.put(R.id.fabPause, 12);
    }

    public StepsFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // 13 is one more than the highest slot, 12, which belongs to fabPause.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the base binding.
    private StepsFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (ExtendedFloatingActionButton) bindings[12], (MaterialCardView) bindings[2], (TextView) bindings[5], (TextView) bindings[11]);
        this.mDirtyFlags = -1L;
        // constraintRoot is bindings[0], the root view, so this clears the root's plain tag before
        // the binding is stored under its own tag key.
        this.constraintRoot.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The layout has no expressions, so executing just clears the pending flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set first and requestRebind second, so hasPendingBindings is true until
            // the scheduled pass runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    // The layout declares no variables and observes no fields.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
