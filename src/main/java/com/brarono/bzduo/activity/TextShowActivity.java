/*
 * Shows one of two bundled text documents. The "type" extra picks the privacy policy (0, also the
 * default) or the user agreement (any other value), and readFile loads the matching asset as UTF-8
 * text.
 */
package com.brarono.bzduo.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

public class TextShowActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    public TextView tv_content;

    public int contentType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_show;
    }


    @Override
    public void initData() {
        initViews();
        if(getIntent().getExtras()!=null){
            contentType = getIntent().getExtras().getInt("type");
        }
        setTitleText(contentType == 0?"隐私政策":"用户协议");
        // For example, type 2 loads user_service.txt, while a missing extra leaves 0 and loads
        // secret_text.txt.
        tv_content.setText(contentType == 0?readFile("secret_text"):readFile("user_service"));
    }

    private String readFile(String fileName) {
        // This fallback message is returned unchanged when opening or reading the asset throws
        // IOException.
        String input = "读取错误，请检查文件名";
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open(fileName + ".txt");
            // The buffer is sized from available() and filled by a single read call.
            int size = inputStream.available();
            byte[] reads = new byte[size];
            inputStream.read(reads);
            inputStream.close();
            input = new String(reads, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return input;
    }
}
