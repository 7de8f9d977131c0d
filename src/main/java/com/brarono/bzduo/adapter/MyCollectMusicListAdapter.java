/*
 * Binds collected MusicBean items to item_my_collect_hot rows, using the same text, like state and
 * rounded cover as the hot-music list. Its more, collect and set-ring views are sent to the
 * child-click listener. Unlike the hot list, it starts no playback, and no method here reads
 * selectedPosition.
 */
package com.brarono.bzduo.adapter;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.base.recyclerviewbase.BaseViewHolder;
import com.brarono.bzduo.bean.MusicBean;

import app.overlay.OverlayUtils;

import java.util.List;

public class MyCollectMusicListAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {

    public int selectedPosition = -1;
    public MyCollectMusicListAdapter(List<MusicBean> data) {
        super(R.layout.item_my_collect_hot, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MusicBean bean) {
        helper.setText(R.id.tv_title,bean.getMuTitle());
        helper.setText(R.id.tv_author,bean.getSigner());
        helper.setText(R.id.tv_des,bean.getListenCount());
        // trim needs a non-null description.
        helper.setText(R.id.tv_lyrics,bean.getMuDesc().trim());
        helper.getView(R.id.iv_collect).setSelected(bean.isLike());
        helper.setText(R.id.tv_collect,bean.isLike() ? "取消收藏" : "收藏");
        OverlayUtils.loadImageWithRadius(mContext, 7, bean.getMuImg(), helper.getView(R.id.iv_cover));
        // The row's action views go to the fragment's child-click listener.
        helper.addOnClickListener(R.id.more).addOnClickListener(R.id.img_collect).addOnClickListener(R.id.setRing);
    }
}
