/*
 * Test screen built around a WebView: initData turns on JavaScript, keeps navigation inside the
 * view, and loads the trimmed text of et_content on each tap of tv_sure.
 */
package com.brarono.bzduo.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity;

/**
 * 网页测试：加载输入的地址
 */
public class WebViewTestActivity extends BaseActivity {

    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.et_content)
    public EditText et_content;
    @BindView(R.id.tv_sure)
    public TextView tv_sure;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_test;
    }

    @Override
    public void initData() {
        setTitleText("网页测试");
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = et_content.getText().toString().trim();
                // Blank input is ignored; any other text is trimmed and passed to loadUrl as it
                // is.
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
            }
        });
    }
}
