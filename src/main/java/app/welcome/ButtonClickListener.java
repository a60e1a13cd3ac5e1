/*
 * Handles the welcome sheet's button presses by action code: action 0 turns a first press without
 * activity permission into a skip warning and advances only on the next press, while other codes
 * go to page 1.
 */
package app.welcome;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {

	public ButtonClickListener(WelcomeBottomSheet owner, int action) {
		this.action = action;
		this.owner = owner;
	}

	public final int action;

	public final WelcomeBottomSheet owner;

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0: {
				if (!owner.activityPermissionGranted && !owner.skipRequested) {
					owner.skipRequested = true;
					owner.updateButtons();
					return;
				}
				owner.binding.viewPager.setCurrentItem(1);
				break;
			}
			default: {
				owner.binding.viewPager.setCurrentItem(1);
			}
		}
	}
}
