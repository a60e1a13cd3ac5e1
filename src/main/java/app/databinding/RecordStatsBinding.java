/*
 * Binds a scroll-view layout of step statistics that has no binding variables. The public
 * constructor maps the view tree into 35 slots once, and the private one hands selected text views
 * to SummaryBindingBase. The dirty flag only records whether a rebind was requested, since
 * executeBindings has nothing to write. invalidateAll runs last in the constructor, after the
 * fields are set, and schedules the first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galberio.stepcounter2.R;

public final class RecordStatsBinding extends SummaryBindingBase {

    /**
     * Maps each view ID to its slot in the array built by mapBindings; slot 0 is the root, so the
     * IDs here use slots 1 to 34.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending: -1 during construction, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.materialCardView, 1);
        sViewsWithIds.put(R.id.tvRecordDate, 2);
        sViewsWithIds.put(R.id.tvRecordAmount, 3);
        sViewsWithIds.put(R.id.tvAverageAmount, 4);
        sViewsWithIds.put(R.id.tvGoalAmount, 5);
        sViewsWithIds.put(R.id.tvRecord, 6);
        sViewsWithIds.put(R.id.tvAverage, 7);
        sViewsWithIds.put(R.id.textView21, 8);
        sViewsWithIds.put(R.id.materialCardView2, 9);
        sViewsWithIds.put(R.id.linearLayout7, 10);
        sViewsWithIds.put(R.id.textView38, 11);
        sViewsWithIds.put(R.id.materialDivider, 12);
        sViewsWithIds.put(R.id.linearLayout9, 13);
        sViewsWithIds.put(R.id.tvAmTime, 14);
        sViewsWithIds.put(R.id.tvAmSteps, 15);
        sViewsWithIds.put(R.id.materialDivider2, 16);
        sViewsWithIds.put(R.id.linearLayout8, 17);
        sViewsWithIds.put(R.id.tvPmTime, 18);
        sViewsWithIds.put(R.id.tvPmSteps, 19);
        sViewsWithIds.put(R.id.materialCardView3, 20);
        sViewsWithIds.put(R.id.linearLayout7Week, 21);
        sViewsWithIds.put(R.id.textView38Week, 22);
        sViewsWithIds.put(R.id.materialDividerWeek, 23);
        sViewsWithIds.put(R.id.linearLayout9Week, 24);
        sViewsWithIds.put(R.id.tvAmTimeWeek, 25);
        sViewsWithIds.put(R.id.tvAmStepsWeek, 26);
        sViewsWithIds.put(R.id.tvWeekdayPercentageOverAverage, 27);
        sViewsWithIds.put(R.id.linearLayout7Month, 28);
        sViewsWithIds.put(R.id.textView38Month, 29);
        sViewsWithIds.put(R.id.materialDividerMonth, 30);
        sViewsWithIds.put(R.id.linearLayout9Month, 31);
        sViewsWithIds.put(R.id.tvAmTimeMonth, 32);
        sViewsWithIds.put(R.id.tvAmStepsMonth, 33);
        sViewsWithIds.put(R.id.tvMonthPercentageOverAverage, 34);
    }

    public RecordStatsBinding(DataBindingComponent bindingComponent, View view) {
        // The count 35 is the highest slot in sViewsWithIds plus one; an ID added with a new slot
        // needs this raised, or the array cannot hold that view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 35, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the base binding.
    private RecordStatsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[15], (TextView) bindings[33], (TextView) bindings[26], (TextView) bindings[14], (TextView) bindings[32], (TextView) bindings[25], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[34], (TextView) bindings[19], (TextView) bindings[18], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[27]);
        this.mDirtyFlags = -1L;
        ((ScrollView) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding return this
        // instance for the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing in the layout is bound, so executing only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set before requestRebind, so hasPendingBindings reports true until the
            // scheduled executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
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
