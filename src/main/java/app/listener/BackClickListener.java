/*
 * Handles a click on the back control in the image-details adapter by calling the owning
 * activity's onBackPressed, so it acts like the system back key.
 */
package app.listener;

import android.view.View;

import com.brarono.bzduo.activity.ImageDetailsActivity;

/**
 * Function : 返回按钮点击
 */
public class BackClickListener implements View.OnClickListener {
    public final ImageDetailsActivity.ImageAdapter owner;

    public BackClickListener(ImageDetailsActivity.ImageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
