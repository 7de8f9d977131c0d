/*
 * Extends the JzvdStd player with one extra: filling its poster image from a url.
 */
package com.brarono.bzduo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

import cn.jzvd.JzvdStd;

/**
 * The video player of the wallpaper pages: a JzvdStd whose cover (poster) is loaded from a url.
 */
public class MyVideoPlayer extends JzvdStd {

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCoverImageUrl(String url) {
        // Glide loads asynchronously into posterImageView, the poster view that JzvdStd owns.
        Glide.with(getContext()).load(url).into(posterImageView);
    }
}
