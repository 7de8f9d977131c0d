package com.brarono.bzduo.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.bzduo.R;

import app.login.AppHelper;
import app.wallpaper.core.launcher.FloatWindowLauncher;

/**
 * Activity基类，已处理好顶部Title/返回键绑定/回退
 */
public abstract class BaseActivity extends AppCompatActivity {
    public boolean showFullScreenAd = true;

    public abstract int getLayoutId();

    public abstract void initData();

    public void initViews() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is drawn behind the status bar, so layouts must leave their own top space.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // The layout must be set before ButterKnife.bind, which looks the title bar views up in
        // it; initViews and initData then see bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initData();
        // A config value of 1 turns the full-screen ad off; this is checked only after initData.
        if (AppHelper.getAppConfig(this).getValue()==1 ){
            showFullScreenAd = false;
        }
        if (showFullScreenAd) {
            new FloatWindowLauncher(this).launch();
        }
    }

    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * A null or empty title keeps the current text.
     */
    public void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
    }

    @OnClick(R.id.ll_back)
    public void onClickBack(View view) {
        onBackPressed();
    }

    @OnClick(R.id.ll_right)
    public void onClickRight(View view) {

    }
}
