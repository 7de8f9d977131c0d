/*
 * Two-button dialog handler for a MediaChildAdFragment: the positive button opens the system
 * settings screen for all-files access through the MANAGE_ALL_FILES_ACCESS_PERMISSION action, and
 * the negative button does nothing.
 */
package app.fragment;

import android.content.Intent;

import com.brarono.bzduo.fragment.MediaChildAdFragment;

import app.dialog.TwoButtonDialog;

public class MediaStoragePermissionListener implements TwoButtonDialog.ButtonCallback {
    public final MediaChildAdFragment fragment;
    public MediaStoragePermissionListener(MediaChildAdFragment mediaChildAdFragment) {
        this.fragment = mediaChildAdFragment;
    }

    @Override
    public void onPositive() {
        Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
        fragment.startActivity(intent);
    }

    @Override
    public void onNegative() {
    }
}
