/*
 * Holds the tab layout and view pager of a tabbed binding; the subclass finds both views and
 * passes them to the constructor, which stores them unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class AbstractTabPagerBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public AbstractTabPagerBinding(Object bindingComponent, View view, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, view, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
