/*
 * Dialog button listener that shows a long thank-you toast on the held activity, then dismisses
 * the dialog.
 */
package app.stepcounter.ui;

import android.content.DialogInterface;
import android.widget.Toast;

public final class FeedbackClickListener implements DialogInterface.OnClickListener {
    public final ActivityHolder holder;

    public FeedbackClickListener(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The toast uses the activity as its context, so holder.activity must be non-null here.
        Toast.makeText(holder.activity, "Thanks for your feedback.", Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }
}
