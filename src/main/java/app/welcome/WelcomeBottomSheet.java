/*
 * Runs a three-page welcome flow in an expanded bottom sheet: permissions, settings and widget. A
 * ViewPager holds the pages, and each page change stores the position and calls updateButtons,
 * which rewires the shared continue and back buttons for that page. The permissions page writes
 * activityPermissionGranted and skipRequested into this sheet, and ButtonClickListener reads them
 * to decide whether continue advances or first shows a warning. Dismissing the sheet starts the
 * counter service when it is enabled but not running, then notifies MainActivity.
 */
package app.welcome;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.ActionClickListener;
import app.common.IndexedClickListener;
import app.databinding.AbstractWarningTabBinding;
import app.prefs.AppSettings;
import app.settings.ConfigFragment;
import app.settings.FragmentClickListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galberio.stepcounter2.CounterService;
import com.galberio.stepcounter2.ui.MainActivity;

public class WelcomeBottomSheet extends BottomSheetDialogFragment {

	public AbstractWarningTabBinding binding;

	/**
	 * Set by PermissionsFragment; while false, the first press of continue on page 0 shows a
	 * warning instead of advancing.
	 */
	public boolean activityPermissionGranted = false;

	/**
	 * True after continue was pressed once without activity permission; page 0 then shows the
	 * warning card and a "Continue anyway!" button in the error colour. Granting permission clears
	 * it.
	 */
	public boolean skipRequested = false;

	public int currentPage = DEFAULT_PAGE;

	public static final int DEFAULT_PAGE = 0;

	public WelcomeBottomSheet() {
		// With the dialog not cancelable, the back key and taps outside the sheet do not close it.
		setCancelable(false);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.binding = DataBindingUtil.inflate(inflater,
			com.galberio.stepcounter2.R.layout.bottom_sheet_welcome, container, false);
		return this.binding.getRoot();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		binding.viewPager.setAdapter(new WelcomePagerAdapter(getChildFragmentManager()));
		binding.tabLayout.setupWithViewPager(binding.viewPager);
		// Forces the sheet fully expanded by finding the Material bottom sheet container inside
		// the dialog.
		BottomSheetBehavior.from((FrameLayout) requireDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
		binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public final void onPageSelected(int position) {
				currentPage = position;
				updateButtons();
			}
		});
		// The page listener fires only on changes, so the initial page 0 state is applied here
		// explicitly.
		updateButtons();
	}

	/**
	 * Each branch sets the listeners again, replacing the previous page's; a position outside 0 to
	 * 2 leaves the buttons unchanged. Pages 1 and 2 never set the continue button's background
	 * colour, so the colour last set on page 0 remains.
	 */
	public final void updateButtons() {
		if (currentPage == 0) {
			// Default state
			final var context = WelcomeBottomSheet.this.requireContext();
			binding.fabContinue.setText(skipRequested ?
				"Continue anyway!" :
				"Continue");
			binding.cvWarning.setVisibility(skipRequested ? View.VISIBLE : View.GONE);
			binding.fabContinue.setVisibility(View.VISIBLE);
			binding.fabContinue.setBackgroundColor(ContextCompat.getColor(context,
				skipRequested ? com.galberio.stepcounter2.R.color.md_theme_dark_errorContainer : com.galberio.stepcounter2.R.color.md_theme_dark_primaryContainer));
			binding.fabContinue.setIcon(ContextCompat.getDrawable(this.requireContext(), com.galberio.stepcounter2.R.drawable.baseline_arrow_forward_24));
			binding.fabContinue.setOnClickListener(new ButtonClickListener(this, 0));
			binding.fabBack.setVisibility(View.GONE);
		} else if (currentPage == 1) {
			// Settings page
			binding.fabContinue.setText("Continue");
			binding.fabContinue.setIcon(ContextCompat.getDrawable(this.requireContext(), com.galberio.stepcounter2.R.drawable.baseline_arrow_forward_24));
			binding.fabContinue.setOnClickListener(new FragmentClickListener(this, 3));
			binding.fabContinue.setVisibility(View.VISIBLE);
			binding.fabBack.setVisibility(View.VISIBLE);
			binding.fabBack.setOnClickListener(new ActionClickListener(4, this));
		} else if (currentPage == 2) {
			// Last page, Widget addition
			binding.fabContinue.setText("Finish & Skip for now");
			binding.fabContinue.setOnClickListener(new IndexedClickListener(6, this));
			binding.fabContinue.setIcon(ContextCompat.getDrawable(this.requireContext(), com.galberio.stepcounter2.R.drawable.ic_baseline_check_24));
			binding.fabBack.setVisibility(View.VISIBLE);
			// Back from the last page uses ButtonClickListener's default branch, which returns to
			// page 1.
			binding.fabBack.setOnClickListener(new ButtonClickListener(this, 1));
		}
	}

	public static final class WelcomePagerAdapter extends FragmentPagerAdapter {

		// Required constructor to pass FragmentManager
		public WelcomePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			// Every tab gets the same title, so the tabs differ only by their position.
			return "\u2b24";
		}

		// Number of pages
		@Override
		public final int getCount() {
			// Must match the cases in getItem, where any position beyond 2 yields null.
			return 3;
		}

		// Returns the fragment to display for that page
		@Override
		public final Fragment getItem(int position) {
			return switch (position) {
				case 0 -> new PermissionsFragment();
				case 1 -> new ConfigFragment(0);
				case 2 -> new WidgetStepFragment();
				default -> null;
			};
		}
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// The service is started only if the counter is enabled in settings and is not already
		// running.
		final var activity = (MainActivity) this.requireActivity();
		if (!CounterService.running && AppSettings.stepCounterActivated)
			activity.startForegroundService(new Intent(activity, CounterService.class));
		((MainActivity) this.requireActivity()).onWelcomeDismissed();
	}
}
