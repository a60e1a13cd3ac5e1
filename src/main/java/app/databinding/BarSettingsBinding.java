package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.galberio.stepcounter2.ui.Bar;

/**
 * Fields for a card holding a Bar view, two image buttons, a switch and four texts. Each is
 * assigned once in the constructor.
 */
public abstract class BarSettingsBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public final Bar bar;

    public final ImageButton firstButton;

    public final ImageButton secondButton;

    public final MaterialCardView cardView;

    public final FrameLayout frameLayout;

    public final MaterialSwitch toggleSwitch;

    public final TextView titleText;

    public final TextView valueText;

    public final TextView subtitleText;

    public final TextView footerText;

    /**
     * Four TextView and two ImageButton parameters sit side by side, so swapped arguments compile
     * and bind the wrong view.
     */
    public BarSettingsBinding(Object _bindingComponent, View _root,
        Bar bar, ImageButton firstButton, ImageButton secondButton,
        MaterialCardView cardView, FrameLayout frameLayout, MaterialSwitch toggleSwitch,
        TextView titleText, TextView valueText, TextView subtitleText, TextView footerText
    ) {
        super(_bindingComponent, _root, 0);
        this.bar = bar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.cardView = cardView;
        this.frameLayout = frameLayout;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
