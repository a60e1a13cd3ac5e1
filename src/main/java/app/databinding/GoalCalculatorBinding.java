/*
 * Concrete ConfigFormBinding for a ScrollView layout with ten binding slots: the root at 0 and
 * nine views found by id. The public constructor maps the views once, and the private one passes
 * seven of them up as the form fields, tags the root with this binding and calls invalidateAll.
 * The layout has no variables, so executeBindings only clears the dirty flag that invalidateAll
 * sets, and hasPendingBindings is true just between the two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.galberio.stepcounter2.R;

public final class GoalCalculatorBinding extends ConfigFormBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots run from 1 to 9
     * because slot 0 is the root, which gives the count of 10 passed to mapBindings.
     */
    public static final SparseIntArray viewIdIndexes;

    static {
        (viewIdIndexes = new SparseIntArray()).put(R.id.cardview, 1);
        viewIdIndexes.put(R.id.tvDetails, 2);
        viewIdIndexes.put(R.id.tfGoal, 3);
        viewIdIndexes.put(R.id.tfHeight, 4);
        viewIdIndexes.put(R.id.layoutDistance, 5);
        viewIdIndexes.put(R.id.tfStepLength, 6);
        viewIdIndexes.put(R.id.calculate, 7);
        viewIdIndexes.put(R.id.tfWeight, 8);
        viewIdIndexes.put(R.id.tfKcalCookie, 9);
    }

    public long dirtyFlags;

    public GoalCalculatorBinding(DataBindingComponent component, View view) {
        // Java requires the super call to come first, so the view array is built here, in the
        // argument of this(), and reused by both the super call and the constructor body.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, viewIdIndexes));
    }

    // Views are mapped once and handed to the super constructor
    private GoalCalculatorBinding(DataBindingComponent component, View view, Object[] objArray) {
        // Slots map to fields as 7 saveButton, 1 cardView, 3 goalInput, 4 heightInput, 9
        // kcalCookieInput, 6 stepLengthInput and 8 weightInput. tvDetails and layoutDistance
        // (slots 2 and 5) are not passed to any field.
        super(component, view,
            (MaterialButton) objArray[7],
            (MaterialCardView) objArray[1],
            (TextInputLayout) objArray[3],
            (TextInputLayout) objArray[4],
            (TextInputLayout) objArray[9],
            (TextInputLayout) objArray[6],
            (TextInputLayout) objArray[8]
        );
        // All bits are set until invalidateAll runs at the end of the constructor and leaves 1.
        this.dirtyFlags = -1L;

        MaterialButton calculate = (MaterialButton) objArray[7];
        MaterialCardView cardview = (MaterialCardView) objArray[1];
        LinearLayout layoutDistance = (LinearLayout) objArray[5];
        TextInputLayout tfGoal = (TextInputLayout) objArray[3];
        TextInputLayout tfHeight = (TextInputLayout) objArray[4];
        TextInputLayout tfKcalCookie = (TextInputLayout) objArray[9];
        TextInputLayout tfStepLength = (TextInputLayout) objArray[6];
        TextInputLayout tfWeight = (TextInputLayout) objArray[8];
        TextView tvDetails = (TextView) objArray[2];

        ((ScrollView) objArray[0]).setTag(null);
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
            // True from construction until executeBindings clears the flags.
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
