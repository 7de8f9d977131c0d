/*
 * Shows membership packages as price cards, three across, each with the current price and a
 * struck-through original price. Both prices are divided by 100 for display. The card at
 * selectedPosition gets the selected background, and the tag view is always hidden.
 */
package com.brarono.bzduo.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.base.recyclerviewbase.BaseViewHolder;
import com.svkj.lib_trackz.bean.MemberBean;

import app.display.kit.util.ScreenUtils;
import app.overlay.OverlayUtils;

import java.util.List;

public class VipPackageAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first package is highlighted until this changes. The checked flag is not
     * read in this adapter.
     */
    public int selectedPosition = 0;
    public boolean checked = true;

    public VipPackageAdapter(List<MemberBean> data) {
        super(R.layout.item_price,data);
    }

    @Override
    public void convert(BaseViewHolder helper, MemberBean bean) {
        helper.setText(R.id.tv_title,bean.memberName);
        helper.setText(R.id.tv_price,OverlayUtils.divide2(bean.todayPrice,100.0)+"");
        helper.setText(R.id.tv_original,"原价￥"+OverlayUtils.divide2(bean.originalPrice,100.0));

        TextView tv_original = helper.getView(R.id.tv_original);
        // setFlags replaces the paint's existing flags, so anti-aliasing is set again alongside
        // the strike-through.
        tv_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        RelativeLayout rl_content = helper.getView(R.id.rl_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_content.getLayoutParams();
        // The screen width minus 45dp, split three ways. At 1080px and density 3 this is (1080 -
        // 135) / 3 = 315px wide and 315 * 6 / 5 = 378px tall.
        layoutParams.width = (int) ((ScreenUtils.getScreenWidth((Activity) mContext) - ScreenUtils.dp2px(mContext, 45.0F)) / 3);
        layoutParams.height = layoutParams.width * 6 / 5;
        rl_content.setLayoutParams(layoutParams);

        helper.setVisible(R.id.tv_tag, false);
        // The highlight comes from comparing against the layout position, so it moves only when
        // the affected rows are rebound.
        helper.setVisible(R.id.bg_selected, selectedPosition == helper.getLayoutPosition());
    }
}
