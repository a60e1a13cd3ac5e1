/*
 * Connects a sheet layout to RecyclerListBinding and tracks whether a rebind is pending. The sheet
 * holds a coordinator root, an included filter panel and a recycler list. The public constructor
 * has mapBindings collect the views into a three-slot array. The private constructor casts each
 * slot and turns the include slot into an IncludedLayoutBinding by looking up every chip and chip
 * group inside it. hasPendingBindings, executeBindings and invalidateAll share dirtyFlags under
 * the instance lock. The layout has no expressions, so a binding pass only clears that flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.galberio.stepcounter2.R;

public final class FilterSheetBinding extends RecyclerListBinding {

    /**
     * Gives each view id its slot in the array that mapBindings returns. Slot 0 belongs to the
     * root, so includeFilters lands in slot 1 and recyclerView in slot 2.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.includeFilters, 1);
        sViewsWithIds.put(com.galberio.stepcounter2.R.id.recyclerView, 2);
    }
    /**
     * Starts with every bit set, so the binding counts as pending at first. The constructor's
     * invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    public long dirtyFlags = -1L;

    public FilterSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree from root and fills a 3-element array: index 0 holds the
        // layout root, and indexes 1 and 2 come from sViewsWithIds. A view that is not found
        // leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FilterSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass parameter expects. A null slot passes
        // through as null, while a view of another type throws ClassCastException here. Slot 1
        // goes through bindIncludedLayout instead of a plain cast.
        super(bindingComponent, root
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , bindIncludedLayout(bindings[1])
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears rootLayout's view tag now that mapBindings has finished reading tags.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, the key the data binding
        // library uses to find an existing binding for a view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending. The read is under
            // the same lock that invalidateAll and executeBindings use when they write.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions need evaluating, so a binding pass only clears the dirty bits.
            // hasPendingBindings then returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules a later pass that calls executeBindings rather than binding inline.
        requestRebind();
    }

    // Binds the included filter layout; a missing required child view fails with its resource name.
    private static IncludedLayoutBinding bindIncludedLayout(Object includeFilters) {
        // A null slot means mapBindings found no includeFilters view. The superclass then gets a
        // null included binding instead of an exception.
        if (includeFilters == null) {
            return null;
        }
        View includeView = (View) includeFilters;
        // The include root must be a LinearLayout; any other type throws ClassCastException before
        // any child is checked.
        LinearLayout filtersLayout = (LinearLayout) includeView;
        // missingId always names the view about to be looked up, so after a break it points at the
        // view that was absent. For example, with c30days present and c5days absent, the break at
        // the c5days check leaves missingId equal to R.id.c5days.
        int missingId = R.id.c30days;
        // The lookups run in a fixed order and the first null one ends the search. Only the first
        // absent view is reported, even if several are missing.
        missing: {
            // findChildViewById searches the children of includeView, and their descendants, for
            // the id.
            Chip chip30Days = ViewBindings.findChildViewById(includeView, R.id.c30days);
            if (chip30Days == null) {
                break missing;
            }
            missingId = R.id.c5days;
            Chip chip5Days = ViewBindings.findChildViewById(includeView, R.id.c5days);
            if (chip5Days == null) {
                break missing;
            }
            missingId = R.id.cAllTime;
            Chip chipAllTime = ViewBindings.findChildViewById(includeView, R.id.cAllTime);
            if (chipAllTime == null) {
                break missing;
            }
            missingId = R.id.cCalories;
            Chip chipCalories = ViewBindings.findChildViewById(includeView, R.id.cCalories);
            if (chipCalories == null) {
                break missing;
            }
            missingId = R.id.cCookies;
            Chip chipCookies = ViewBindings.findChildViewById(includeView, R.id.cCookies);
            if (chipCookies == null) {
                break missing;
            }
            missingId = R.id.cDays;
            Chip chipDays = ViewBindings.findChildViewById(includeView, R.id.cDays);
            if (chipDays == null) {
                break missing;
            }
            missingId = R.id.cDistance;
            Chip chipDistance = ViewBindings.findChildViewById(includeView, R.id.cDistance);
            if (chipDistance == null) {
                break missing;
            }
            missingId = R.id.cGoal;
            Chip chipGoal = ViewBindings.findChildViewById(includeView, R.id.cGoal);
            if (chipGoal == null) {
                break missing;
            }
            missingId = R.id.cHours;
            Chip chipHours = ViewBindings.findChildViewById(includeView, R.id.cHours);
            if (chipHours == null) {
                break missing;
            }
            missingId = R.id.cMinutes;
            Chip chipMinutes = ViewBindings.findChildViewById(includeView, R.id.cMinutes);
            if (chipMinutes == null) {
                break missing;
            }
            missingId = R.id.cMonths;
            Chip chipMonths = ViewBindings.findChildViewById(includeView, R.id.cMonths);
            if (chipMonths == null) {
                break missing;
            }
            missingId = R.id.cSortByDate;
            Chip chipSortByDate = ViewBindings.findChildViewById(includeView, R.id.cSortByDate);
            if (chipSortByDate == null) {
                break missing;
            }
            missingId = R.id.cSortBySteps;
            Chip chipSortBySteps = ViewBindings.findChildViewById(includeView, R.id.cSortBySteps);
            if (chipSortBySteps == null) {
                break missing;
            }
            missingId = R.id.cSteps;
            Chip chipSteps = ViewBindings.findChildViewById(includeView, R.id.cSteps);
            if (chipSteps == null) {
                break missing;
            }
            missingId = R.id.cgInterval;
            // The four chip groups are checked after all fourteen chips, so a missing chip is
            // reported before a missing group.
            ChipGroup intervalGroup = ViewBindings.findChildViewById(includeView, R.id.cgInterval);
            if (intervalGroup == null) {
                break missing;
            }
            missingId = R.id.cgNumberOfDays;
            ChipGroup numberOfDaysGroup = ViewBindings.findChildViewById(includeView, R.id.cgNumberOfDays);
            if (numberOfDaysGroup == null) {
                break missing;
            }
            missingId = R.id.cgSort;
            ChipGroup sortGroup = ViewBindings.findChildViewById(includeView, R.id.cgSort);
            if (sortGroup == null) {
                break missing;
            }
            missingId = R.id.cgUnits;
            ChipGroup unitsGroup = ViewBindings.findChildViewById(includeView, R.id.cgUnits);
            if (unitsGroup == null) {
                break missing;
            }
            // drag_handle must be present, but this code only tests that it exists and does not
            // pass it to the constructor.
            missingId = R.id.drag_handle;
            if (ViewBindings.findChildViewById(includeView, R.id.drag_handle) == null) {
                break missing;
            }
            // Reached only when all eighteen lookups and the drag handle check succeed. The views
            // are passed in the constructor's parameter order, with the LinearLayout root first.
            return new IncludedLayoutBinding(filtersLayout, chip30Days, chip5Days, chipAllTime,
                    chipCalories, chipCookies, chipDays, chipDistance, chipGoal,
                    chipHours, chipMinutes, chipMonths, chipSortByDate, chipSortBySteps,
                    chipSteps, intervalGroup, numberOfDaysGroup, sortGroup, unitsGroup);
        }
        // getResourceName returns the full name in package:type/entry form, for example ending in
        // id/c5days, and that name is appended to the message.
        String resourceName = includeView.getResources().getResourceName(missingId);
        // The exception propagates out of the FilterSheetBinding constructor, so no binding is
        // created when any of these views is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The layout declares no variables and observes no fields.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every variableId without storing anything.
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no field change requires a rebind.
        return false;
    }
}
