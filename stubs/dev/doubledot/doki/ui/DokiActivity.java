// Stand-in for the Doki library's DokiActivity (dev.doubledot.doki, not served): shows this
// device's maker and the advice to exempt the app from battery optimisation.
package dev.doubledot.doki.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

public class DokiActivity extends Activity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void start(Context context) {
            context.startActivity(new Intent(context, DokiActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText(Build.MANUFACTURER + " may stop apps that run in the background.\n\n"
                + "Exempt this app from battery optimisation so it keeps counting steps.");
        setContentView(text);
    }
}
