/*
 * Exposes the tab strip and view pager of a tabs layout as public final fields and tracks no
 * observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabsBindingBase extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.viewpager.widget.ViewPager viewPager;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The tab layout comes before the view pager, matching how TabsBinding passes slots 1 and 2.
     */
    public TabsBindingBase(Object _bindingComponent, View _root, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
