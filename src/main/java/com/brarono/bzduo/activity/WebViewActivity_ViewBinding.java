/*
 * Binds WebViewActivity.webView to the layout's R.id.webView, failing at bind time if it is
 * missing or not a WebView. unbind clears the field and throws if called twice.
 */
package com.brarono.bzduo.activity;

import android.view.View;
import android.webkit.WebView;

import com.brarono.bzduo.base.BaseActivity_ViewBinding;
import com.brarono.bzduo.R;

public class WebViewActivity_ViewBinding  extends BaseActivity_ViewBinding{
    public WebViewActivity target;

    @androidx.annotation.UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        super(target, source);

        this.target = target;
        target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.webView = null;
        super.unbind();
    }
}
