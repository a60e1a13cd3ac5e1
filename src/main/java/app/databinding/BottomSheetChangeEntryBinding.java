/*
 * Binds a bottom-sheet edit layout to its views. The static table gives each view id a slot,
 * mapBindings fills a slot array from the inflated tree, and the private constructor hands the
 * typed views to AbstractEditDialogBinding. The layout has no variables, so all binding state is
 * one dirty flag: the constructor calls invalidateAll, which sets the flag and requests a rebind,
 * and executeBindings later clears it. hasPendingBindings reports whether the flag is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galberio.stepcounter2.R;

public final class BottomSheetChangeEntryBinding extends AbstractEditDialogBinding {
    /**
     * Registered ids take slots 1 to 13 and slot 0 is left for the root, so mapBindings is asked
     * for 14 slots.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.drag_handle, 1);
        viewIds.put(R.id.textView29, 2);
        viewIds.put(R.id.materialDivider3, 3);
        viewIds.put(R.id.linearLayout, 4);
        viewIds.put(R.id.tilMultiplier, 5);
        viewIds.put(R.id.tietMultiplier, 6);
        viewIds.put(R.id.reset, 7);
        viewIds.put(R.id.save, 8);
        viewIds.put(R.id.minus100, 9);
        viewIds.put(R.id.minus1000, 10);
        viewIds.put(R.id.plus100, 11);
        viewIds.put(R.id.plus1000, 12);
        viewIds.put(R.id.textView32, 13);
    }

    public BottomSheetChangeEntryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, viewIds));
    }

    // Receives the views found by mapBindings, indexed by the ids registered above
    private BottomSheetChangeEntryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots follow viewIds. For example, R.id.minus100 was registered as 9, so bindings[9]
        // becomes minus100Button. A view missing from the layout leaves its slot null, and the
        // cast passes that null into the field. A view of another type throws ClassCastException.
        super(bindingComponent, view, (Button) bindings[9], (Button) bindings[10], (Button) bindings[11], (Button) bindings[12], (Button) bindings[7], (Button) bindings[8], (TextView) bindings[2], (TextInputEditText) bindings[6]);
        BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView) bindings[1];
        LinearLayout innerLayout = (LinearLayout) bindings[4];
        MaterialDivider divider = (MaterialDivider) bindings[3];
        TextView textView32 = (TextView) bindings[13];
        TextInputLayout tilMultiplier = (TextInputLayout) bindings[5];
        LinearLayout linearLayout = (LinearLayout)bindings[0];
        linearLayout.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding so it can be retrieved
        // from the view later.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // mDirtyFlags is read and written only under the instance lock in this class, so a flag
        // set by invalidateAll on another thread is seen here.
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
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    // The layout declares no variables and observes no fields.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports success for any id.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
