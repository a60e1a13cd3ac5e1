/*
 * Shows the welcome page that asks for activity recognition, notifications and exemption from
 * battery optimisation, and turns each button into a disabled "granted" state once its condition
 * holds. onCreateView registers the result launchers, then checks each condition: if it is already
 * met, or does not apply on the running Android version, it is marked granted at once; otherwise a
 * click listener is attached. Permission results come back through the same mark methods. Only
 * when both the activity and battery flags are true does the fragment report permission to the
 * parent WelcomeBottomSheet, and a denied activity recognition reports false.
 */
package app.welcome;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.common.ActionClickListener;
import app.common.IndexedClickListener;
import app.databinding.ButtonBarBinding;
import app.settings.PreferenceChipListener;

import java.util.Map;

public final class PermissionsFragment extends Fragment {

	public ButtonBarBinding binding;
	public ActivityResultLauncher<android.content.Intent> singlePermissionLauncher;
	public ActivityResultLauncher<String[]> multiplePermissionsLauncher;

	/**
	 * Both flags must be true before setSheetPermission(true) is called; notifications have no
	 * flag and never affect the sheet.
	 */
	public boolean activityGranted = false;
	public boolean batteryGranted = false;

	public static final int DEFAULT_PAGE = 0;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// binding is assigned first because the mark methods called later in this method update
		// its buttons.
		this.binding = DataBindingUtil.inflate(inflater,
			com.galberio.stepcounter2.R.layout.fragment_welcome_permission, container, false);
		// The callback walks every entry of the result map, so a single request can report several
		// permissions at once.
		this.multiplePermissionsLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
			for (Map.Entry<String, Boolean> entry : result.entrySet()) {
				final String permission = entry.getKey();
				final boolean isGranted = entry.getValue();
				if (isGranted) {
					if (android.Manifest.permission.ACTIVITY_RECOGNITION.equals(permission))
						this.markActivityGranted();
					if (android.Manifest.permission.POST_NOTIFICATIONS.equals(permission))
						this.markNotificationsGranted();
				} else {
					// A denied notification permission changes nothing; only a denied activity
					// recognition withdraws permission from the sheet.
					if (android.Manifest.permission.ACTIVITY_RECOGNITION.equals(permission)) {
						this.setSheetPermission(false);
					}
				}
			}
		});
		this.singlePermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PreferenceChipListener(this, 3));
		// Activity recognition is a runtime permission only from Android 10 (Q), so on older
		// versions it is marked granted without asking.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			if (ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_DENIED) {
				binding.activityButton.setOnClickListener(new ActionClickListener(5, this));
			} else {
				this.markActivityGranted();
			}
		} else {
			this.markActivityGranted();
		}
		// Likewise POST_NOTIFICATIONS needs asking only from Android 13 (TIRAMISU).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
				binding.notificationButton.setOnClickListener(new IndexedClickListener(7, this));
			} else {
				this.markNotificationsGranted();
			}
		} else {
			this.markNotificationsGranted();
		}
		// The battery step counts as granted when the system already ignores battery optimisations
		// for this package.
		final var packageName = requireActivity().getPackageName();
		final var pm = (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);
		if (!pm.isIgnoringBatteryOptimizations(packageName)) {
			binding.batteryButton.setOnClickListener(new app.actions.ActionClickListener(5, this));
		} else {
			this.markBatteryGranted();
		}
		return binding.getRoot();
	}

	/**
	 * Either mark method can complete the pair: for example, with batteryGranted already true,
	 * this call makes both flags true and sends true to the sheet.
	 */
	public final void markActivityGranted() {
		activityGranted = true;
		binding.activityButton.setText(this.getString(com.galberio.stepcounter2.R.string.granted));
		binding.activityButton.setIcon(ContextCompat.getDrawable(this.requireContext(), com.galberio.stepcounter2.R.drawable.ic_baseline_check_24));
		binding.activityButton.setEnabled(false);
		if (activityGranted && batteryGranted) setSheetPermission(true);
	}

	/**
	 * Changes only the button; unlike the other two mark methods, it sets no flag and never calls
	 * setSheetPermission.
	 */
	public final void markNotificationsGranted() {
		binding.notificationButton.setText(this.getString(com.galberio.stepcounter2.R.string.granted));
		binding.notificationButton.setIcon(ContextCompat.getDrawable(this.requireContext(), com.galberio.stepcounter2.R.drawable.ic_baseline_check_24));
		binding.notificationButton.setEnabled(false);
	}

	public final void markBatteryGranted() {
		batteryGranted = true;
		binding.batteryButton.setText(this.getString(com.galberio.stepcounter2.R.string.granted));
		binding.batteryButton.setIcon(ContextCompat.getDrawable(this.requireContext(), com.galberio.stepcounter2.R.drawable.ic_baseline_check_24));
		binding.batteryButton.setEnabled(false);
		if (activityGranted && batteryGranted) setSheetPermission(true);
	}

	/**
	 * Acts only when the parent fragment is exactly a WelcomeBottomSheet. Granting also clears a
	 * pending skip, so the continue button returns to its normal look.
	 */
	public final void setSheetPermission(boolean granted) {
		if (this.getParentFragment().getClass() == WelcomeBottomSheet.class) {
			final var sheet = (WelcomeBottomSheet) this.getParentFragment();
			// This can run during onCreateView, so the sheet's flag may already be set when the
			// page first appears.
			sheet.activityPermissionGranted = granted;
			if (granted) sheet.skipRequested = false;
			sheet.updateButtons();
		}
	}
}
