/*
 * Abstract data-binding holder for a root constraint layout, an extended floating action button, a
 * card and two text views. StepsFragmentBinding maps these from its inflated layout and passes
 * them in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class BaseFabBinding extends ViewDataBinding {

    public static final int sLayoutIndex = 0;

    public final ConstraintLayout constraintRoot;
    public final ExtendedFloatingActionButton fabPause;
    public final MaterialCardView permissionsCard;
    public final TextView tvDetails;
    public final TextView tvSteps;

    public BaseFabBinding(Object bindingComponent, View view, ConstraintLayout constraintRoot, ExtendedFloatingActionButton fabPause, MaterialCardView permissionsCard, TextView tvDetails, TextView tvSteps) {
        // Zero observable local fields means the binding watches nothing, so only its dirty flag
        // triggers a rebind.
        super(bindingComponent, view, 0);
        this.constraintRoot = constraintRoot;
        this.fabPause = fabPause;
        this.permissionsCard = permissionsCard;
        this.tvDetails = tvDetails;
        this.tvSteps = tvSteps;
    }
}
