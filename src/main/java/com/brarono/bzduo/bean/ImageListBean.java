/*
 * Read-only page of MediaDetailsInfo items; there are no setters, and photoList stays null unless
 * it is filled from outside.
 */
package com.brarono.bzduo.bean;

import java.util.ArrayList;

/**
 * One page of a list answer: its items and whether it is the last page.
 */
public class ImageListBean {
    private boolean lastPage;
    private ArrayList<MediaDetailsInfo> photoList;

    public boolean isLastPage() {
        return lastPage;
    }

    public ArrayList<MediaDetailsInfo> getPhotoList() {
        return photoList;
    }
}
