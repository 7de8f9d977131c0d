/*
 * Read-only page of MediaDetailsInfo items under videoList; it has the shape of ImageListBean with
 * a different field name.
 */
package com.brarono.bzduo.bean;

import java.util.ArrayList;

/**
 * One page of a list answer: its items and whether it is the last page.
 */
public class VideoListBean {
    private boolean lastPage;
    private ArrayList<MediaDetailsInfo> videoList;

    public boolean isLastPage() {
        return lastPage;
    }

    public ArrayList<MediaDetailsInfo> getVideoList() {
        return videoList;
    }
}
