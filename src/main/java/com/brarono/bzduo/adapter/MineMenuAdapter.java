/*
 * Fills each menu row with one of six fixed titles and with an icon drawable found by name from
 * the row's layout position.
 */
package com.brarono.bzduo.adapter;

import android.widget.ImageView;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.base.recyclerviewbase.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class MineMenuAdapter extends BaseQuickAdapter {

    /**
     * This list is static, so every instance shares it. A title's index must match the numeric
     * suffix of its icon drawable, so reordering titles means renaming icons too.
     */
    public static ArrayList<String> menuTitles = new ArrayList<>(Arrays.asList("我的收藏", "权限修复", "用户协议", "意见建议", "联系我们", "关于我们"));

    public MineMenuAdapter() {
        super(R.layout.item_mine_fun,menuTitles);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        helper.setText(R.id.tab_tv,(String)item);
        // menu icons are drawables named icon_mine_fun_<position>
        int id = mContext.getResources().getIdentifier("icon_mine_fun_"+helper.getLayoutPosition(),"drawable",mContext.getPackageName());
        ImageView imageView = helper.getView(R.id.iv_icon);
        imageView.setImageResource(id);
    }
}
