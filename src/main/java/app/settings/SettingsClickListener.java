/*
 * Handles two settings taps on MoreFragment: action 0 shows a licenses dialog with rounded
 * corners, and any other code opens the system App Info screen for this package.
 */
package app.settings;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.galberio.stepcounter2.R;
import app.common.ActionClickListener;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final MoreFragment fragment;

    public SettingsClickListener(MoreFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                Dialog licensesDialog = new Dialog(fragment.requireActivity(), R.style.RoundedCornersDialog);
                // The content view must be set before findViewById below, or the button lookup
                // finds nothing.
                licensesDialog.setContentView(R.layout.licenses_dialog);

                // Add action to licenses dialog
                licensesDialog.findViewById(R.id.button).setOnClickListener(
                        new ActionClickListener(1, licensesDialog));

                licensesDialog.show();
                break;

            default:
                // Link to App Info screen
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Uri.fromParts builds a package: URI naming this app, so the details screen opens
                // for this app.
                intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
                fragment.startActivity(intent);
        }
    }
}
