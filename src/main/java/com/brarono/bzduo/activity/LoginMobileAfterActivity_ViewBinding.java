/*
 * Connects LoginMobileAfterActivity to its inflated layout: the constructor fills six view fields
 * and attaches a debouncing click listener to four views, each forwarding to the handler of the
 * same name on the activity. The views that carry listeners are kept in fields so unbind can
 * detach them. unbind clears the activity's fields and the listeners, and a second call throws.
 * Each required lookup throws when the layout lacks its id, naming the field or method in the
 * message.
 */
package com.brarono.bzduo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarono.bzduo.R;

/**
 * Binds the six views, plus click handlers for img_close, btn_commit and the two verify-code views.
 */
public class LoginMobileAfterActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null here is how a repeated unbind is detected.
     */
    public LoginMobileAfterActivity target;

    public View closeView;
    public View commitView;
    public View clearVerifyCodeView;
    public View getVerifyCodeView;

    @UiThread
    public LoginMobileAfterActivity_ViewBinding(final LoginMobileAfterActivity target, View source) {
        this.target = target;

        // Reused for each listener lookup; its last value is not kept.
        View view;
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.rl_verifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verifyCode, "field 'rl_verifyCode'", RelativeLayout.class);
        target.et_verifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'et_verifyCode'", EditText.class);
        target.img_clearVerifyCode = Utils.findRequiredViewAsType(source, R.id.img_clearVerifyCode, "field 'img_clearVerifyCode'", ImageView.class);
        target.tv_getVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_getVerifyCode, "field 'tv_getVerifyCode'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_close, "method 'clickClose'");
        closeView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'clickCommit'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCommit(p0);
            }
        });
        // Same id as the img_clearVerifyCode field above, so the listener sits on that same view.
        view = Utils.findRequiredView(source, R.id.img_clearVerifyCode, "method 'clickCancelVerify'");
        clearVerifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancelVerify(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "method 'clickGetVerifyCode'");
        getVerifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGetVerifyCode(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginMobileAfterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind fails at the check above.
        this.target = null;

        target.et_phone = null;
        target.rl_verifyCode = null;
        target.et_verifyCode = null;
        target.img_clearVerifyCode = null;
        target.tv_getVerifyCode = null;
        target.tv_tip = null;

        // Detaching the listeners stops the views from holding references to the activity through
        // them.
        closeView.setOnClickListener(null);
        closeView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        clearVerifyCodeView.setOnClickListener(null);
        clearVerifyCodeView = null;
        getVerifyCodeView.setOnClickListener(null);
        getVerifyCodeView = null;
    }
}
