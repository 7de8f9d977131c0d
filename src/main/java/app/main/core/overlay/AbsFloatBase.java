/*
 * Base class for the overlay windows. The constructor sets up params for an overlay that does not
 * take focus and is positioned from the top-left. A subclass then sets contentView and calls
 * fullScreen or smallWindow, and show and remove attach and detach the view through the
 * WindowManager. contentView must be set before the first show. added records whether the view is
 * attached, so repeated show or remove calls do nothing.
 */
package app.main.core.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * One overlay window over other apps (needs the overlay permission): show() adds contentView,
 * remove() takes it away again.
 */
public abstract class AbsFloatBase {
    public Context context;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public View contentView;
    public boolean added = false;

    public AbsFloatBase(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams = new WindowManager.LayoutParams();
        // From Android O onward, overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        // FLAG_NOT_FOCUSABLE leaves key input and the keyboard with the app underneath. A subclass
        // can clear the flag.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    }

    /** Full screen; touches go through to what lies below when touchable is false. */
    public void fullScreen(boolean touchable) {
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The flag is only ever added and never removed here, so a later call with true does not
        // make the window touchable again.
        if (!touchable) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
    }

    /** A small window of the given size in px. */
    public void smallWindow(int width, int height, boolean touchable) {
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.x = 0;
        // x and y are offsets from the top-left gravity, so the window starts at the left edge,
        // 200 px down.
        layoutParams.y = 200;
        if (!touchable) {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
    }

    public synchronized void show() {
        if (added) return;
        windowManager.addView(contentView, layoutParams);
        added = true;
        Log.d("AbsFloatBase", "show: " + getClass().getSimpleName());
    }

    public synchronized void remove() {
        if (!added) return;
        windowManager.removeView(contentView);
        added = false;
        Log.d("AbsFloatBase", "remove: " + getClass().getSimpleName());
    }
}
