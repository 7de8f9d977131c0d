/*
 * Pager adapter for the collected-items tabs, with one page per entry of pageTypes. Each page is a
 * fragment that gets its type under the "type" argument key. Positions 0 and 1 are wallpaper lists
 * and any later position is a ring list. Created fragments are kept in pageFragments by position,
 * so repeated getItem calls return the same instance. Titles come from a fixed three-entry list
 * indexed by position.
 */
package com.brarono.bzduo.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brarono.bzduo.fragment.MyCollectRingFragment;
import com.brarono.bzduo.fragment.MyCollectWallpaperFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MyCollectAdapter extends FragmentPagerAdapter {

    /**
     * Set from pageTypes.size() only in the constructor, so later changes to that list do not
     * change the page count.
     */
    public int pageCount;
    public ArrayList<Integer> pageTypes = new ArrayList<>();
    public ArrayList<String> pageTitles = new ArrayList<>(Arrays.asList("动态壁纸", "静态壁纸", "铃声"));
    public HashMap<Integer, Fragment> pageFragments = new HashMap<>();

    public MyCollectAdapter(FragmentManager fm, ArrayList<Integer> pageTypes) {
        super(fm);
        this.pageCount = pageTypes.size();
        this.pageTypes = pageTypes;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = pageFragments.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("type", pageTypes.get(position));
        // A cached fragment is returned as is; a new one is a wallpaper page for positions 0
        // and 1 and a ring page after them.
        if (fragment == null && position < 2) {
            fragment = new MyCollectWallpaperFragment();
            fragment.setArguments(bundle);
        } else if (fragment == null) {
            fragment = new MyCollectRingFragment();
            fragment.setArguments(bundle);
        }
        pageFragments.put(position, fragment);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be below 3, the size of pageTitles, or the list lookup throws.
        return pageTitles.get(position) + "";
    }
}
