/*
 * Connects a dialog layout to a binding object that exposes no view fields. The static id table,
 * mapBindings and the private constructor locate the views, then the root is tagged with this
 * binding. A dirty flag records whether executeBindings still has to run, and with no variables
 * that method only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.galberio.stepcounter2.R;

public final class CaloriesDialogBinding extends BaseViewBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Four ids take slots 1 to 4; slot 0 is kept for the root.
        viewIds.put(R.id.textView16, 1);
        viewIds.put(R.id.tfWeight, 2);
        viewIds.put(R.id.button, 3);
        viewIds.put(R.id.textView3, 4);
    }

    public CaloriesDialogBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root at 0 plus the four registered ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    // Receives the views found by mapBindings, indexed by the ids registered above
    private CaloriesDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Uses the two-argument BaseViewBinding constructor, so no views are passed up and no
        // observable fields are registered.
        super(bindingComponent, view);
        Chip chip = (Chip) bindings[3];
        TextView textView16 = (TextView) bindings[1];
        TextView textView3 = (TextView) bindings[4];
        TextInputLayout tfWeight = (TextInputLayout) bindings[2];
        ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
        constraintLayout.setTag(null);
        // Stores this binding on the passed view under R.id.dataBinding so it can be fetched from
        // the view later.
        view.setTag(R.id.dataBinding, this);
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
            // Returns true while the flag holds the initial -1 or the 1 from invalidateAll, and
            // false only after executeBindings resets it to 0.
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
        // Requests a rebind after marking dirty, so executeBindings runs later and clears the
        // flag.
        this.requestRebind();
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
