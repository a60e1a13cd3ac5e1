/*
 * Binds the trek settings form: four input layouts, four edit texts, reset and save buttons, and
 * record-history and delete buttons are found through viewIds and mapBindings. The private
 * constructor passes the buttons and edit texts to AbstractFormBinding in that class's parameter
 * order. Because no variables exist, executeBindings only clears the dirty flag that the
 * constructor's invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galberio.stepcounter2.R;

public final class TrekSettingsBinding extends AbstractFormBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Each input layout is registered just before its edit text, so the layout gets an odd
        // slot and the edit text the next even one, for example tilName 1 and tietName 2, and
        // tilGoal 9 and tietGoal 10.
        viewIds.put(R.id.tilName, 1);
        viewIds.put(R.id.tietName, 2);
        viewIds.put(R.id.tilDescription, 3);
        viewIds.put(R.id.tietDescription, 4);
        viewIds.put(R.id.tilNumberOfSteps, 5);
        viewIds.put(R.id.tietNumberOfSteps, 6);
        viewIds.put(R.id.reset, 7);
        viewIds.put(R.id.save, 8);
        viewIds.put(R.id.tilGoal, 9);
        viewIds.put(R.id.tietGoal, 10);
        viewIds.put(R.id.btnRecordExactHistory, 11);
        viewIds.put(R.id.btnDelete, 12);
    }

    public TrekSettingsBinding(DataBindingComponent bindingComponent, View view) {
        // Thirteen slots: the root plus the twelve registered ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, viewIds));
    }

    // Receives the views found by mapBindings, indexed by the ids registered above
    private TrekSettingsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes delete (12) before record history (11), then reset 7 and save 8, then the edit
        // texts from slots 4, 10, 2 and 6 for description, goal, name and number of steps,
        // matching the order AbstractFormBinding expects.
        super(bindingComponent, view, (MaterialButton) bindings[12], (MaterialButton) bindings[11], (Button) bindings[7], (Button) bindings[8], (TextInputEditText) bindings[4], (TextInputEditText) bindings[10], (TextInputEditText) bindings[2], (TextInputEditText) bindings[6]);
        TextInputLayout tilDescription = (TextInputLayout) bindings[3];
        TextInputLayout tilGoal = (TextInputLayout) bindings[9];
        TextInputLayout tilName = (TextInputLayout) bindings[1];
        TextInputLayout tilNumberOfSteps = (TextInputLayout) bindings[5];
        // Slot 0 is the root, a ScrollView here; the cast throws if the layout root changes type.
        ScrollView scrollView = (ScrollView)bindings[0];
        scrollView.setTag(null);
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
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this){
            // Invalidating twice before a rebind still leaves the flag at 1, so repeated calls
            // collapse into one pending rebind.
            this.mDirtyFlags = 1L;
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
