/*
 * Handles a tap on a search result row. It marks the row selected, opens a BottomPopup over
 * ll_content with three choices, and shows the row's like state in the popup title. The popup is
 * stored on the activity so LikeToggleCallback can update its title later.
 */
package app.listener;

import android.view.View;

import app.dialog.BottomPopup;
import app.wallpaper.core.launcher.FloatWindowLauncher;
import com.brarono.bzduo.activity.SearchMusicActivity;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.bean.EB_SetRing;

import org.greenrobot.eventbus.EventBus;

/**
 * Function : 搜索列表点击回调，展开选项
 */
public class SearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SearchMusicActivity activity;

    public SearchItemClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.adapter.selectItem(position);
        // Each choice captures position, so it acts on the row that was tapped. The first choice
        // opens the float window, the second toggles the like, and the third posts EB_SetRing.
        activity.bottomPopup = new BottomPopup(activity, activity.ll_content, new BottomPopup.ChoiceListener() {
            @Override
            public void onFirstChoice() {
                new FloatWindowLauncher(activity).launch(
                        activity.adapter.data.get(position).getId(),
                        activity.adapter.data.get(position).getAudioUrl(),
                        5,
                        2
                );
            }

            @Override
            public void onSecondChoice() {
                SearchMusicActivity.toggleLike(activity, position);
            }

            @Override
            public void onThirdChoice() {
                EventBus.getDefault().post(new EB_SetRing(
                        activity.adapter.data.get(position).getId(),
                        activity.adapter.data.get(position).getAudioUrl()
                ));
            }
        });
        // The title is set after the popup is built, from the item's current like flag.
        activity.bottomPopup.setTitleSelected(activity.adapter.data.get(position).isLike());
    }
}
