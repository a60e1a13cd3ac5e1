package app.welcome;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.q_2;

import app.common.ActionClickListener;
import app.common.IndexedClickListener;
import app.compat.PermissionUtils;
import app.contracts.PermissionsContract;
import app.contracts.ResultContract;
import app.databinding.ButtonBarBinding;
import app.settings.IndexedResultCallback;

import java.util.Map;

/**
 * First welcome page. Each button asks for one permission and turns into a disabled "granted"
 * button once it is held.
 */
public final class PermissionsFragment extends Fragment {

	public ButtonBarBinding binding;
	public q_2 singlePermissionLauncher;
	public q_2 multiplePermissionsLauncher;

	public boolean activityGranted = false;
	public boolean batteryGranted = false;

	public static final int DEFAULT_PAGE = 0;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup view, Bundle savedInstanceState) {
		this.binding = (ButtonBarBinding) ViewDataBinding.V(inflater,
			com.galberio.stepcounter2.R.layout.fragment_welcome_permission, view, false, null);
		// The result holds one entry per requested permission. Only a denied activity permission
		// is reported to the sheet; a denied notification permission leaves its button as it is.
		this.multiplePermissionsLauncher = (q_2) this.M(new PermissionsContract(), result -> {
			for (Map.Entry<String, Boolean> entry : ((Map<String, Boolean>) result).entrySet()) {
				final String permission = entry.getKey();
				final boolean isGranted = entry.getValue();
				if (isGranted) {
					if (android.Manifest.permission.ACTIVITY_RECOGNITION.equals(permission))
						this.markActivityGranted();
					if (android.Manifest.permission.POST_NOTIFICATIONS.equals(permission))
						this.markNotificationsGranted();
				} else {
					if (android.Manifest.permission.ACTIVITY_RECOGNITION.equals(permission)) {
						this.setSheetPermission(false);
					}
				}
			}
		});
		this.singlePermissionLauncher = (q_2) this.M(new ResultContract(), new IndexedResultCallback(this, 3));
		// Activity recognition is a runtime permission only from Android 10, so older versions
		// count as granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			final int state = PermissionUtils.checkSelfPermission(d(), android.Manifest.permission.ACTIVITY_RECOGNITION);
			if (state == PackageManager.PERMISSION_DENIED) {
				binding.firstButton.setOnClickListener(new ActionClickListener(5, this));
			} else {
				this.markActivityGranted();
			}
		} else {
			this.markActivityGranted();
		}
		// The notification permission exists only from Android 13; older versions count as
		// granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (PermissionUtils.checkSelfPermission(d(), android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
				binding.thirdButton.setOnClickListener(new IndexedClickListener(7, this));
			} else {
				this.markNotificationsGranted();
			}
		} else {
			this.markNotificationsGranted();
		}
		final var packageName = d().getPackageName();
		final var pm = (PowerManager) d().getSystemService(Context.POWER_SERVICE);
		// The battery button is wired only while the app is still subject to battery
		// optimizations.
		if (!pm.isIgnoringBatteryOptimizations(packageName)) {
			binding.secondButton.setOnClickListener(new app.actions.ActionClickListener(5, this));
		} else {
			this.markBatteryGranted();
		}
		return binding.s;
	}

	public final void markActivityGranted() {
		activityGranted = true;
		binding.firstButton.setText(this.m(com.galberio.stepcounter2.R.string.granted));
		binding.firstButton.setIcon(PermissionUtils.Drawables.get(this.f(), com.galberio.stepcounter2.R.drawable.ic_baseline_check_24));
		binding.firstButton.setEnabled(false);
		// The sheet sees the permission as granted only once both activity and battery are held;
		// notifications do not count.
		if (activityGranted && batteryGranted) setSheetPermission(true);
	}

	public final void markNotificationsGranted() {
		binding.thirdButton.setText(this.m(com.galberio.stepcounter2.R.string.granted));
		binding.thirdButton.setIcon(PermissionUtils.Drawables.get(this.f(), com.galberio.stepcounter2.R.drawable.ic_baseline_check_24));
		binding.thirdButton.setEnabled(false);
	}

	public final void markBatteryGranted() {
		batteryGranted = true;
		binding.secondButton.setText(this.m(com.galberio.stepcounter2.R.string.granted));
		binding.secondButton.setIcon(PermissionUtils.Drawables.get(this.f(), com.galberio.stepcounter2.R.drawable.ic_baseline_check_24));
		binding.secondButton.setEnabled(false);
		if (activityGranted && batteryGranted) setSheetPermission(true);
	}

	/**
	 * Acts only when w_2 is exactly a WelcomeBottomSheet. Granting also clears a pending skip, so
	 * the continue button returns to its normal look.
	 */
	public final void setSheetPermission(boolean granted) {
		if (this.w_2.getClass() == WelcomeBottomSheet.class) {
			final var widget = (WelcomeBottomSheet) this.w_2;
			widget.activityPermissionGranted = granted;
			if (granted) widget.skipRequested = false;
			widget.updateButtons();
		}
	}
}
