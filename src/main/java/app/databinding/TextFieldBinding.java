/*
 * Binds a ConstraintLayout screen with one text input, a Chip and a text view, with no variables
 * or observed fields. The constructor maps four slots, tags the root with this binding and calls
 * invalidateAll, which sets the dirty flag and requests a rebind. executeBindings only clears that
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

public final class TextFieldBinding extends BaseViewBinding {

    /**
     * Three ids fill slots 1 to 3, and with the root at slot 0 the total is the 4 given to
     * mapBindings.
     */
    public static final SparseIntArray viewIdIndexes;

    static {
        (viewIdIndexes = new SparseIntArray()).put(R.id.textField, 1);
        viewIdIndexes.put(R.id.button, 2);
        viewIdIndexes.put(R.id.textView3, 3);
    }

    public long dirtyFlags;

    public TextFieldBinding(DataBindingComponent component, View view) {
        super(component, view);
        // Replaced by 1 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1L;

        Object[] objArray = mapBindings(component, view, 4, null, viewIdIndexes);
        Chip button = (Chip) objArray[2];
        TextInputLayout textField = (TextInputLayout) objArray[1];
        TextView textView3 = (TextView) objArray[3];

        ((ConstraintLayout) objArray[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound to views, so clearing the flag is the whole rebind.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
        // Returning true for any id means a caller is never told that a variable is unknown.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
