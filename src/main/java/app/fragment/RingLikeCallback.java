/*
 * Applies a finished like or unlike request to one row of the ring list. An error only shows a
 * toast. Success shows a toast, flips the row's like flag locally, redraws that row and, when the
 * more popup exists, syncs its title state.
 */
package app.fragment;

import com.brarono.bzduo.fragment.RingChildFragment;

import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;

/**
 * Flips the like state of the item at the given position once the request is done.
 */
public class RingLikeCallback implements ApiCallback {


    public final RingChildFragment fragment;
    public final int position;

    public RingLikeCallback(RingChildFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onError(String code, String msg, String content) {
        OverlayUtils.showToast(fragment.getActivity(), "");
    }

    @Override
    public void onSuccess(Object s) {
        OverlayUtils.showToast(fragment.getActivity(), "");
        // position must still be a valid index into adapter.data, or this line throws.
        fragment.adapter.data.get(position).setLike(!fragment.adapter.data.get(position).isLike());
        fragment.adapter.notifyItemChanged(position);
        if (fragment.morePopup != null) {
            fragment.morePopup.setTitleSelected(fragment.adapter.data.get(position).isLike());
        }
    }
}
