/*
 * Pager adapter for ring categories. Each position gets a RingChildFragment whose "type" argument
 * is the matching entry of pageTypes, and its tab title is the pageTitles entry at the same index.
 * Fragments are created once per position and cached in pageFragments.
 */
package com.brarono.bzduo.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brarono.bzduo.fragment.RingChildFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class RingPageAdapter extends FragmentPagerAdapter {

    public int pageCount;
    public ArrayList<Integer> pageTypes = new ArrayList<>();
    public ArrayList<String> pageTitles = new ArrayList<>();
    public HashMap<Integer, Fragment> pageFragments = new HashMap<>();

    /**
     * pageTypes alone sets the page count, so pageTitles must hold at least as many entries, or
     * getPageTitle throws for the later pages.
     */
    public RingPageAdapter(FragmentManager fm, ArrayList<Integer> pageTypes,  ArrayList<String> pageTitles) {
        super(fm);
        this.pageTypes = pageTypes;
        this.pageTitles = pageTitles;
        this.pageCount = pageTypes.size();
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
        // Only new fragments are stored. A cached fragment is returned without the freshly built
        // bundle.
        if (fragment == null) {
            fragment = new RingChildFragment();
            fragment.setArguments(bundle);
            pageFragments.put(position, fragment);
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position) + "";
    }
}
