/*
 * Selection handler for the newer VIP screen: it stores the tapped position in the adapter and
 * redraws every row. updatePriceView runs last, after the new selection is already stored.
 */
package app.listener;

import android.view.View;

import com.brarono.bzduo.activity.BecomeVipNewActivity;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;

public class BecomeVipNewItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipNewActivity activity;

    public BecomeVipNewItemClickListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.adapter.selectedPosition = position;
        activity.adapter.notifyDataSetChanged();
        activity.updatePriceView();
    }
}
