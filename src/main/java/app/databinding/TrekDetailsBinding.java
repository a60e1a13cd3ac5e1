/*
 * Binds a trek details layout: its eight chips, two chip groups and recycler view go to
 * BaseChipsBinding, and a scroll view and a bottom sheet container are also looked up. viewIds
 * assigns slots 1 to 13, mapBindings fills a 14-slot array from the inflated tree, and the private
 * constructor casts the slots, clears the root tag and stores this binding on the view. The only
 * state is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.galberio.stepcounter2.R;

public final class TrekDetailsBinding extends BaseChipsBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Thirteen ids take slots 1 to 13, so mapBindings needs 14 slots once the root at 0 is
        // counted.
        viewIds.put(R.id.nestedScrollView, 1);
        viewIds.put(R.id.recyclerView, 2);
        viewIds.put(R.id.bottom_sheet_container, 3);
        viewIds.put(R.id.cgInterval, 4);
        viewIds.put(R.id.cExact, 5);
        viewIds.put(R.id.cDays, 6);
        viewIds.put(R.id.cgUnits, 7);
        viewIds.put(R.id.cSteps, 8);
        viewIds.put(R.id.cDistance, 9);
        viewIds.put(R.id.cGoal, 10);
        viewIds.put(R.id.cMinutes, 11);
        viewIds.put(R.id.cCalories, 12);
        viewIds.put(R.id.cCookies, 13);
    }

    public TrekDetailsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, viewIds));
    }

    // Receives the views found by mapBindings, indexed by the ids registered above
    private TrekDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass gets the chips in alphabetical order of their ids: slots 12, 13, 6, 9, 5,
        // 10, 11 and 8 (cCalories through cSteps). Then come the chip groups from slots 4
        // (cgInterval) and 7 (cgUnits), and the recycler view from slot 2. Because all eight chip
        // parameters share one type, a slot swapped here still compiles.
        super(bindingComponent, view, (Chip) bindings[12], (Chip) bindings[13], (Chip) bindings[6], (Chip) bindings[9], (Chip) bindings[5], (Chip) bindings[10], (Chip) bindings[11], (Chip) bindings[8], (ChipGroup) bindings[4], (ChipGroup) bindings[7], (RecyclerView) bindings[2]);
        LinearLayout bottomSheetContainer = (LinearLayout) bindings[3];
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[1];
        ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
        // The root, slot 0, must be a ConstraintLayout; its tag is cleared after the lookup.
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Leaves the binding pending until executeBindings runs.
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
            // Nonzero means pending; only executeBindings sets the value back to 0.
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

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
