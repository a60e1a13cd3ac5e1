/*
 * Holds direct references to the filter sheet's root and its chips and chip groups, so code reads
 * and sets filter choices without looking views up. Each field is assigned once in the
 * constructor. Field names differ from the parameter names, for example cSortByDate becomes
 * sortByIdChip and cgInterval becomes modeChipGroup, so the constructor body is the reference for
 * which view lands in which field.
 */
package app.databinding;

import android.widget.LinearLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Views of the history filter sheet, built by FilterSheetBinding. filterSheet is the sheet's
 * LinearLayout root.
 */
public final class IncludedLayoutBinding {
    public final LinearLayout filterSheet;
    public final Chip thirtyDaysChip;
    public final Chip fiveDaysChip;
    public final Chip allDaysChip;
    public final Chip kcalChip;
    public final Chip cookiesChip;
    public final Chip dayChip;
    public final Chip distanceChip;
    public final Chip goalChip;
    public final Chip hourChip;
    public final Chip minutesChip;
    public final Chip monthChip;
    public final Chip sortByIdChip;
    public final Chip sortByStepsChip;
    public final Chip stepsChip;
    public final ChipGroup modeChipGroup;
    public final ChipGroup daysChipGroup;
    public final ChipGroup sortChipGroup;
    public final ChipGroup columnsChipGroup;

    /**
     * The parameters come in alphabetical order of their names, chips first and then chip groups.
     * Because all chips share one type, passing them out of order puts views in the wrong fields
     * without any error.
     */
    public IncludedLayoutBinding(LinearLayout root, Chip c30days, Chip c5days, Chip cAllTime,
            Chip cCalories, Chip cCookies, Chip cDays, Chip cDistance, Chip cGoal,
            Chip cHours, Chip cMinutes, Chip cMonths, Chip cSortByDate, Chip cSortBySteps,
            Chip cSteps, ChipGroup cgInterval, ChipGroup cgNumberOfDays, ChipGroup cgSort,
            ChipGroup cgUnits) {
        this.filterSheet = root;
        this.thirtyDaysChip = c30days;
        this.fiveDaysChip = c5days;
        this.allDaysChip = cAllTime;
        this.kcalChip = cCalories;
        this.cookiesChip = cCookies;
        this.dayChip = cDays;
        this.distanceChip = cDistance;
        this.goalChip = cGoal;
        this.hourChip = cHours;
        this.minutesChip = cMinutes;
        this.monthChip = cMonths;
        this.sortByIdChip = cSortByDate;
        this.sortByStepsChip = cSortBySteps;
        this.stepsChip = cSteps;
        this.modeChipGroup = cgInterval;
        this.daysChipGroup = cgNumberOfDays;
        this.sortChipGroup = cgSort;
        this.columnsChipGroup = cgUnits;
    }
}
