/*
 * Connects a list row layout, a ConstraintLayout root with a time text view and a steps text view,
 * to StepsTimeItemBindingBase. The public constructor maps three slots, and the private
 * constructor passes the two text views to the base. The dirty-flag methods track whether a rebind
 * is pending.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galberio.stepcounter2.R;

public final class StepsTimeItemBinding extends StepsTimeItemBindingBase {

    /**
     * tvTime gets slot 1 and tvSteps gets slot 2; slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvTime, 1);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.tvSteps, 2);
    }
    /**
     * Starts with every bit set until invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;

    public StepsTimeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private StepsTimeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // stepsText receives slot 2 (tvSteps) and timeText receives slot 1 (tvTime). The order
        // follows the base parameters, not the slot numbers.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding on the root view under R.id.dataBinding.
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
            // Clearing the flag is the whole pass, since the row has no expressions.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules a later pass that calls executeBindings.
        requestRebind();
    }

    // The layout declares no variables and observes no fields.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever requests a rebind.
        return false;
    }
}
