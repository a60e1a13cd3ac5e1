package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.galberio.stepcounter2.R;

public final class PermissionsBinding extends ButtonBarBinding {

    /**
     * Slot numbers must match the indexes cast below. Slot 0 is the root ScrollView.
     */
    public static final SparseIntArray viewIdIndexes;

    static {
        (viewIdIndexes = new SparseIntArray()).put(R.id.textView121, 1);
        viewIdIndexes.put(R.id.btnBattery, 2);
        viewIdIndexes.put(R.id.textView12, 3);
        viewIdIndexes.put(R.id.btnActivity, 4);
        viewIdIndexes.put(R.id.textView1211, 5);
        viewIdIndexes.put(R.id.btnNotification, 6);
    }

    public long dirtyFlags;

    public PermissionsBinding(DataBindingComponent component, View view) {
        // Seven slots: the root plus the six mapped IDs.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, viewIdIndexes));
    }

    // Views are mapped once and handed to the super constructor
    private PermissionsBinding(DataBindingComponent component, View view, Object[] objArray) {
        // The buttons are passed out of layout order: activityButton is btnActivity (slot 4),
        // batteryButton is btnBattery (slot 2), notificationButton is btnNotification (slot 6).
        super(component, view,
            (MaterialButton) objArray[4],
            (MaterialButton) objArray[2],
            (MaterialButton) objArray[6]
        );
        // All bits are set until invalidateAll runs at the end of the constructor and leaves exactly 1.
        this.dirtyFlags = -1L;

        MaterialButton btnActivity = (MaterialButton) objArray[4];
        MaterialButton btnBattery = (MaterialButton) objArray[2];
        MaterialButton btnNotification = (MaterialButton) objArray[6];
        TextView textView12 = (TextView) objArray[3];
        TextView textView121 = (TextView) objArray[1];
        TextView textView1211 = (TextView) objArray[5];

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
