/*
 * Abstract data-binding holder for a layout with eight chips, two chip groups and a recycler view.
 * A concrete subclass finds the views and passes them to the constructor, which stores them in
 * public final fields for callers to use directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class BaseChipsBinding extends ViewDataBinding {

    public static final int sLayoutIndex = 0;

    public final Chip chip1;
    public final Chip chip2;
    public final Chip chip3;
    public final Chip chip4;
    public final Chip chip5;
    public final Chip chip6;
    public final Chip chip7;
    public final Chip chip8;
    public final ChipGroup chipGroup1;
    public final ChipGroup chipGroup2;
    public final RecyclerView recyclerView;

    public BaseChipsBinding(Object bindingComponent, View view, Chip chip1, Chip chip2, Chip chip3, Chip chip4, Chip chip5, Chip chip6, Chip chip7, Chip chip8, ChipGroup chipGroup1, ChipGroup chipGroup2, RecyclerView recyclerView) {
        // The zero tells ViewDataBinding that this layout observes no local fields, so no field
        // listeners are registered for it.
        super(bindingComponent, view, 0);
        this.chip1 = chip1;
        this.chip2 = chip2;
        this.chip3 = chip3;
        this.chip4 = chip4;
        this.chip5 = chip5;
        this.chip6 = chip6;
        this.chip7 = chip7;
        this.chip8 = chip8;
        this.chipGroup1 = chipGroup1;
        this.chipGroup2 = chipGroup2;
        this.recyclerView = recyclerView;
    }
}
