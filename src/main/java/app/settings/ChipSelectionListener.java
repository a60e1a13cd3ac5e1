package app.settings;

import android.content.Context;

import app.stepcounter.ui.PausableFragment;
import app.ui.fragments.HistoryFragment;
import com.google.android.material.chip.ChipGroup;
import prefs.AppSettings;

/**
 * One listener class serves two screens. type 0 expects a WidgetSettingsFragment; any other type
 * expects a HistoryFragment.
 */
public final class ChipSelectionListener implements ChipGroup.d_2
{
    public final int type;

    public final PausableFragment fragment;

    public ChipSelectionListener(PausableFragment owner, int type)
    {
        this.type = type;
        this.fragment = owner;
    }

    @Override
    public final void b(ChipGroup group)
    {
        switch (type)
        {
            case 0 :
                    WidgetSettingsFragment fragment = (WidgetSettingsFragment)this.fragment;
                    // Maps chips to designs 0 to 4 in this order. If no chip matches, the previous
                    // design is kept and written again.
                    if (group.getCheckedChipId() == fragment.binding.fullSizeChip.getId())
                        AppSettings.widgetDesign = 0;
                    else if (group.getCheckedChipId() == fragment.binding.smallChip.getId())
                        AppSettings.widgetDesign = 1;
                    else if (group.getCheckedChipId() == fragment.binding.tinyChip.getId())
                        AppSettings.widgetDesign = 2;
                    else if (group.getCheckedChipId() == fragment.binding.spiralChip.getId())
                        AppSettings.widgetDesign = 3;
                    else if (group.getCheckedChipId() == fragment.binding.bearChip.getId())
                        AppSettings.widgetDesign = 4;
                    // commit() stores the design before the preview is rebuilt.
                    fragment.d()
                            .getSharedPreferences("shared_preferences", Context.MODE_PRIVATE)
                            .edit()
                            .putInt("widget_design", AppSettings.widgetDesign)
                            .commit();
                    fragment.refreshWidgetPreview();
                    androidx.activity.o_2.N(fragment.d());
                    break;
            default :
                HistoryFragment fragment2 = (HistoryFragment)this.fragment;
                // Ranges are all 0, week 1 and month 3. If nothing is checked, the previous range
                // stays.
                if (fragment2.binding.filters.allChip.isChecked())
                    AppSettings.historyRange = 0;
                else if (fragment2.binding.filters.weekChip.isChecked())
                    AppSettings.historyRange = 1;
                else if (fragment2.binding.filters.monthChip.isChecked())
                    AppSettings.historyRange = 3;
                // The entries are reloaded after the range changes, so the list reflects the new
                // filter.
                fragment2.adapter.setEntries(HistoryFragment.loadEntries());
                fragment2.adapter.a.b();
                break;
        }
    }
}
