/*
 * Binds a ConstraintLayout screen holding a Chip, a kcalCookie text input and three text views,
 * with no variables or observed fields. The constructor maps six slots, clears the root's tag,
 * stores this binding on the root and calls invalidateAll. executeBindings then only resets the
 * dirty flag, so a rebind changes nothing on screen.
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

public final class KcalCookieBinding extends BaseViewBinding {

    /**
     * Maps view ids to slots for mapBindings. Slots 1 to 5 are named views and slot 0 is the root,
     * which is why the count is 6.
     */
    public static final SparseIntArray viewIdIndexes;

    static {
        (viewIdIndexes = new SparseIntArray()).put(R.id.textView27, 1);
        viewIdIndexes.put(R.id.textView16, 2);
        viewIdIndexes.put(R.id.tfKcalCookie, 3);
        viewIdIndexes.put(R.id.button, 4);
        viewIdIndexes.put(R.id.textView3, 5);
    }

    public long dirtyFlags;

    public KcalCookieBinding(DataBindingComponent component, View view) {
        // The super constructor runs before mapBindings, so nothing in it can see the mapped
        // views.
        super(component, view);
        // All bits are set here. invalidateAll at the end of the constructor replaces this with 1.
        this.dirtyFlags = -1L;

        // No IncludedLayouts are given, so every slot holds a plain view and never a child
        // binding.
        Object[] objArray = mapBindings(component, view, 6, null, viewIdIndexes);
        Chip button = (Chip) objArray[4];
        TextView textView16 = (TextView) objArray[2];
        TextView textView27 = (TextView) objArray[1];
        TextView textView3 = (TextView) objArray[5];
        TextInputLayout tfKcalCookie = (TextInputLayout) objArray[3];

        ((ConstraintLayout) objArray[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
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
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used, so hasPendingBindings stays true until executeBindings clears it.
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
