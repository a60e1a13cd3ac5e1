/*
 * Holds one MainActivity reference that the dialog click listeners share and show their toasts on.
 */
package app.stepcounter.ui;

import com.galberio.stepcounter2.ui.MainActivity;

public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
