/*
 * Read-only page of MusicBean rings; musicList has no default, so it is null unless it is filled.
 */
package com.brarono.bzduo.bean;

import java.util.ArrayList;

/**
 * One page of a ring list answer: its rings and whether it is the last page.
 */
public class MusicListBean {
    private boolean lastPage;
    private ArrayList<MusicBean> musicList;

    public boolean isLastPage() {
        return lastPage;
    }

    public ArrayList<MusicBean> getMusicList() {
        return musicList;
    }
}
