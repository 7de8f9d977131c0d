/*
 * Two-button dialog handler: the positive button has OverlayUtils request overlay permission for
 * the fragment's activity with request code 1001, and the negative button does nothing.
 */
package app.fragment;

import com.brarono.bzduo.fragment.MediaChildAdFragment;

import app.dialog.TwoButtonDialog;
import app.overlay.OverlayUtils;

public class MediaStorageRequester implements TwoButtonDialog.ButtonCallback {
    public final MediaChildAdFragment fragment;
    public MediaStorageRequester(MediaChildAdFragment mediaChildAdFragment) {
        this.fragment = mediaChildAdFragment;
    }

    @Override
    public void onPositive() {
        OverlayUtils.requestOverlayPermission(fragment.getActivity(), 1001);
    }

    @Override
    public void onNegative() {
    }
}
