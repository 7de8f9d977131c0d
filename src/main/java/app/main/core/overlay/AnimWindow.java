/*
 * A 64 dp square overlay showing the default icon. It ignores touches and spins for as long as it
 * is shown.
 */
package app.main.core.overlay;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.brarono.bzduo.R;

import app.overlay.OverlayUtils;

/** A small overlay with the app icon turning round. */
public class AnimWindow extends AbsFloatBase {
    public ImageView imageView;

    public AnimWindow(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.icon_default);
        contentView = imageView;
        int size = OverlayUtils.dpToPx(context, 64);
        smallWindow(size, size, false);
    }

    @Override
    public synchronized void show() {
        super.show();
        // The pivot is at half the view's width and height, so the icon turns about its centre,
        // one full turn every 2000 ms, repeating until remove clears it.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(animation);
    }

    @Override
    public synchronized void remove() {
        // The animation is cleared before the view leaves the window manager.
        imageView.clearAnimation();
        super.remove();
    }
}
