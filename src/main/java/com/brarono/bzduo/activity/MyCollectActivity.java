package com.brarono.bzduo.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.brarono.bzduo.R;
import com.brarono.bzduo.adapter.MyCollectAdapter;
import com.brarono.bzduo.base.BaseActivity;

import app.overlay.OverlayUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    public MyCollectAdapter adapter;
    public int index = 0 ;// 默认显示的页面下标

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }


    @Override
    public void initData() {
        setTitleText("我的收藏");

        if (getIntent().getExtras() != null) {
            // getInt gives 0 when "index" is absent. ViewPager clamps out-of-range values to 0..2.
            index = getIntent().getExtras().getInt("index");
        }

        // Three pages, keyed 0, 1 and 2 like the adapter's titles; MyCollectAdapter decides what
        // each one shows.
        ArrayList<Integer> list = new ArrayList<>(Arrays.asList(0, 1, 2));
        adapter = new MyCollectAdapter(getSupportFragmentManager(), list);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 2 keeps all pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released whenever this screen leaves the foreground, including when
        // another activity opens on top.
        OverlayUtils.releasePlayer();
    }
}
