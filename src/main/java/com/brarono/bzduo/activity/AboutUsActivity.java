/*
 * Shows the about screen: initData sets the title and writes the app's version name, read from the
 * package manager, into tv_versionCode.
 */
package com.brarono.bzduo.activity;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_versionCode)
    public TextView tv_versionCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {
        initViews();
        setTitleText("关于我们");
        String v = "";
        try {
            // Flags 0 is enough because only versionName is read. If the lookup throws, v stays
            // empty and the label reads just "版本号:".
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            v = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_versionCode.setText("版本号:" + v);
    }
}
