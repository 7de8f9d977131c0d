/*
 * Hosts the ring tone section: a scrollable tab bar over a ViewPager that shows five music
 * categories, in a new random order each time the view is built. onCreateView shuffles the titles,
 * maps each title back to its fixed category index and passes both lists to RingPageAdapter. It
 * then gives each tab a custom view and registers RingTabListener and RingPageListener for tab and
 * page changes. Hiding the fragment or making it invisible releases the player through
 * OverlayUtils, and the search icon opens the music search screen.
 */
package com.brarono.bzduo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.brarono.bzduo.R;
import com.brarono.bzduo.activity.SearchMusicActivity;
import com.brarono.bzduo.adapter.RingPageAdapter;

import app.overlay.OverlayUtils;
import app.fragment.RingTabListener;
import app.fragment.RingPageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class RingFragment extends Fragment {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    public Unbinder unbinder;
    public RingPageAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ring, null);
        unbinder = ButterKnife.bind(this, view);

        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("最热");
        titleList.add("抖音热歌");
        titleList.add("搞笑");
        titleList.add("网络流行");
        titleList.add("怀旧老歌");

        // 这种方式是无序的
        HashMap<String, Integer> indexMap = new HashMap<>();
        indexMap.put("最热", 0);
        indexMap.put("抖音热歌", 1);
        indexMap.put("搞笑", 2);
        indexMap.put("网络流行", 3);
        indexMap.put("怀旧老歌", 4);

        // 打乱返回的数据
        Collections.shuffle(titleList);
        // selectIndex[i] is the fixed category index of the title in tab i, looked up in indexMap
        // after the shuffle. For example, the order 搞笑, 最热, 怀旧老歌, 抖音热歌, 网络流行 gives 2, 0, 4, 1, 3,
        // so each tab keeps its category whatever its position.
        ArrayList<Integer> selectIndex = new ArrayList<>();
        for (int i = 0; i < titleList.size(); i++) {
            selectIndex.add(indexMap.get(titleList.get(i)));
        }
        pagerAdapter = new RingPageAdapter(getChildFragmentManager(), selectIndex, titleList);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        // 设置自定义tab
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // setupWithViewPager creates one tab per adapter page, so each index below getCount()
            // has a tab here.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_ring);
            TextView tabTextView = tab.getCustomView().findViewById(R.id.tab_tv);
            // Tab 0 starts styled as selected because the ViewPager opens on its first page; only
            // this initial styling is set here.
            if (i == 0) {
                tabTextView.setTextAppearance(getActivity(), R.style.App_tablayout_text_selected);
                tabTextView.setSelected(true);
            } else {
                tabTextView.setTextAppearance(getActivity(), R.style.App_tablayout_text_unselected);
                tabTextView.setSelected(false);
            }
            tabTextView.setText(pagerAdapter.getPageTitle(i));
        }
        tabLayout.addOnTabSelectedListener(new RingTabListener(this));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager.addOnPageChangeListener(new RingPageListener(this));
        // 缓存所有子fragment
        if (titleList.size() > 1) {
            // With five titles this keeps 4 pages beside the current one, so every category page
            // stays built while the user swipes between them.
            viewPager.setOffscreenPageLimit(titleList.size() - 1);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, so the player is released in either case.
        OverlayUtils.releasePlayer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // The player is released only when the fragment leaves view; becoming visible starts
            // nothing here.
            OverlayUtils.releasePlayer();
        }
    }

    @OnClick(R.id.iv_search)
    public void clickSearch() {
        startActivity(new Intent(getActivity(), SearchMusicActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view's binding is released with that view; onCreateView binds the next one.
        unbinder.unbind();
    }

}
