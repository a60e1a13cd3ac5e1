/*
 * Loads each link in the same WebView; returning true keeps the system from handling it.
 */
package app.settings;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class InPlaceWebViewClient extends WebViewClient
{
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}
