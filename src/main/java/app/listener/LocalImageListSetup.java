/*
 * Builds the local image grid once activity.videos is filled. It creates the adapter, lays the
 * items out three to a row, and opens ImageDetailsActivity at the tapped position with the whole
 * list.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brarono.bzduo.activity.ImageDetailsActivity;
import com.brarono.bzduo.activity.LocalImageListActivity;
import com.brarono.bzduo.adapter.LocalImageListAdapter;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;

/**
 * Function : 本地图片列表加载适配
 */
public class LocalImageListSetup implements Runnable {
    public final LocalImageListActivity activity;

    public LocalImageListSetup(LocalImageListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // The adapter is stored back on the activity and wraps the same videos list that is later
        // sent as the extra.
        activity.adapter = new LocalImageListAdapter(activity.videos);
        // With a span count of 3, position 7 lands in the third row (7 / 3 = 2) and the second
        // column (7 % 3 = 1).
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        activity.recyclerView.setLayoutManager(layoutManager);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The full list and the index are both sent, so the details screen can start at
                // the tapped image and page to its neighbours.
                activity.startActivity(new Intent(activity, ImageDetailsActivity.class)
                        .putExtra("videos",  activity.videos)
                        .putExtra("position", position));
            }
        };
    }
}
