/*
 * Reacts to a trek chip being toggled. It sets the bound ToggleItem's widget flag, saves all treks
 * through AppState, redraws the fragment's widget preview, and then starts the counter service
 * through StepTextFormatter.
 */
package app.settings;

import android.widget.CompoundButton;

import app.data.AppState;
import app.stepcounter.ui.StepTextFormatter;
import app.data.ToggleItem;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Receives refreshWidgetPreview after each toggle; its activity is also the context for the
     * service start.
     */
    public final WidgetSettingsFragment fragment;
    public final ToggleItem item;

    public ChipCheckedListener(WidgetSettingsFragment fragment, ToggleItem item)
    {
        this.fragment = fragment;
        this.item = item;
    }

    public final void onCheckedChanged(CompoundButton button, boolean checked)
    {
        item.showOnWidget = checked;
        AppState.saveTreks();
        fragment.refreshWidgetPreview();
        StepTextFormatter.startCounterService(fragment.requireActivity());
    }
}
