/*
 * Backs a ViewPager2 with one fragment per media item and lets the host start playback by
 * position. createFragment stores each page in fragmentMap and gives it the item, its position and
 * currentPosition. play looks pages up in that map. getItemId and containsItem both work from
 * fragmentIds.
 */
package com.brarono.bzduo.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.jzvd.Jzvd;

import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.fragment.MediaChildAdFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The pages of a vertical wallpaper pager: one MediaChildAdFragment per item of mediaList (the
 * caller's list, shared). fragmentMap holds each created page by position; fragmentIds holds the
 * item id given to each position, so clearing both after a refresh makes the pager build new pages.
 */
public class MediaAdFragmentAdapter extends FragmentStateAdapter {
    public ArrayList<MediaDetailsInfo> mediaList;
    public int type;
    public Map<Integer, MediaChildAdFragment> fragmentMap = new HashMap<>();
    public ArrayList<Long> fragmentIds = new ArrayList<>();
    /**
     * The page that should play; a page created later starts playing when it is this one.
     */
    public int currentPosition = -1;
    public long nextId = 0;

    public MediaAdFragmentAdapter(FragmentActivity activity, Fragment fragment, ArrayList<MediaDetailsInfo> mediaList, int type) {
        super(fragment);
        this.mediaList = mediaList;
        this.type = type;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        MediaChildAdFragment fragment = new MediaChildAdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("data", mediaList.get(position));
        bundle.putInt("position", position);
        bundle.putInt("currentPosition", currentPosition);
        fragment.setArguments(bundle);
        fragmentMap.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are handed out lazily: on a fresh adapter, getItemId(2) appends 0, 1 and 2 and
        // returns 2. After fragmentIds is cleared, nextId keeps counting, so the same positions
        // get 3, 4 and 5, and their old fragments are no longer contained.
        while (fragmentIds.size() <= position) {
            fragmentIds.add(nextId++);
        }
        return fragmentIds.get(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        // FragmentStateAdapter uses this to decide which kept fragments are still valid; a
        // fragment whose id is missing from fragmentIds is removed.
        return fragmentIds.contains(itemId);
    }

    /**
     * Starts the video of the page at position, or remembers it for a page not created yet.
     */
    public void play(int position) {
        currentPosition = position;
        MediaChildAdFragment fragment = fragmentMap.get(position);
        if (fragment != null && fragment.videoPlayer != null) {
            // The player is set up again from the page's movUrl and title before each start.
            fragment.videoPlayer.setUp(fragment.mediaInfo.getMovUrl(), fragment.mediaInfo.getTitle(), Jzvd.SCREEN_NORMAL);
            fragment.videoPlayer.startVideo();
        }
    }
}
