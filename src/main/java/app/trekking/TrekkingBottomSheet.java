/*
 * Presents one trek in a bottom sheet with two tabs, history and settings, each a child fragment
 * built over the same trek object. The trek id and start tab go into the arguments. After a
 * recreation, onCreate uses them to find the trek in the shared list and the host among the parent
 * manager's fragments before the pages are restored, and those pages read both fields back from
 * the sheet. Once the view exists, the pager and tabs are wired up and the sheet is opened fully
 * expanded.
 */
package app.trekking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.data.AppState;
import app.data.ToggleItem;
import app.databinding.AbstractTabPagerBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galberio.stepcounter2.R;

public final class TrekkingBottomSheet extends BottomSheetDialogFragment implements
        TrekSettingsFragment.SettingsSheetHost {

    /**
     * Shared with both pages; edits in the settings tab change this object directly.
     */
    public ToggleItem trek;
    public TrekSettingsFragment.TrekListHost host;
    /**
     * Tab opened first: 0 is history, 1 is settings.
     */
    public int position;
    public AbstractTabPagerBinding binding;

    /**
     * For the fragment manager, which rebuilds the sheet after a recreation; onCreate then finds
     * the trek and the host again.
     */
    public TrekkingBottomSheet() {
    }

    public TrekkingBottomSheet(TrekkingFragment host, ToggleItem trek, int position) {
        this.host = host;
        this.trek = trek;
        this.position = position;
        // The arguments survive a recreation but these fields do not, and onCreate relies on that
        // to restore them.
        Bundle args = new Bundle();
        args.putInt("trekId", trek.id);
        args.putInt("position", position);
        setArguments(args);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A rebuilt sheet takes its trek from the list by id and its host from the activity's
        // tabs before super restores its pages, which take both from the sheet.
        if (trek == null) {
            for (ToggleItem item : AppState.getTreks()) {
                // The loop has no break, so if several items share the id, the last match is
                // taken.
                if (item.id == requireArguments().getInt("trekId")) trek = item;
            }
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                // The last TrekkingFragment in the parent manager becomes the host.
                if (fragment instanceof TrekkingFragment) host = (TrekkingFragment) fragment;
            }
            position = requireArguments().getInt("position");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.bottom_sheet_trekking, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {

        // 1. Inisialisasi ViewPager
        binding.viewPager.setAdapter(new FragmentPagerAdapter(
                getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public int getCount() {
                // The page count must match the cases handled in getItem and getPageTitle below.
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                // The pager calls getItem only for a slot with no restored fragment, so a
                // recreated page comes back through its no-argument constructor instead.
                switch (position) {
                    case 0:
                        return new TrekDetailsFragment(trek);
                    case 1:
                        return new TrekSettingsFragment(trek, host,
                                TrekkingBottomSheet.this);
                }
                // Not reached while getCount returns 2.
                return null;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return "History";
                    case 1:
                        return "Settings";
                }

                return null;
            }
        });

        // 2. Hubungkan TabLayout
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // 3. Set fragment awal
        binding.viewPager.setCurrentItem(position);

        // 4. Sheet selalu terbuka penuh
        FrameLayout bottomSheet = requireDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // Expanding here, in onViewCreated, opens the sheet at full height rather than its
        // collapsed peek height.
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(
                bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}
