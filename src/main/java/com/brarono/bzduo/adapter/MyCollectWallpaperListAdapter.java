/*
 * Shows collected wallpapers in item_hot_wallpaper cells, sized so that three fit across the
 * screen, each with a rounded cover. The type field picks the media. With 0, the video marker is
 * shown and getVisitUrl is loaded. With any other value, the marker is hidden and getImgUrl is
 * loaded.
 */
package com.brarono.bzduo.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.base.recyclerviewbase.BaseViewHolder;
import com.brarono.bzduo.bean.MediaDetailsInfo;

import app.display.kit.util.ScreenUtils;
import app.overlay.OverlayUtils;

import java.util.List;

public class MyCollectWallpaperListAdapter extends BaseQuickAdapter {

    public int type = 0;

    public MyCollectWallpaperListAdapter(List<MediaDetailsInfo> data, int type) {
        super(R.layout.item_hot_wallpaper, data);
        this.type = type;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        MediaDetailsInfo bean = (MediaDetailsInfo) item;
        RelativeLayout rl_content = helper.getView(R.id.rl_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
        // The screen width minus four 10dp gaps, divided by 3. For example, a 1080px screen at
        // density 3 gives (1080 - 120) / 3 = 320px wide, then 480px tall at the 2:3 ratio.
        // mContext must be an Activity for this cast.
        layoutParams.width = (int) ((ScreenUtils.getScreenWidth((Activity) mContext) - ScreenUtils.dp2px(mContext, 10.0F) * 4) / 3);
        layoutParams.height = layoutParams.width * 3 / 2;
        rl_content.setLayoutParams(layoutParams);
        System.out.println("重新绘制宽高："+layoutParams.width+"\t"+layoutParams.height);

        helper.setVisible(R.id.iv_video,type==0);//静态为img
        OverlayUtils.loadImageWithRadius(mContext, 5, type==0? bean.getVisitUrl() : bean.getImgUrl(), helper.getView(R.id.iv_cover));
    }
}
