/*
 * Binds the trekking fragment layout, handing its empty-state card, add-trek floating button and
 * recycler view to AbstractCardListBinding. viewIds assigns slots 1 to 3, mapBindings fills a
 * four-slot array, and the private constructor casts each slot before tagging the root view with
 * this binding. mDirtyFlags marks whether executeBindings still has to run; it is set in
 * invalidateAll and cleared in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.galberio.stepcounter2.R;

public final class FragmentTrekkingBinding extends AbstractCardListBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.cvEmpty, 1);
        viewIds.put(R.id.recyclerView, 2);
        viewIds.put(R.id.fabAddTrek, 3);
    }

    public FragmentTrekkingBinding(DataBindingComponent bindingComponent, View view) {
        // A size of 4 is the highest registered index, 3, plus one for the root at slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIds));
    }

    // Receives the views found by mapBindings, indexed by the ids registered above
    private FragmentTrekkingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes the card first, then the floating button from slot 3 before the
        // recycler view from slot 2.
        super(bindingComponent, view, (MaterialCardView) bindings[1], (ExtendedFloatingActionButton) bindings[3], (RecyclerView) bindings[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
        // Slot 0 must be a ConstraintLayout, or the cast throws.
        constraintLayout.setTag(null);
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
            // Sets only bit 0. Because executeBindings resets the whole value to 0, any nonzero
            // flag means one rebind is pending.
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
        // A false result tells ViewDataBinding that the change does not dirty this binding.
        return false;
    }
}
