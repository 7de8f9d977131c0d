/*
 * Keeps link navigation inside the pay dialog's WebView by loading each requested url in the same
 * view.
 */
package app.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UrlOpenWebViewClient extends WebViewClient
{
    public UrlOpenWebViewClient(WebPayDialog dialog)
    {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        System.out.println("shouldOverrideUrlLoading=====" + url);
        // Returning true tells the WebView the load was handled, so no outside app is asked to
        // open the url.
        return true;
    }
}
