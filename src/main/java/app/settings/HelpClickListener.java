/*
 * Handles two help taps on MoreFragment: action 0 shows a long toast saying the app needs a
 * permission, and any other code opens the DokiActivity screen for the fragment's activity.
 */
package app.settings;

import android.view.View;
import android.widget.Toast;

import dev.doubledot.doki.ui.DokiActivity;

public final class HelpClickListener implements View.OnClickListener {
    public final int action;
    public final MoreFragment fragment;

    public HelpClickListener(MoreFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                Toast.makeText(fragment.requireActivity(), "The app cannot work without this permission!", Toast.LENGTH_LONG).show();
                break;

            default:
                DokiActivity.Companion.start(fragment.requireActivity());
        }
    }
}
