/*
 * Dispatches clicks on the icons inside a search result row by view id. One icon toggles the like
 * state, one posts an EB_SetRing event with the item's id and audio URL, and one opens a float
 * window for that audio. Any other id is ignored.
 */
package app.listener;

import android.view.View;

import app.wallpaper.core.launcher.FloatWindowLauncher;
import com.brarono.bzduo.R;
import com.brarono.bzduo.activity.SearchMusicActivity;
import com.brarono.bzduo.base.recyclerviewbase.BaseQuickAdapter;
import com.brarono.bzduo.bean.EB_SetRing;

import org.greenrobot.eventbus.EventBus;

/**
 * Function : 搜索列表子项点击回调
 * 根据id执行下载/设置铃声/悬浮窗
 */
public class SearchItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final SearchMusicActivity activity;

    public SearchItemChildClickListener(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_download:
                /*下载*/
                SearchMusicActivity.toggleLike(activity, position);
                break;
            case R.id.iv_music:
                /*设置铃声*/
                EventBus.getDefault().post(new EB_SetRing(activity.adapter.data.get(position).getId(),
                        activity.adapter.data.get(position).getAudioUrl()));
                break;
            case R.id.iv_horn:
                /*悬浮窗*/
                new FloatWindowLauncher(activity).launch(
                        activity.adapter.data.get(position).getId(),
                        activity.adapter.data.get(position).getAudioUrl(),
                        5,
                        2
                );
                break;
            default:
                break;
        }
        return false;
    }
}
