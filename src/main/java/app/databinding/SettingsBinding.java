/*
 * Binds a settings panel inside a FrameLayout root, laid out as five pairs of an image button and
 * an on/off switch for goal, duration, distance, calories and cookies. The constructor maps
 * thirteen slots and calls invalidateAll. With no variables or observed fields, executeBindings
 * only resets the dirty flag, and hasPendingBindings reports whether that flag is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.galberio.stepcounter2.R;

public final class SettingsBinding extends BaseViewBinding {

    /**
     * Each metric takes two consecutive slots, with its button at the odd slot and its switch at
     * the even one: goal 3 and 4, duration 5 and 6, distance 7 and 8, calories 9 and 10, cookies
     * 11 and 12. Slots 1 and 2 hold a LinearLayout and a text view.
     */
    public static final SparseIntArray viewIdIndexes;

    static {
        (viewIdIndexes = new SparseIntArray()).put(R.id.linearLayout, 1);
        viewIdIndexes.put(R.id.textView20, 2);
        viewIdIndexes.put(R.id.settingsGoal, 3);
        viewIdIndexes.put(R.id.onOffGoal, 4);
        viewIdIndexes.put(R.id.settingsDuration, 5);
        viewIdIndexes.put(R.id.onOffDuration, 6);
        viewIdIndexes.put(R.id.settingsDistance, 7);
        viewIdIndexes.put(R.id.onOffDistance, 8);
        viewIdIndexes.put(R.id.settingsCalories, 9);
        viewIdIndexes.put(R.id.onOffCalories, 10);
        viewIdIndexes.put(R.id.settingsCookies, 11);
        viewIdIndexes.put(R.id.onOffCookies, 12);
    }

    public long dirtyFlags;

    public SettingsBinding(DataBindingComponent component, View view) {
        super(component, view);
        // Replaced by 1 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1L;

        // The count 13 is slot 0 for the root plus the twelve ids above; a smaller count would
        // leave no room for onOffCookies at slot 12.
        Object[] objArray = mapBindings(component, view, 13, null, viewIdIndexes);
        LinearLayout linearLayout = (LinearLayout) objArray[1];
        MaterialSwitch onOffCalories = (MaterialSwitch) objArray[10];
        MaterialSwitch onOffCookies = (MaterialSwitch) objArray[12];
        MaterialSwitch onOffDistance = (MaterialSwitch) objArray[8];
        MaterialSwitch onOffDuration = (MaterialSwitch) objArray[6];
        MaterialSwitch onOffGoal = (MaterialSwitch) objArray[4];
        ImageButton settingsCalories = (ImageButton) objArray[9];
        ImageButton settingsCookies = (ImageButton) objArray[11];
        ImageButton settingsDistance = (ImageButton) objArray[7];
        ImageButton settingsDuration = (ImageButton) objArray[5];
        ImageButton settingsGoal = (ImageButton) objArray[3];
        TextView textView20 = (TextView) objArray[2];

        ((FrameLayout) objArray[0]).setTag(null);
        // Storing this binding on the root lets it be found again from that view.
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
