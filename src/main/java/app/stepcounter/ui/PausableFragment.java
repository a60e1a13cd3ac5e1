package app.stepcounter.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Registry of fragments whose views exist. updateAll marks each one pending, and a paused fragment
 * clears its mark when onResume runs.
 */
public abstract class PausableFragment extends Fragment {
    public static final ArrayList<PausableFragment> activeFragments = new ArrayList<>();
    public boolean pending = true;
    public boolean resumed = false;

    // Marks every registered fragment for refresh; resumed ones refresh at once.
    public static void updateAll() {
        Iterator<PausableFragment> it = activeFragments.iterator();

        while(it.hasNext()) {
            PausableFragment fragment = it.next();
            fragment.pending = true;
            if (fragment.resumed) {
                fragment.clearPending();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.clearPending();
        // contains() keeps a recreated view from registering the same fragment twice.
        if(!activeFragments.contains(this)){
            activeFragments.add(this);
        }
    }

    public void clearPending() {
        this.pending = false;
    }

    @Override
    public final void onDestroyView() {
        // Leaving the registry here stops updateAll from reaching this fragment.
        this.pending = false;
        activeFragments.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        this.resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        // Clears a mark that updateAll set while this fragment was paused.
        if (this.pending) {
            this.clearPending();
        }

    }
}
