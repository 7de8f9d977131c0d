/*
 * Fills WebViewTestActivity's webView, et_content and tv_sure from the inflated layout. Each
 * lookup is required and typed, so a missing view or a view of the wrong class fails at bind time.
 * unbind drops these references and then the base class's bindings.
 */
package com.brarono.bzduo.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brarono.bzduo.base.BaseActivity_ViewBinding;
import com.brarono.bzduo.R;

public class WebViewTestActivity_ViewBinding  extends BaseActivity_ViewBinding{
    public WebViewTestActivity target;

    @androidx.annotation.UiThread
    public WebViewTestActivity_ViewBinding(WebViewTestActivity target, View source) {
        super(target, source);

        this.target = target;
        target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.et_content = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_sure = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    }

    @Override
    public void unbind() {
        WebViewTestActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so any later unbind call hits the guard above and
        // throws.
        this.target = null;
        target.webView = null;
        target.et_content = null;
        target.tv_sure = null;
        super.unbind();
    }
}
