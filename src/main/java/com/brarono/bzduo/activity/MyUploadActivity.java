/*
 * Shows the user's uploads as two tabs over a ViewPager: initData builds MyUploadAdapter with the
 * type codes 0 and 1, and the TabLayout takes its tabs from that adapter.
 */
package com.brarono.bzduo.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.brarono.bzduo.R;
import com.brarono.bzduo.adapter.MyUploadAdapter;
import com.brarono.bzduo.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的上传
 */
public class MyUploadActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    public MyUploadAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_upload;
    }

    @Override
    public void initData() {
        setTitleText("我的上传");

        // Uploads are videos (0) or images (1) only.
        ArrayList<Integer> list = new ArrayList<>(Arrays.asList(0, 1));
        adapter = new MyUploadAdapter(getSupportFragmentManager(), list);

        viewPager.setAdapter(adapter);
        // setupWithViewPager must follow setAdapter, because the tabs are read from the pager's
        // adapter when this call runs.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With two pages, a limit of 2 keeps both fragments alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
    }
}
