/*
 * Abstract view holder for a layout with a Bar view, two image buttons, a card, a frame, a switch
 * and four text views. Subclasses look the views up and pass them to the constructor, which stores
 * each one in a public final field that callers read directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.galberio.stepcounter2.ui.Bar;

public abstract class BarSettingsBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public final Bar bar;

    public final ImageButton detailsButton;

    public final ImageButton editButton;

    public final MaterialCardView cardView;

    public final FrameLayout barLayout;

    public final MaterialSwitch toggleSwitch;

    public final TextView descriptionText;

    public final TextView distanceText;

    public final TextView nameText;

    public final TextView stepsText;

    /**
     * Arguments are assigned one to one in declaration order, and four of them share the TextView
     * type, so a subclass must pass each view in its exact position.
     */
    public BarSettingsBinding(Object _bindingComponent, View _root,
        Bar bar, ImageButton detailsButton, ImageButton editButton,
        MaterialCardView cardView, FrameLayout barLayout, MaterialSwitch toggleSwitch,
        TextView descriptionText, TextView distanceText, TextView nameText, TextView stepsText
    ) {
        // The 0 is the local field count given to ViewDataBinding, so this binding registers no
        // observable-field listeners.
        super(_bindingComponent, _root, 0);
        this.bar = bar;
        this.detailsButton = detailsButton;
        this.editButton = editButton;
        this.cardView = cardView;
        this.barLayout = barLayout;
        this.toggleSwitch = toggleSwitch;
        this.descriptionText = descriptionText;
        this.distanceText = distanceText;
        this.nameText = nameText;
        this.stepsText = stepsText;
    }
}
