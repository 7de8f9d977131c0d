/*
 * Handles the reply to a like toggle on one search result row. On success it flips that item's
 * like flag locally, redraws the row and syncs the bottom popup's title. On error it only shows a
 * toast.
 */
package app.listener;

import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;
import com.brarono.bzduo.activity.SearchMusicActivity;

/**
 * Function : 搜索列表收藏回调，刷新或提示
 */
public class LikeToggleCallback implements ApiCallback {
    public final SearchMusicActivity activity;
    public final int position;

    public LikeToggleCallback(SearchMusicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data) {
        OverlayUtils.showToast(activity, "操作成功！");
        // The flag is inverted, not read from the reply, so it stays correct only if the request
        // really switched the state once.
        activity.adapter.data.get(position).setLike(!activity.adapter.data.get(position).isLike());
        activity.adapter.notifyItemChanged(position);
        // bottomPopup is assigned only when a row is tapped, so it can still be null here.
        if (activity.bottomPopup != null) {
            activity.bottomPopup.setTitleSelected(activity.adapter.data.get(position).isLike());
        }
    }

    @Override
    public void onError(String code, String msg, String endpoint) {
        OverlayUtils.showToast(activity, "操作失败！");
    }
}
