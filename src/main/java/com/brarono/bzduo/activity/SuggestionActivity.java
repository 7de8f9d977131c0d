/*
 * Feedback screen: clickCommit only checks that the text box is not empty and warns with a toast
 * if it is; otherwise it shows a thank-you toast and closes the screen.
 */
package com.brarono.bzduo.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity;

import app.overlay.OverlayUtils;

public class SuggestionActivity extends BaseActivity {
    @BindView(R.id.et_content)
    public TextView et_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }


    @Override
    public void initData() {
        setTitleText("意见建议");
    }


    @OnClick(R.id.tv_commit)
    public void clickCommit(View view) {
        // Only zero-length text is rejected; a message made only of spaces passes.
        if(TextUtils.isEmpty(et_content.getText().toString())){
            OverlayUtils.showToast(this, "请输入您的意见或建议");
            return;
        }
        OverlayUtils.showToast(this, "非常感谢您的建议，我们会及时查阅！");
        finish();
    }
}
