/*
 * Marks the tapped membership plan as selected in the VIP screen's adapter. It then redraws the
 * whole list so the old selection's highlight clears.
 */
package app.listener;

import android.view.View;

import com.brarono.bzduo.activity.BecomeVipActivity;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;

public class BecomeVipItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipActivity activity;

    public BecomeVipItemClickListener(BecomeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.adapter.selectedPosition = position;
        activity.adapter.notifyDataSetChanged();
    }
}
