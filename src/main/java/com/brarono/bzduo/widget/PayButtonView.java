/*
 * Builds a horizontal row in code, with no layout file: a 24 dp icon, a name that takes the free
 * width, and an 18 dp selection mark. setType fills the icon and the name, and the child views
 * stay public so callers can reach them.
 */
package com.brarono.bzduo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarono.bzduo.R;

import app.overlay.OverlayUtils;

/**
 * 支付方式按钮：图标、名称和选中标记；setType 0 为微信支付，1 为支付宝支付。
 * 选中状态由 setSelected 设置，选中标记随之切换。
 */
public class PayButtonView extends LinearLayout {
    public ImageView img_icon;
    public TextView tv_name;
    public ImageView img_choose;

    public PayButtonView(Context context) {
        this(context, null);
    }

    public PayButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Made clickable so the whole row takes taps, not only its children.
        setClickable(true);
        int size = OverlayUtils.dpToPx(context, 24);
        img_icon = new ImageView(context);
        addView(img_icon, new LayoutParams(size, size));
        tv_name = new TextView(context);
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv_name.setTextColor(0xFF333333);
        // Width 0 with weight 1 lets the name fill whatever width is left, which pushes the mark
        // to the right end.
        LayoutParams nameParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        nameParams.leftMargin = OverlayUtils.dpToPx(context, 10);
        addView(tv_name, nameParams);
        img_choose = new ImageView(context);
        // ViewGroup.setSelected passes the selected state on to the children, so this selector
        // drawable follows the row's selection.
        img_choose.setImageResource(R.drawable.selector_pay_choose);
        addView(img_choose, new LayoutParams(OverlayUtils.dpToPx(context, 18), OverlayUtils.dpToPx(context, 18)));
    }

    public void setType(int type) {
        if (type == 0) {
            img_icon.setImageResource(R.mipmap.ic_pay_wx);
            tv_name.setText("微信支付");
        } else {
            img_icon.setImageResource(R.mipmap.ic_pay_ali);
            tv_name.setText("支付宝支付");
        }
    }
}
