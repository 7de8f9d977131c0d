/*
 * A touchable 64 dp icon overlay that the user can drag. On each move, the window shifts by the
 * distance the finger travelled since the previous event.
 */
package app.main.core.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brarono.bzduo.R;

import app.overlay.OverlayUtils;

/** A small overlay that follows the finger dragging it. */
public class FollowWindow extends AbsFloatBase {
    public float lastX, lastY;

    public FollowWindow(Context context) {
        super(context);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.icon_default);
        contentView = imageView;
        int size = OverlayUtils.dpToPx(context, 64);
        smallWindow(size, size, true);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used because the view moves along with its
                        // window, so view-relative coordinates would shift under the finger.
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // For example, a finger moving from rawX 300 to 310 adds 10 px to x, and
                        // lastX becomes 310 so the next move adds only new distance. The layout is
                        // pushed to the window manager only while the view is added.
                        layoutParams.x += (int) (event.getRawX() - lastX);
                        layoutParams.y += (int) (event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        if (added) {
                            windowManager.updateViewLayout(contentView, layoutParams);
                        }
                        break;
                }
                // Returning true consumes the whole gesture, so the MOVE events keep arriving.
                return true;
            }
        });
    }
}
