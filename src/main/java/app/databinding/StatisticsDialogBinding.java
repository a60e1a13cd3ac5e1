/*
 * Connects a statistics dialog layout to BaseViewBinding. The layout is a ConstraintLayout root
 * with ten id'd views, including a close button and several text views. mapBindings collects the
 * root and those ten views into eleven slots, but only the root's tag is changed and no view is
 * passed to the superclass. dirtyFlags records under the instance lock whether a rebind is
 * pending.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galberio.stepcounter2.R;

public final class StatisticsDialogBinding extends BaseViewBinding {

    /**
     * btnClose through textView21 take slots 1 to 10, after the root in slot 0.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.btnClose, 1);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvTime, 2);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvRecordDate, 3);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvRecordAmount, 4);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvAverageAmount, 5);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvGoalAmount, 6);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvStatistics, 7);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvRecord, 8);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvAverage, 9);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.textView21, 10);
    }
    /**
     * Every bit is set until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public StatisticsDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus the ten ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private StatisticsDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the root goes to the superclass. The views in slots 1 to 10 are found by
        // mapBindings but no field here keeps them.
        super(bindingComponent, root
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the data binding library fetch this binding back from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The layout binds nothing, so the pass only resets the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules a later binding pass.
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
