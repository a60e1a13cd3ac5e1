/*
 * Widget settings screen. onCreateView inflates the binding. onViewCreated checks the style, color
 * and text chips from AppSettings and only then attaches their listeners: ChipSelectionListener
 * type 0, CheckStateListener type 4 and PreferenceChipListener type 0. clearPending rebuilds one
 * checkable chip per trek and redraws the preview. refreshWidgetPreview is also called by those
 * listeners; it renders the output of MyWidget.buildRemoteViews into the preview container. The
 * static requestPinWidget asks the launcher to pin MyWidget.
 */
package app.settings;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.common.ActionClickListener;
import app.data.AppState;
import app.databinding.MainChipsBinding;
import app.stepcounter.ui.PausableFragment;
import com.google.android.material.chip.Chip;
import com.galberio.stepcounter2.MyWidget;
import com.galberio.stepcounter2.R;
import app.listeners.CheckStateListener;
import app.prefs.AppSettings;
import app.data.ToggleItem;


public class WidgetSettingsFragment extends PausableFragment
{
    /**
     * Set in onCreateView; onViewCreated, clearPending and the listeners all rely on it already
     * being set.
     */
    public MainChipsBinding binding;
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The chip is checked before the group's listener is attached, so restoring it does not
        // re-save the style or update widgets. A widgetStyle outside 0 to 4 leaves no style chip
        // checked.
        if(AppSettings.widgetStyle == 0)
            binding.styleGroup.check(binding.fullSizeChip.getId());
        else if(AppSettings.widgetStyle == 1)
            binding.styleGroup.check(binding.smallChip.getId());
        else if(AppSettings.widgetStyle == 2)
            binding.styleGroup.check(binding.tinyChip.getId());
        else if(AppSettings.widgetStyle == 3)
            binding.styleGroup.check(binding.spiralChip.getId());
        else if(AppSettings.widgetStyle == 4)
            binding.styleGroup.check(binding.bearChip.getId());

        binding.styleGroup.setOnCheckedStateChangeListener(new ChipSelectionListener(this, 0));

        // Picks the wallpaper or default color chip from AppSettings.dynamicColors.
        if(AppSettings.dynamicColors)
            binding.colorGroup.check(binding.wallpaperColorChip.getId());
        else
            binding.colorGroup.check(binding.defaultColorChip.getId());

        binding.colorGroup.setOnCheckedStateChangeListener(new CheckStateListener(4, this));
        // These chips are also set before textSelectionGroup gets its listener, so the restore
        // does not rewrite the preferences.
        binding.goalChip.setChecked(AppSettings.showGoal);
        binding.minutesChip.setChecked(AppSettings.showActiveTime);
        binding.distanceChip.setChecked(AppSettings.showDistance);
        binding.caloriesChip.setChecked(AppSettings.showCalories);
        binding.cookiesChip.setChecked(AppSettings.showCookies);
        binding.textSelectionGroup.setOnCheckedStateChangeListener(new PreferenceChipListener(this, 0));

        // The pin button is hidden when the launcher cannot pin widgets; requestPinWidget checks
        // support again on its own.
        if(!AppWidgetManager.getInstance(requireActivity()).isRequestPinAppWidgetSupported())
            binding.extendedFab.setVisibility(View.GONE);

        binding.extendedFab.setOnClickListener(new ActionClickListener(2, this));

        // Wallpaper-based dynamic colors start with API 31 (S), so the chip is disabled below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
            binding.wallpaperColorChip.setEnabled(false);
    }

    public WidgetSettingsFragment()
    {
    }

    @Override
    public final void clearPending()
    {
        // Earlier trek chips are removed first, so repeated calls do not add duplicates.
        binding.textSelectionTreksGroup.removeAllViews();

        for (ToggleItem item : AppState.getTreks())
        {
            Chip chip = new Chip(requireActivity(), null);
            // ChipGroup tracks chips by view id, so each trek's id needs to differ within the
            // group.
            chip.setId(item.id);
            chip.setText(item.name);
            chip.setCheckable(true);
            chip.setChecked(item.showOnWidget);
            // Each listener is bound to its own ToggleItem, and it writes the chip's new state
            // back to that item.
            chip.setOnCheckedChangeListener(new ChipCheckedListener(this, item));
            binding.textSelectionTreksGroup.addView(chip);
        }

        refreshWidgetPreview();

        // Cleared only after the chips and preview have been rebuilt.
        pending = false;
    }

    public static void requestPinWidget(FragmentActivity activity)
    {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);

        if (appWidgetManager.isRequestPinAppWidgetSupported())
        {
            Intent callbackIntent = new Intent();
            // FLAG_MUTABLE lets the system add extras to the callback when it sends it. The empty
            // intent names no receiver.
            PendingIntent callbackPendingIntent = PendingIntent.getBroadcast(activity, 0, callbackIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            ComponentName widget = new ComponentName(activity, MyWidget.class);

            // Null extras means no preview bundle is passed to the launcher.
            appWidgetManager.requestPinAppWidget(widget, null, callbackPendingIntent);
        }
    }

    public final void refreshWidgetPreview()
    {
        // The old preview is removed first, so only one widget view is shown.
        binding.previewInclude.previewContainer.removeAllViews();
        RemoteViews remoteViews = MyWidget.buildRemoteViews(requireActivity().getApplicationContext(), true);
        // apply inflates the RemoteViews into a real view tree, using previewContainer as the
        // parent for layout parameters.
        View widgetView = remoteViews.apply(requireActivity().getApplicationContext(),
                binding.previewInclude.previewContainer);
        binding.previewInclude.previewContainer.addView(widgetView);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // The binding is assigned here, before onViewCreated reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_widget, container, false);
        return binding.getRoot();
    }
}
