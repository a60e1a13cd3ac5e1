/*
 * Looks up the tab layout and view pager of a bottom sheet and passes them to
 * AbstractTabPagerBinding. viewIds gives each id a slot, mapBindings fills a four-slot array from
 * the view tree, and the private constructor reads slots 2 and 3. There are no variables to bind,
 * so the only state is mDirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.tabs.TabLayout;
import com.galberio.stepcounter2.R;

public final class BottomSheetTrekkingBinding extends AbstractTabPagerBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.drag_handle, 1);
        viewIds.put(R.id.tabLayout, 2);
        viewIds.put(R.id.viewPager, 3);
    }

    public BottomSheetTrekkingBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root at 0 plus the three registered ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIds));
    }

    // Receives the views found by mapBindings, indexed by the ids registered above
    private BottomSheetTrekkingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TabLayout) bindings[2], (ViewPager) bindings[3]);
        BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView) bindings[1];
        LinearLayout linearLayout = (LinearLayout)bindings[0];
        // Clears the tag on the root layout once the lookup is done.
        linearLayout.setTag(null);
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
            // Any nonzero value counts as pending, so both the initial -1 and the 1 from
            // invalidateAll return true.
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
        // requestRebind runs after the synchronized block, so the rebind is scheduled without
        // holding the flag lock.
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
