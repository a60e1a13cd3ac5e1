package app.settings;

import app.stepcounter.ui.PausableFragment;
import app.stepcounter.ui.StepTextFormatter;
import com.galberio.stepcounter2.MyApp;

/**
 * This restarts the counter service first and then refreshes every pausable view.
 */
public final class CounterRefreshTask implements Runnable {
    @Override
    public final void run() {
        // Refresh the step counter service and its views
        StepTextFormatter.startCounterService(MyApp.getContext());
        PausableFragment.updateAll();
    }
}
