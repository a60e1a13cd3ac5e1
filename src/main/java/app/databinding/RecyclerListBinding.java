/*
 * Abstract holder for a CoordinatorLayout screen with a RecyclerView and an included layout
 * binding. A subclass supplies all three to the constructor, which stores them in public final
 * fields and observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public final CoordinatorLayout rootLayout;

    public final IncludedLayoutBinding includedBinding;

    public final RecyclerView recyclerView;

    public RecyclerListBinding(Object _bindingComponent, View _root,
        CoordinatorLayout rootLayout, IncludedLayoutBinding includedBinding, RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.includedBinding = includedBinding;
        this.recyclerView = recyclerView;
    }
}
