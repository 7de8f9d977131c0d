/*
 * Feeds a fixed set of power names to a grid, one item_vip_power cell each, and uses the position
 * as both the index and the item id.
 */
package app.common.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarono.bzduo.R;

/**
 * 会员权益宫格：每格一个图标和权益名称
 */
public class VipPowerAdapter extends BaseAdapter {
    /**
     * The array order is the display order. The count, the items and the ids all come from this
     * array, so adding a name adds a cell.
     */
    public static final String[] POWERS = {"动态壁纸", "静态壁纸", "热门铃声", "会员标识"};

    public final Context context;

    public VipPowerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return POWERS.length;
    }

    @Override
    public Object getItem(int position) {
        return POWERS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused, and only tv_power is rebound. Each cell's text therefore
        // always matches its position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_power, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_power)).setText(POWERS[position]);
        return convertView;
    }
}
