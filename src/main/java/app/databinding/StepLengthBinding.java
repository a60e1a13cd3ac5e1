/*
 * Binds a ConstraintLayout screen with a Chip, height and step length text inputs and two text
 * views; it has no variables and watches no fields. The constructor maps six slots, tags the root
 * with this binding and calls invalidateAll, after which executeBindings only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.galberio.stepcounter2.R;

public final class StepLengthBinding extends BaseViewBinding {

    /**
     * Slots 1 to 5 come from these ids and slot 0 is the root, so mapBindings is asked for 6
     * slots.
     */
    public static final SparseIntArray viewIdIndexes;

    static {
        (viewIdIndexes = new SparseIntArray()).put(R.id.textView2, 1);
        viewIdIndexes.put(R.id.tfHeight, 2);
        viewIdIndexes.put(R.id.tfStepLength, 3);
        viewIdIndexes.put(R.id.button, 4);
        viewIdIndexes.put(R.id.textView3, 5);
    }

    public long dirtyFlags;

    public StepLengthBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // Replaced by 1 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1L;

        Object[] objArray = mapBindings(component, view, 6, null, viewIdIndexes);
        Chip button = (Chip) objArray[4];
        TextView textView2 = (TextView) objArray[1];
        TextInputLayout tfHeight = (TextInputLayout) objArray[2];
        TextInputLayout tfStepLength = (TextInputLayout) objArray[3];
        TextView textView3 = (TextView) objArray[5];

        ((ConstraintLayout) objArray[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // This is called last, after the root is tagged, so the first rebind is requested on a
        // fully built binding.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // After construction the flag only holds 0 or 1, so this is a plain dirty check.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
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
