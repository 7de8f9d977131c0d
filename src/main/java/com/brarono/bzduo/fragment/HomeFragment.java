/*
 * Hosts two HomeChildFragment feeds, dynamic (type 0) and static (type 1), in a NoScrollViewPager
 * tied to a TabLayout, and keeps video playback in step with the fragment's visibility.
 * ButterKnife binds the views in onCreateView, and the tab and page listeners receive this
 * fragment. Hiding or pausing stops Jzvd playback, and showing or resuming plays the child at
 * currentPage through playCurrent.
 */
package com.brarono.bzduo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.google.android.material.tabs.TabLayout;
import com.brarono.bzduo.R;
import com.brarono.bzduo.adapter.HomePageAdapter;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.widget.NoScrollViewPager;

import app.fragment.HomeTabListener;
import app.fragment.HomePageChangeListener;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeFragment extends Fragment {

    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public HomePageAdapter pageAdapter;
    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    /**
     * Index into pageAdapter.fragments used to pick which child resumes playback; this class never
     * changes it after setting it to 0.
     */
    public int currentPage = 0;
    @BindView(R.id.staticBg)
    public View staticBg;
    @BindView(R.id.dynamicBg)
    public View dynamicBg;
    public Unbinder unbinder;
    /**
     * True from onCreateView until onDestroy, so onHiddenChanged only uses pageAdapter once it
     * exists.
     */
    public boolean created = false;
    /**
     * Last value from onHiddenChanged; onResume skips resuming playback while it is true.
     */
    public boolean hidden = false;


    /**
     * Page 0 selects the dynamic background at 0.7 alpha and dims the static one to 0.3; any other
     * page swaps them.
     */
    public final void updateTabBackgrounds() {
        dynamicBg.setSelected(viewPager.getCurrentItem() == 0);
        dynamicBg.setAlpha(viewPager.getCurrentItem() == 0 ? 0.7f : 0.3f);
        staticBg.setSelected(viewPager.getCurrentItem() != 0);
        staticBg.setAlpha(viewPager.getCurrentItem() == 0 ? 0.3f : 0.7f);
    }

    /**
     * Both tap areas switch pages without the slide animation.
     */
    @OnClick({R.id.clickDyn, R.id.clickStatic})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.clickDyn:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.clickStatic:
                viewPager.setCurrentItem(1, false);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Releases the ButterKnife bindings and clears created, so later hidden changes no longer
     * touch the feeds.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        created = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, view);
        created = true;
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add("动态壁纸");
        stringList.add("静态壁纸");
        // Feed types for the adapter, in the same order as the two titles above.
        ArrayList<Integer> type = new ArrayList<>(Arrays.asList(0, 1));
        pageAdapter = new HomePageAdapter(getChildFragmentManager(), type);
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Every tab gets the custom title view. The first starts in the checked style because page
        // 0 is shown first.
        for (int i = 0; i < pageAdapter.getCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.tab_title_home);
            TextView textView = tabAt.getCustomView().findViewById(R.id.title);
            if (i == 0) {
                textView.setTextAppearance(getActivity(), R.style.TabHomeChecked);
            } else {
                textView.setTextAppearance(getActivity(), R.style.TabHomeUnchecked);
            }
            textView.setText(pageAdapter.getPageTitle(i));
        }
        tabLayout.addOnTabSelectedListener(new HomeTabListener(this));
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // With two titles the limit is 1, so both feeds stay alive when switching tabs.
        if (stringList.size() > 1) {
            // 如果只有一个，则不设限
            viewPager.setOffscreenPageLimit(stringList.size() - 1);
        }
        updateTabBackgrounds();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        System.out.println("isCreate=====" +
                        created +
                        "hidden===========" +

                        hidden
                );
        this.hidden = hidden;
        if (created) {
            if (hidden) {
                Jzvd.goOnPlayOnPause();
            } else {
                // Every adapter fragment is cast to HomeChildFragment; the null check covers a
                // page whose fragment is not there yet.
                HomeChildFragment fragment = (HomeChildFragment) pageAdapter.fragments.get(currentPage);
                if(fragment!=null){
                    fragment.playCurrent();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whatever Jzvd is playing whenever this fragment pauses.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            HomeChildFragment fragment = (HomeChildFragment) pageAdapter.fragments.get(currentPage);
            if(fragment!=null){
                fragment.playCurrent();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (created) {
            if (isVisibleToUser) {
                System.out.println("isVisibleToUser===========" +
                                isVisibleToUser
                        );
            }
        }
        System.out.println("isCreate=====" +
                        created +
                        "isVisibleToUser===========" +

                        isVisibleToUser
                );
    }
}
