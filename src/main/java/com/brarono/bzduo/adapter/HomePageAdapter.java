/*
 * Turns the types list into pager pages. getCount and getPageTitle read the list, and getItem
 * builds a child fragment that carries the type in its arguments. instantiateItem records
 * whichever fragment the pager ends up using.
 */
package com.brarono.bzduo.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brarono.bzduo.fragment.HomeChildFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The home tabs: one HomeChildFragment per type (0 video, 1 image). Built with the one-argument
 * constructor, so the pager calls setUserVisibleHint on its pages: a child loads on its first
 * setUserVisibleHint(true). fragments holds each page's fragment by position once it exists.
 */
public class HomePageAdapter extends FragmentPagerAdapter {
    public ArrayList<Integer> types;
    public Map<Integer, Fragment> fragments = new HashMap<>();

    public HomePageAdapter(FragmentManager fm, ArrayList<Integer> types) {
        super(fm);
        this.types = types;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        HomeChildFragment fragment = new HomeChildFragment();
        Bundle bundle = new Bundle();
        // The type travels in the arguments bundle, which the system keeps when it recreates the
        // fragment.
        bundle.putInt("type", types.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class may return a fragment already held by the FragmentManager without calling
        // getItem, so recording it here also catches restored pages.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // 0 gives the first title, and any other value gives the second.
        return types.get(position) == 0 ? "动态壁纸" : "静态壁纸";
    }
}
