/*
 * Holds a warning card, back and continue floating buttons, a tab layout and a view pager for a
 * tabbed binding; a subclass resolves each view and passes it in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class AbstractWarningTabBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final MaterialCardView cvWarning;
    public final ExtendedFloatingActionButton fabBack;
    public final ExtendedFloatingActionButton fabContinue;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * fabBack comes before fabContinue in the parameter list. Both share one type, so swapping
     * them at a call site compiles and silently exchanges the two buttons.
     */
    public AbstractWarningTabBinding(Object bindingComponent, View view, MaterialCardView cvWarning, ExtendedFloatingActionButton fabBack, ExtendedFloatingActionButton fabContinue, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, view, 0);
        this.cvWarning = cvWarning;
        this.fabBack = fabBack;
        this.fabContinue = fabContinue;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
