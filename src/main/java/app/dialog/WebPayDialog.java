/*
 * Shows a full-screen WebView dialog for a payment page built from the phone number and lets the
 * page report back through a JavaScript bridge named android. Nothing is created when no user info
 * is present. The page calls closePage to close the dialog. It calls notifyPayResult with a result
 * code to show a toast, finish the paying activity and post EB_UpdateUserInfo, which makes an open
 * UserInfoDialog close. resultListener is read only by the bridge, and when set it must be a
 * LoginMobileAfterActivity.PayCallback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.activity.LoginMobileAfterActivity;
import com.brarono.bzduo.bean.EB_UpdateUserInfo;
import com.brarono.bzduo.R;

import org.greenrobot.eventbus.EventBus;

import app.overlay.OverlayUtils;

public class WebPayDialog
{
    public Context context;
    public Dialog dialog;
    public String url;
    public View view;
    public ResultListener resultListener;

    public WebPayDialog(Context context, String telNum)
    {
        // The early return leaves every field null, so dialog may not exist after construction.
        if (MyApplication.getUserInfo() == null)
        {
            return;
        }

        this.url = "https://www.paydemo.example/h5/test.html?telNum=" + telNum + "&packageName=com.brarono.bzduo";
        this.context = context;

        this.dialog = new Dialog(this.context, R.style.dialog);
        this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_web_pay, null);
        WebView webView = this.view.findViewById(R.id.webView);
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height as well as width fills the screen, unlike the other dialogs in this package.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.dialog.setContentView(this.view);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
        WebSettings webSettings = webView.getSettings();
        //设置渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        //开启本地DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false); //解决图片不显示
        // An https page is not allowed to load http subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Page scripts reach the bridge as window.android.closePage() and
        // window.android.notifyPayResult(n); only methods marked @JavascriptInterface are exposed.
        webView.addJavascriptInterface(new JsBridge(), "android");
        // Links followed by the page load inside this same WebView.
        webView.setWebViewClient(new UrlOpenWebViewClient(this));
        //加载地址
        webView.loadUrl(url);
    }

    public interface ResultListener
    {
    }

    public class JsBridge
    {
        @JavascriptInterface
        public void closePage()
        {
            System.out.println("webview调用 closePage");
            // Bridge calls arrive on a WebView worker thread, not the UI thread. This closes the
            // dialog and, when a listener is set, also finishes the owning
            // LoginMobileAfterActivity.
            if (dialog != null)
                dialog.dismiss();
            if (resultListener != null)
            {
                ResultListener listener = resultListener;
                LoginMobileAfterActivity activity = ((LoginMobileAfterActivity.PayCallback) listener).outer;
                activity.finish();
            }
        }

        /**
         * @param type
         * 0:开通成功
         * 1:开通失败
         * 2:用户已开通
         */
        @JavascriptInterface
        public void notifyPayResult(int type)
        {
            System.out.println("webview调用 notifyPayResult");
            String message = null;
            // Codes 0, 1 and 2 each choose a toast text and finish the activity when a listener is
            // set; code 0 also posts EB_UpdateUserInfo before finishing. Any other code goes
            // straight to the common tail.
            switch (type)
            {
                case 0:
                    message = "开通成功！";
                    if (resultListener != null)
                    {
                        ResultListener listener = resultListener;
                        LoginMobileAfterActivity activity = ((LoginMobileAfterActivity.PayCallback) listener).outer;
                        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
                        activity.finish();
                    }
                    break;
                case 1:
                    message = "开通失败！";
                    if (resultListener != null)
                    {
                        ResultListener listener = resultListener;
                        LoginMobileAfterActivity activity = ((LoginMobileAfterActivity.PayCallback) listener).outer;
                        activity.finish();
                    }
                    break;
                case 2:
                    message = "用户已开通";
                    if (resultListener != null)
                    {
                        ResultListener listener = resultListener;
                        LoginMobileAfterActivity activity = ((LoginMobileAfterActivity.PayCallback) listener).outer;
                        activity.finish();
                    }
                    break;
                default:
                    break;
            }
            OverlayUtils.showToast(context, ""+message);
            // Every code ends here with the toast, the dismissal and an EB_UpdateUserInfo post;
            // with a listener set, code 0 therefore posts the event once in its case and once
            // here.
            if (dialog != null)
                dialog.dismiss();
            //执行更新操作
            EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        }
    }

}
