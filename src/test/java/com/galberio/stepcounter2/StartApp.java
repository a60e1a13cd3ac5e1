/*
 * Steps through every tab of MainActivity's pager and prints the texts each tab shows on screen.
 * find() does a depth-first search of the view tree and returns the first view of the given type,
 * or null. print() walks the tree and prints non-empty TextView texts. It skips the tab strip,
 * whose titles already head each section, and anything hidden or without visible area.
 */
package com.galberio.stepcounter2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galberio.stepcounter2.ui.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: runs MyApp and MainActivity under Robolectric and prints the texts
 * that each tab shows. Not a test; surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);
        TabLayout tabs = find(root, TabLayout.class);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Passing false switches pages without scrolling, and idling lets the new page lay out
            // before printing.
            find(root, ViewPager.class).setCurrentItem(i, false);
            ShadowLooper.idleMainLooper();
            System.out.println("== " + tabs.getTabAt(i).getText() + " ==");
            print(root, tabs);
        }
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void print(View view, View skip) {
        // Returning here also cuts off the whole subtree, so views with no visible area on screen,
        // such as pages the pager keeps beside the current one, print nothing.
        if (view == skip || !view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), skip);
        }
    }
}
