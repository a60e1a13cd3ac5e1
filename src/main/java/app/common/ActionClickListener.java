/*
 * Lets one listener class serve several click handlers: the creator passes a type code together
 * with the object the handler acts on, and onClick picks the action from the code. Codes 1, 2, 4
 * and 5 act, and any other code does nothing. A target of the wrong class fails with a
 * ClassCastException at click time, not when the listener is built.
 */
package app.common;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import app.settings.WidgetSettingsFragment;
import app.welcome.PermissionsFragment;
import app.welcome.WelcomeBottomSheet;

/**
 * Dispatches a click by type code. The target must be the class cast to in the matching case.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 1:
                // Closes the licences dialog.
                ((Dialog) target).dismiss();
                return;
            case 2:
                // requireActivity throws if the fragment is no longer attached when the click
                // arrives.
                WidgetSettingsFragment.requestPinWidget(
                        ((WidgetSettingsFragment) target).requireActivity());
                return;
            case 4:
                // Back from the settings page to the permissions page.
                ((WelcomeBottomSheet) target).binding.viewPager.setCurrentItem(0);
                return;
            case 5:
                ((PermissionsFragment) target).multiplePermissionsLauncher.launch(
                        new String[] {Manifest.permission.ACTIVITY_RECOGNITION});
                return;
        }
    }
}
