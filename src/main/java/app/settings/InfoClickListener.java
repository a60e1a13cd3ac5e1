/*
 * Handles two info taps on MoreFragment, chosen by the action code. Action 0 shows the app's web
 * page in a WebView placed inside an AlertDialog with a Close button. Any other code opens the
 * battery optimization settings, first asking for an exemption when the app does not have one yet.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

public final class InfoClickListener implements View.OnClickListener {
    public final int action;
    public final MoreFragment fragment;

    public InfoClickListener(MoreFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Open site in a dialog over current activity
                WebView webView = new WebView(fragment.requireActivity());
                webView.loadUrl("https://app-site.example");
                // The client is attached before the dialog is shown, so it is already in place
                // when the page is displayed.
                webView.setWebViewClient(new InPlaceWebViewClient());

                AlertDialog.Builder alertDialogBuilder =
                        new AlertDialog.Builder(fragment.requireActivity());
                alertDialogBuilder.setView(webView);

                alertDialogBuilder.setPositiveButton("Close", new DismissDialogListener());

                alertDialogBuilder.create().show();

                break;

            default:
                FragmentActivity context = fragment.requireActivity();
                String packageName = context.getPackageName();
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // The exemption request is sent only while the app is still subject to battery
                // optimization.
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    context.startActivity(intent);
                }
                // This settings list is started in both cases, so after a request both screens are
                // started in turn.
                Intent settingsIntent = new Intent();
                settingsIntent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                context.startActivity(settingsIntent);
        }
    }
}
