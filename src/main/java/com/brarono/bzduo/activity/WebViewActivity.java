/*
 * Shows web pages in a WebView. Type 0 and type 1 load fixed agreement and privacy pages with a
 * query from buildQuery; any other type loads the "url" extra as it is. JavaScript is on, and
 * WebViewJsBridge is exposed as "android", so the page can close the activity, start a download
 * with a progress dialog, or report a payment result. A payment report posts EB_UpdateUserInfo on
 * EventBus. Link taps load in place only when they stay on the current page's host.
 */
package com.brarono.bzduo.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.brarono.bzduo.base.BaseActivity;
import com.brarono.bzduo.bean.EB_UpdateUserInfo;
import com.brarono.bzduo.R;

import app.dialog.DownloadProgressDialog;
import app.overlay.OverlayUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 网页
 * 用户协议，隐私政策
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    public WebView webView;

    public static final int DEFAULT_TYPE = 0;

    /**
     * Falls back to 0 when the intent has no extras, but then no page is loaded at all.
     */
    public int type = DEFAULT_TYPE;


    /**
     * start puts only "type" in the intent; types other than 0 and 1 also need a "url" extra, so
     * those callers must build their own intent.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }


    @Override
    public void initData() {

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);//设置支持缩放
        webView.getSettings().setUseWideViewPort(true); // 设置wideviewport
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);//图片加载
        // An https page here cannot load http subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // WebView calls bridge methods off the main thread, which is why downloadUrl posts its UI
        // work with runOnUiThread.
        webView.addJavascriptInterface(new WebViewJsBridge(), "android");


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the page's own site opens here, beside the JavaScript bridge; any other site
                // opens in the browser.
                if (Uri.parse(url).getHost() != null && Uri.parse(url).getHost().equals(Uri.parse(view.getUrl()).getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true means the WebView never follows a link on its own; a URL with no
                // host always goes to the external ACTION_VIEW intent.
                return true;
            }
        });
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
            switch (type) {
                case DEFAULT_TYPE:
                    setTitleText("用户协议");
                    String url = "https://legal.example/wallpaper/yhxy.html";
                    url+=buildQuery();
                    webView.loadUrl(url);
                    break;

                case 1:
                    setTitleText("隐私政策");
                    url = "https://legal.example/wallpaper/ysxy.html";
                    url+=buildQuery();
                    webView.loadUrl(url);
                    break;

                // Any type other than 0 or 1 loads the "url" extra without the query from
                // buildQuery.
                default:
                    url = getIntent().getExtras().getString("url");
                    webView.loadUrl(url);
                    break;


            }

        }
    }

    /**
     * 拼接页面地址的查询参数
     */
    public String buildQuery() {
        // For an app labelled "Demo" the result is "?appName=Demo&appTheme=" followed by the fixed
        // theme text; the values are appended as they are.
        StringBuilder sb = new StringBuilder("?");
        sb.append("appName=").append(getPackageManager().getApplicationLabel(getApplicationInfo()).toString()).append("&");
        sb.append("appTheme").append("=").append("示范工作室");
        return sb.toString();
    }

    public class WebViewJsBridge {

        /**
         * 关闭页面
         */
        @JavascriptInterface
        public void closePage() {
            finish();
        }

        @JavascriptInterface
        public void downloadUrl(String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is built on the UI thread; onSuccess posts its toast through
                    // runOnUiThread, and error does nothing.
                    new DownloadProgressDialog(WebViewActivity.this, url, new DownloadProgressDialog.DownloadCallback() {
                        @Override
                        public void onSuccess(String filePath) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    OverlayUtils.showToast(WebViewActivity.this, "下载完成！");
                                }
                            });


                        }

                        @Override
                        public void error(String message) {
                        }
                    });
                }
            });

        }


        /**
         * 通知支付结果
         *
         * @param successCode 0：成功
         */
        @JavascriptInterface
        public void notifyPayResult(int successCode) {

            // 0 shows success and any other code shows failure; EB_UpdateUserInfo(true) is posted
            // in both cases.
            OverlayUtils.showToast(WebViewActivity.this, "支付" + ((successCode == 0) ? "成功！" : "失败！"));

            System.out.println("webview notifyPayResult successCode:" + successCode);
            EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        }


    }
}
