/*
 * Handles checked-state changes for two chip groups, and the int type picks which one. Type 0
 * casts the owner to WidgetSettingsFragment, maps the checked style chip to
 * AppSettings.widgetStyle, commits it, and refreshes the preview and home-screen widgets. Any
 * other type casts the owner to HistoryFragment, sets AppSettings.historyMode and reloads the list
 * adapter. The owner's class must match the type, or the cast throws ClassCastException.
 */
package app.settings;

import android.content.Context;

import app.data.AppState;
import app.stepcounter.ui.PausableFragment;
import app.ui.fragments.HistoryFragment;
import com.google.android.material.chip.ChipGroup;
import app.prefs.AppSettings;

import java.util.List;

public final class ChipSelectionListener implements ChipGroup.OnCheckedStateChangeListener
{
    /**
     * 0 selects the widget-style branch; every other value selects the history-mode branch.
     */
    public final int type;

    public final PausableFragment fragment;

    public ChipSelectionListener(PausableFragment owner, int type)
    {
        this.type = type;
        this.fragment = owner;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, List<Integer> checkedIds)
    {
        switch (type)
        {
            case 0 :
                    WidgetSettingsFragment fragment = (WidgetSettingsFragment)this.fragment;
                    // Styles 0 to 4 follow the chips full size, small, tiny, spiral and bear. If
                    // no chip is checked, getCheckedChipId returns View.NO_ID, widgetStyle keeps
                    // its earlier value, and that value is still written below.
                    if (group.getCheckedChipId() == fragment.binding.fullSizeChip.getId())
                        AppSettings.widgetStyle = 0;
                    else if (group.getCheckedChipId() == fragment.binding.smallChip.getId())
                        AppSettings.widgetStyle = 1;
                    else if (group.getCheckedChipId() == fragment.binding.tinyChip.getId())
                        AppSettings.widgetStyle = 2;
                    else if (group.getCheckedChipId() == fragment.binding.spiralChip.getId())
                        AppSettings.widgetStyle = 3;
                    else if (group.getCheckedChipId() == fragment.binding.bearChip.getId())
                        AppSettings.widgetStyle = 4;
                    // commit writes synchronously, so the stored "widget_design" is in place
                    // before the preview and widgets are redrawn.
                    fragment.requireActivity()
                            .getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                            .edit()
                            .putInt("widget_design", AppSettings.widgetStyle)
                            .commit();
                    fragment.refreshWidgetPreview();
                    // The in-app preview is refreshed first, then the widgets on the home screen.
                    AppState.updateWidgets(fragment.requireActivity());
                    break;
            default :
                HistoryFragment historyFragment = (HistoryFragment)this.fragment;
                // Modes are day 0, hour 1 and month 3. If nothing is checked, the previous range
                // stays.
                if (historyFragment.binding.includedBinding.dayChip.isChecked())
                    AppSettings.historyMode = 0;
                else if (historyFragment.binding.includedBinding.hourChip.isChecked())
                    AppSettings.historyMode = 1;
                else if (historyFragment.binding.includedBinding.monthChip.isChecked())
                    AppSettings.historyMode = 3;
                // The entries are reloaded so they use the new historyMode, and
                // notifyDataSetChanged rebinds every row.
                historyFragment.adapter.setEntries(HistoryFragment.loadEntries());
                historyFragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
