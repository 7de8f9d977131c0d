/*
 * Binds wallpaper items to grid cells through BaseQuickAdapter, which calls convert for each row
 * it binds.
 */
package com.brarono.bzduo.adapter;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.base.recyclerviewbase.BaseViewHolder;
import com.brarono.bzduo.bean.MediaDetailsInfo;

import app.overlay.OverlayUtils;

import java.util.List;

/**
 * One grid cell per wallpaper: a video ("0") shows its cover and a video mark, anything else its
 * image.
 */
public class HomeListAdapter extends BaseQuickAdapter<MediaDetailsInfo, BaseViewHolder> {

    public HomeListAdapter(List<MediaDetailsInfo> data) {
        super(R.layout.item_home_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaDetailsInfo item) {
        // Calling equals on the literal handles a null type, which counts as not video. The video
        // mark shows only for "0", and the cover then comes from getVisitUrl; otherwise it comes
        // from getImgUrl.
        boolean video = "0".equals(item.getType());
        helper.setVisible(R.id.iv_video, video);
        OverlayUtils.loadImage(mContext, video ? item.getVisitUrl() : item.getImgUrl(), helper.getView(R.id.iv_cover));
    }
}
