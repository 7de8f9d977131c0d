/*
 * Shows MusicBean rows with title, singer, listen count, trimmed description, like state and a
 * rounded cover, and tracks at most one selected row. selectItem toggles the selection. Tapping
 * the selected row clears it and releases the player. Tapping any other row moves the highlight
 * and downloads and plays that row's audio on a background thread. Click listeners on three child
 * views pass row actions to the hosting screen.
 */
package com.brarono.bzduo.adapter;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.base.recyclerviewbase.BaseViewHolder;
import com.brarono.bzduo.bean.MusicBean;

import app.overlay.OverlayUtils;

import java.util.List;

public class MusicListAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {

    /**
     * -1 means no row is selected; otherwise it holds the position from the last selectItem call
     * that started playback.
     */
    public int selectedPosition = -1;
    public MusicListAdapter(List<MusicBean> data) {
        super(R.layout.item_hot_music, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MusicBean bean) {
        helper.setText(R.id.tv_title,bean.getMuTitle());
        helper.setText(R.id.tv_author,bean.getSigner());
        helper.setText(R.id.tv_des,bean.getListenCount());
        // The description must not be null, since trim is called on it.
        helper.setText(R.id.tv_lyrics,bean.getMuDesc().trim());
        helper.getView(R.id.iv_collect).setSelected(bean.isLike());
        helper.setText(R.id.tv_collect,bean.isLike() ? "取消收藏" : "收藏");
        OverlayUtils.loadImageWithRadius(mContext, 7, bean.getMuImg(), helper.getView(R.id.iv_cover));
        // the row's own buttons: like, download and set as ringtone
        helper.addOnClickListener(R.id.iv_download);
        helper.addOnClickListener(R.id.iv_horn);
        helper.addOnClickListener(R.id.iv_music);
    }

    public void selectItem(int position) {
        // Example: with row 3 selected, selectItem(3) resets the selection to -1 and stops the
        // player, while selectItem(5) sets the selection to 5 and redraws rows 3 and 5.
        if (selectedPosition==position){
            selectedPosition = -1;
            notifyItemChanged(position);
            OverlayUtils.releasePlayer();
        }else {
            if (selectedPosition!=-1){
                // The old index is saved before it is overwritten, so that both the old row and
                // the new row get redrawn.
                int previousPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(previousPosition);
                notifyItemChanged(selectedPosition);
            }else {
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
            }
            // Playback starts on a new thread, off the UI thread. It reads data at the tapped
            // position, so that item must still exist when the thread runs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //播放音乐
                    OverlayUtils.downloadAndPlay(data.get(position).getAudioUrl(), mContext);
                }
            }).start();
        }
    }
}
