/*
 * Handles two welcome taps on MoreFragment: action 0 shows a long toast saying the app needs a
 * permission, and any other code opens a new WelcomeBottomSheet.
 */
package app.settings;

import android.view.View;
import android.widget.Toast;

import app.welcome.WelcomeBottomSheet;

public final class WelcomeClickListener implements View.OnClickListener {
    public final int action;
    public final MoreFragment fragment;

    public WelcomeClickListener(MoreFragment fragment, int action) {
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
                // A new sheet is created on every tap and added to the activity's support fragment
                // manager under the tag "WelcomeBottomSheet".
                new WelcomeBottomSheet().show(fragment.requireActivity().getSupportFragmentManager(), "WelcomeBottomSheet");
        }
    }
}
