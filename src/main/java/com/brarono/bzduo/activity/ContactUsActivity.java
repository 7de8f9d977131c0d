/*
 * Shows the contact screen. initData sets the title and makes a tap on ll_number copy the
 * R.string.QQNumber text to the system clipboard, then confirm with a toast.
 */
package com.brarono.bzduo.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity;

import app.overlay.OverlayUtils;

public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.ll_number)
    public LinearLayout ll_number;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initData() {
        initViews();
        setTitleText("联系我们");

        ll_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", getResources().getString(R.string.QQNumber)));
                OverlayUtils.showToast(ContactUsActivity.this,"已将QQ群号复制到粘贴板");
            }
        });
    }
}
