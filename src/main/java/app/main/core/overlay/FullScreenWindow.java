/*
 * A transparent, empty layer covering the whole screen. fullScreen(false) adds FLAG_NOT_TOUCHABLE,
 * so the layer never blocks the apps below.
 */
package app.main.core.overlay;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/** A full-screen overlay that lets every touch through. */
public class FullScreenWindow extends AbsFloatBase {
    public FullScreenWindow(Context context) {
        super(context);
        contentView = new FrameLayout(context);
        contentView.setBackgroundColor(Color.TRANSPARENT);
        fullScreen(false);
    }
}
