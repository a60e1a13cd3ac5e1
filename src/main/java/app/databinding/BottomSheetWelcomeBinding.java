/*
 * Binds a welcome bottom sheet whose warning card, two floating buttons, tab layout and view pager
 * are handed to AbstractWarningTabBinding. The static table assigns slots, mapBindings fills a
 * seven-slot array from the inflated tree, and the private constructor casts each slot and tags
 * the root view with this binding. With no layout variables, executeBindings only clears the dirty
 * flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.galberio.stepcounter2.R;

public final class BottomSheetWelcomeBinding extends AbstractWarningTabBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Ids are numbered in registration order from 1, so fabContinue gets 3 and fabBack gets 4,
        // even though the superclass takes fabBack first.
        viewIds.put(R.id.cvWarning, 1);
        viewIds.put(R.id.tvDetails, 2);
        viewIds.put(R.id.fabContinue, 3);
        viewIds.put(R.id.fabBack, 4);
        viewIds.put(R.id.viewPager, 5);
        viewIds.put(R.id.tabLayout, 6);
    }

    public BottomSheetWelcomeBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIds));
    }

    // Receives the views found by mapBindings, indexed by the ids registered above
    private BottomSheetWelcomeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go out of numeric order to match the superclass parameters: 1 for the card, 4 for
        // back, 3 for continue, 6 for the tabs and 5 for the pager.
        super(bindingComponent, view, (MaterialCardView) bindings[1], (ExtendedFloatingActionButton) bindings[4], (ExtendedFloatingActionButton) bindings[3], (TabLayout) bindings[6], (ViewPager) bindings[5]);
        TextView tvDetails = (TextView) bindings[2];
        ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Called last, once every field and the view tag are set, so the requested rebind sees a
        // finished binding.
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
            // True from construction until executeBindings first runs, because the flag starts
            // nonzero and invalidateAll sets it to 1.
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this){
            this.mDirtyFlags = 1L;
        }
        // Scheduling happens outside the lock, after the flag is already 1.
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
