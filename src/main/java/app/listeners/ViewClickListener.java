/*
 * Replays TodayFragment's step ring on a click. onClick never reads type and always casts target
 * to TodayFragment.
 */
package app.listeners;

import android.view.View;

import app.data.AppState;
import app.prefs.AppSettings;
import app.ui.fragments.TodayFragment;

/**
 * Dispatches a view click by type code. Type 3, the only one used, is TodayFragment's ring: a tap
 * plays the ring's animation again from zero to today's count.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        TodayFragment fragment = (TodayFragment) target;
        int steps = AppState.getToday().getSteps();
        // The third argument is true once today's count reaches the goal. With the default goal of
        // 10000, 10000 steps gives true and 9999 gives false.
        fragment.progressView.animateSteps(0, steps, steps >= AppSettings.goal);
    }
}
