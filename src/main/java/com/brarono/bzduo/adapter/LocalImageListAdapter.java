/*
 * Binds each item of the activity's list to one cell by loading its getImgUrl into iv_cover;
 * convert has no other state or branches.
 */
package com.brarono.bzduo.adapter;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.base.recyclerviewbase.BaseViewHolder;
import com.brarono.bzduo.bean.MediaDetailsInfo;

import app.overlay.OverlayUtils;

import java.util.ArrayList;

/**
 * One grid cell per image of LocalImageListActivity.
 */
public class LocalImageListAdapter extends BaseQuickAdapter<MediaDetailsInfo, BaseViewHolder> {

    public LocalImageListAdapter(ArrayList<MediaDetailsInfo> data) {
        // item_local_image is the cell layout, and the list is passed to BaseQuickAdapter as
        // given.
        super(R.layout.item_local_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaDetailsInfo item) {
        OverlayUtils.loadImage(mContext, item.getImgUrl(), helper.getView(R.id.iv_cover));
    }
}
