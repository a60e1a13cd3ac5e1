/*
 * Holds typed references to a card view, an extended floating action button and a recycler view
 * for a layout binding; a subclass looks the three views up and passes them to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class AbstractCardListBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final ExtendedFloatingActionButton addTrekButton;
    public final MaterialCardView cardView;
    public final RecyclerView recyclerView;

    public AbstractCardListBinding(Object bindingComponent, View view, MaterialCardView cardView, ExtendedFloatingActionButton addTrekButton, RecyclerView recyclerView) {
        // Passing 0 as the observed-field count means this binding registers no observable fields
        // with ViewDataBinding.
        super(bindingComponent, view, 0);
        this.cardView = cardView;
        this.addTrekButton = addTrekButton;
        this.recyclerView = recyclerView;
    }
}
