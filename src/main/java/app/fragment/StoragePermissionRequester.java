/*
 * Two-button dialog handler for a HomeChildFragment: the positive button requests overlay
 * permission with request code 1001, and the negative button does nothing.
 */
package app.fragment;

import com.brarono.bzduo.fragment.HomeChildFragment;

import app.dialog.TwoButtonDialog;
import app.overlay.OverlayUtils;

public class StoragePermissionRequester implements TwoButtonDialog.ButtonCallback {
    public final HomeChildFragment fragment;
    public StoragePermissionRequester(HomeChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        OverlayUtils.requestOverlayPermission(fragment.getActivity(), 1001);
    }

    @Override
    public void onNegative() {
    }
}
