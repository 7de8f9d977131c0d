/*
 * Handles the response for a MediaChildAdFragment item: shows a failure or success toast, and on
 * success flips the item's like flag and shows the new value on the ivLaud view.
 */
package app.fragment;

import com.brarono.bzduo.R;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.fragment.MediaChildAdFragment;

import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;

public class MediaAdCallback implements ApiCallback {
    public final MediaChildAdFragment fragment;
    public MediaAdCallback(MediaChildAdFragment mediaChildadFragment) {
        this.fragment = mediaChildadFragment;
    }

    @Override
    public void onError(String code, String message, String detail) {
        OverlayUtils.showToast(fragment.getActivity(),"操作失败！");
    }

    @Override
    public void onSuccess(Object obj) {
        OverlayUtils.showToast(fragment.getActivity(),"操作成功！");
        MediaDetailsInfo mediaInfo = fragment.mediaInfo;
        // The flag changes only after a success, so a failed request leaves the icon unchanged.
        mediaInfo.setLike(!mediaInfo.isLike());
        fragment.rootView.findViewById(R.id.ivLaud).setSelected(fragment.mediaInfo.isLike());
    }
}
