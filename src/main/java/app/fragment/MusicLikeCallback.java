/*
 * Handles the response of a like toggle on one row of MyCollectRingFragment's list, the row being
 * the position given at construction. It toasts the outcome and, on success, flips that row's like
 * flag, redraws the row and updates the menu title's selected state.
 */
package app.fragment;

import com.brarono.bzduo.fragment.MyCollectRingFragment;

import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;

public class MusicLikeCallback implements ApiCallback {
    public final MyCollectRingFragment fragment;
    public final int position;
    public MusicLikeCallback(MyCollectRingFragment myCollectRingFragment, int position) {
        this.fragment = myCollectRingFragment;
        this.position = position;
    }

    @Override
    public void onError(String query,String errMsg,String detail) {
        OverlayUtils.showToast(fragment.getActivity(),"操作失败！");
    }

    @Override
    public void onSuccess(Object obj) {
        OverlayUtils.showToast(fragment.getActivity(),"操作成功！");
        fragment.adapter.data.get(position).setLike(!fragment.adapter.data.get(position).isLike());
        fragment.adapter.notifyItemChanged(position);
        // When the fragment has no menu, only the row is updated.
        if(fragment.menu!=null){
            fragment.menu.setTitleSelected(fragment.adapter.data.get( position).isLike());
        }
    }
}
