/*
 * Carries one list item. Only like and type have setters; every other field is read-only here.
 */
package com.brarono.bzduo.bean;

import java.io.Serializable;

/**
 * One wallpaper (video or still) of a list answer. layoutType 0 is a content item, any other value
 * an ad page whose ad id is mAdId. Travels as a Serializable extra between the pagers.
 */
public class MediaDetailsInfo implements Serializable {
    private String id;
    private int layoutType;
    private String title;
    private String authorName;
    private String imgUrl;
    private String movUrl;
    /**
     * WallpaperPageAdapter uses visitUrl as the video's cover image, movUrl as its stream, and
     * imgUrl for stills.
     */
    private String visitUrl;
    /**
     * Shown as the like button's selected state; WallpaperPageAdapter sends its opposite when the
     * button is tapped.
     */
    private boolean like;
    /**
     * Its getter is named getmAdId, after the field name.
     */
    private String mAdId;
    private String type;

    public String getId() {
        return id;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMovUrl() {
        return movUrl;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getmAdId() {
        return mAdId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
