/*
 * Resolves 26 inflated layouts to their data-binding classes. layoutIds turns an R.layout id into
 * a case number from 1 to 26, and getDataBinder then checks the root view's tag against the single
 * tag accepted for that layout and builds the matching binding class. The class name need not
 * follow the layout name. getLayoutId works the other way, from tag to R.layout id, through a
 * separate table listing the same 26 layouts. collectDependencies supplies one further mapper for
 * the library to consult.
 */
package com.galberio.stepcounter2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BottomSheetChangeEntryBinding;
import app.databinding.BottomSheetTrekkingBinding;
import app.databinding.BottomSheetWelcomeBinding;
import app.databinding.CaloriesDialogBinding;
import app.databinding.ConfigContainerBinding;
import app.databinding.FilterSheetBinding;
import app.databinding.FragmentTrekkingBinding;
import app.databinding.FragmentWalkingBinding;
import app.databinding.GoalCalculatorBinding;
import app.databinding.ItemCardBinding;
import app.databinding.KcalCookieBinding;
import app.databinding.PermissionsBinding;
import app.databinding.PlainLayoutBinding;
import app.databinding.RecordStatsBinding;
import app.databinding.SettingsBinding;
import app.databinding.SettingsFragmentBinding;
import app.databinding.StatisticsDialogBinding;
import app.databinding.StepLengthBinding;
import app.databinding.StepsFragmentBinding;
import app.databinding.StepsTimeItemBinding;
import app.databinding.TabsBinding;
import app.databinding.TextFieldBinding;
import app.databinding.TrekDetailsBinding;
import app.databinding.TrekSettingsBinding;
import app.databinding.WelcomeAddWidgetBinding;
import app.databinding.WidgetConfigBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method is final and keeps no instance state; both lookup tables are static and filled
 * once.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resources to internal binding ids
    public static final SparseIntArray layoutIds;

    static {
        // SparseIntArray.get returns 0 for a key that was never put, so 0 means a layout outside
        // this mapper, and that is why the case numbers start at 1.
        layoutIds = new SparseIntArray(26);
        // Each case number is used only in the switch in getDataBinder. Adding a layout needs a
        // put here, a case in that switch and a tag entry in InnerLayoutIdLookup.
        layoutIds.put(R.layout.bottom_sheet_change_entry, 1);
        layoutIds.put(R.layout.bottom_sheet_trekking, 2);
        layoutIds.put(R.layout.bottom_sheet_welcome, 3);
        layoutIds.put(R.layout.calories_dialog, 4);
        // cookies_dialog is bound by KcalCookieBinding and distance_dialog by StepLengthBinding:
        // the binding class is fixed per case, not derived from the layout name.
        layoutIds.put(R.layout.cookies_dialog, 5);
        layoutIds.put(R.layout.distance_dialog, 6);
        layoutIds.put(R.layout.fragment_config, 7);
        layoutIds.put(R.layout.fragment_features, 8);
        layoutIds.put(R.layout.fragment_history, 9);
        layoutIds.put(R.layout.fragment_more, 10);
        layoutIds.put(R.layout.fragment_running, 11);
        layoutIds.put(R.layout.fragment_settings, 12);
        layoutIds.put(R.layout.fragment_statistics, 13);
        layoutIds.put(R.layout.fragment_today, 14);
        layoutIds.put(R.layout.fragment_trek_details, 15);
        layoutIds.put(R.layout.fragment_trek_settings, 16);
        layoutIds.put(R.layout.fragment_trekking, 17);
        layoutIds.put(R.layout.fragment_walking, 18);
        layoutIds.put(R.layout.fragment_welcome_add_widget, 19);
        layoutIds.put(R.layout.fragment_welcome_permission, 20);
        layoutIds.put(R.layout.fragment_welcome_settings, 21);
        layoutIds.put(R.layout.fragment_widget, 22);
        layoutIds.put(R.layout.goal_dialog, 23);
        layoutIds.put(R.layout.recycler_view_trekking, 24);
        layoutIds.put(R.layout.recycler_view_trekking_details, 25);
        // statistics_dialog, case 26, is the last entry, and the capacity of 26 given above holds
        // all entries.
        layoutIds.put(R.layout.statistics_dialog, 26);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // The base-adapters mapper from the data binding library is the only dependency returned,
        // so the library can consult it as well as this mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                        View view,
                                        int layoutId) {
        // Example: R.layout.fragment_today gives 14, while an id not in the table gives 0 and
        // falls through to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root view has no tag is rejected with a RuntimeException
            // instead of a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag ending in _0 for its own layout. Any other tag,
            // including one that belongs to a different layout, throws IllegalArgumentException
            // naming the tag it received.
            switch (localizedLayoutId) {
                // Example: R.layout.bottom_sheet_change_entry gives case 1, and a view tagged
                // layout/bottom_sheet_change_entry_0 gets a new BottomSheetChangeEntryBinding,
                // while the same view tagged layout/fragment_today_0 throws.
                case 1:
                    if (!"layout/bottom_sheet_change_entry_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for bottom_sheet_change_entry is invalid. Received: " + tag);
                    }
                    return new BottomSheetChangeEntryBinding(bindingComponent, view);
                case 2:
                    if (!"layout/bottom_sheet_trekking_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for bottom_sheet_trekking is invalid. Received: " + tag);
                    }
                    return new BottomSheetTrekkingBinding(bindingComponent, view);
                case 3:
                    if (!"layout/bottom_sheet_welcome_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for bottom_sheet_welcome is invalid. Received: " + tag);
                    }
                    return new BottomSheetWelcomeBinding(bindingComponent, view);
                case 4:
                    if (!"layout/calories_dialog_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for calories_dialog is invalid. Received: " + tag);
                    }
                    return new CaloriesDialogBinding(bindingComponent, view);
                case 5:
                    if (!"layout/cookies_dialog_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for cookies_dialog is invalid. Received: " + tag);
                    }
                    return new KcalCookieBinding(bindingComponent, view);
                case 6:
                    if (!"layout/distance_dialog_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for distance_dialog is invalid. Received: " + tag);
                    }
                    return new StepLengthBinding(bindingComponent, view);
                case 7:
                    if (!"layout/fragment_config_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_config is invalid. Received: " + tag);
                    }
                    return new GoalCalculatorBinding(bindingComponent, view);
                case 8:
                    if (!"layout/fragment_features_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_features is invalid. Received: " + tag);
                    }
                    return new SettingsBinding(bindingComponent, view);
                case 9:
                    if (!"layout/fragment_history_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
                    }
                    // fragment_history is bound by FilterSheetBinding, again a class not named
                    // after its layout.
                    return new FilterSheetBinding(bindingComponent, view);
                case 10:
                    if (!"layout/fragment_more_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
                    }
                    return new SettingsFragmentBinding(bindingComponent, view);
                case 11:
                    if (!"layout/fragment_running_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_running is invalid. Received: " + tag);
                    }
                    return new PlainLayoutBinding(bindingComponent, view);
                case 12:
                    if (!"layout/fragment_settings_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                    }
                    return new TabsBinding(bindingComponent, view);
                case 13:
                    if (!"layout/fragment_statistics_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
                    }
                    return new RecordStatsBinding(bindingComponent, view);
                case 14:
                    if (!"layout/fragment_today_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_today is invalid. Received: " + tag);
                    }
                    return new StepsFragmentBinding(bindingComponent, view);
                case 15:
                    if (!"layout/fragment_trek_details_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_trek_details is invalid. Received: " + tag);
                    }
                    return new TrekDetailsBinding(bindingComponent, view);
                case 16:
                    if (!"layout/fragment_trek_settings_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_trek_settings is invalid. Received: " + tag);
                    }
                    return new TrekSettingsBinding(bindingComponent, view);
                case 17:
                    if (!"layout/fragment_trekking_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_trekking is invalid. Received: " + tag);
                    }
                    return new FragmentTrekkingBinding(bindingComponent, view);
                case 18:
                    if (!"layout/fragment_walking_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_walking is invalid. Received: " + tag);
                    }
                    return new FragmentWalkingBinding(bindingComponent, view);
                case 19:
                    if (!"layout/fragment_welcome_add_widget_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_welcome_add_widget is invalid. Received: " + tag);
                    }
                    return new WelcomeAddWidgetBinding(bindingComponent, view);
                case 20:
                    if (!"layout/fragment_welcome_permission_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_welcome_permission is invalid. Received: " + tag);
                    }
                    return new PermissionsBinding(bindingComponent, view);
                case 21:
                    if (!"layout/fragment_welcome_settings_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_welcome_settings is invalid. Received: " + tag);
                    }
                    // fragment_welcome_settings is bound by ConfigContainerBinding.
                    return new ConfigContainerBinding(bindingComponent, view);
                case 22:
                    if (!"layout/fragment_widget_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_widget is invalid. Received: " + tag);
                    }
                    return new WidgetConfigBinding(bindingComponent, view);
                case 23:
                    if (!"layout/goal_dialog_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for goal_dialog is invalid. Received: " + tag);
                    }
                    // goal_dialog is bound by TextFieldBinding.
                    return new TextFieldBinding(bindingComponent, view);
                case 24:
                    if (!"layout/recycler_view_trekking_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for recycler_view_trekking is invalid. Received: " + tag);
                    }
                    return new ItemCardBinding(bindingComponent, view);
                case 25:
                    if (!"layout/recycler_view_trekking_details_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for recycler_view_trekking_details is invalid. Received: " + tag);
                    }
                    return new StepsTimeItemBinding(bindingComponent, view);
                case 26:
                    if (!"layout/statistics_dialog_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for statistics_dialog is invalid. Received: " + tag);
                    }
                    return new StatisticsDialogBinding(bindingComponent, view);
                // Not reached for ids from the table, since it holds only 1 to 26; any other value
                // falls through to the null return.
                default:
                    break;
            }
        }
        // Null tells the caller that this mapper has no binding for the layout.
        return null;
    }

    /**
     * Array form of getDataBinder. It returns null in every case, and its only effect is to reject
     * a known layout whose first view has no tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View[] views,
                                         int layoutId) {
        // Example: an empty array skips the check, a first view without a tag for
        // R.layout.fragment_today throws, and a tagged first view returns null.
        if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag maps to 0, the same value returned for an unknown tag; 0 is never a valid
        // resource id.
        if (tag == null) {
            return 0;
        }
        // Example: layout/fragment_today_0 gives R.layout.fragment_today, while
        // layout/fragment_today_1 is not in the table and gives 0.
        Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    // The only BR id is 0, "_all": the layouts declare no variables.
    @Override
    public final String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    /**
     * Holding the tag table in a nested class means it is built only when getLayoutId first
     * touches sKeys, not when DataBinderMapperImpl itself is loaded.
     */
    private static class InnerLayoutIdLookup {
        /**
         * The keys are the same _0 tags that getDataBinder checks, and the values are R.layout
         * ids, the same ids used as keys in layoutIds.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(26);

        static {
            // Each tag here must match the string tested in the switch character for character, or
            // getLayoutId and getDataBinder will disagree about that layout.
            sKeys.put("layout/bottom_sheet_change_entry_0", R.layout.bottom_sheet_change_entry);
            sKeys.put("layout/bottom_sheet_trekking_0", R.layout.bottom_sheet_trekking);
            sKeys.put("layout/bottom_sheet_welcome_0", R.layout.bottom_sheet_welcome);
            sKeys.put("layout/calories_dialog_0", R.layout.calories_dialog);
            sKeys.put("layout/cookies_dialog_0", R.layout.cookies_dialog);
            sKeys.put("layout/distance_dialog_0", R.layout.distance_dialog);
            sKeys.put("layout/fragment_config_0", R.layout.fragment_config);
            sKeys.put("layout/fragment_features_0", R.layout.fragment_features);
            sKeys.put("layout/fragment_history_0", R.layout.fragment_history);
            sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
            sKeys.put("layout/fragment_running_0", R.layout.fragment_running);
            sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
            sKeys.put("layout/fragment_statistics_0", R.layout.fragment_statistics);
            sKeys.put("layout/fragment_today_0", R.layout.fragment_today);
            sKeys.put("layout/fragment_trek_details_0", R.layout.fragment_trek_details);
            sKeys.put("layout/fragment_trek_settings_0", R.layout.fragment_trek_settings);
            sKeys.put("layout/fragment_trekking_0", R.layout.fragment_trekking);
            sKeys.put("layout/fragment_walking_0", R.layout.fragment_walking);
            sKeys.put("layout/fragment_welcome_add_widget_0", R.layout.fragment_welcome_add_widget);
            sKeys.put("layout/fragment_welcome_permission_0", R.layout.fragment_welcome_permission);
            sKeys.put("layout/fragment_welcome_settings_0", R.layout.fragment_welcome_settings);
            sKeys.put("layout/fragment_widget_0", R.layout.fragment_widget);
            sKeys.put("layout/goal_dialog_0", R.layout.goal_dialog);
            sKeys.put("layout/recycler_view_trekking_0", R.layout.recycler_view_trekking);
            sKeys.put("layout/recycler_view_trekking_details_0", R.layout.recycler_view_trekking_details);
            sKeys.put("layout/statistics_dialog_0", R.layout.statistics_dialog);
        }
    }
}
