/*
 * A tinted panel of 200 by 300 dp at the left edge, 200 px down. It is built with smallWindow and
 * touchable set to false, so taps reach the apps below.
 */
package app.main.core.overlay;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import app.overlay.OverlayUtils;

/** A small overlay that lets touches through. */
public class NotFullScreenWindow extends AbsFloatBase {
    public NotFullScreenWindow(Context context) {
        super(context);
        contentView = new FrameLayout(context);
        contentView.setBackgroundColor(Color.parseColor("#80000000"));
        smallWindow(OverlayUtils.dpToPx(context, 200), OverlayUtils.dpToPx(context, 300), false);
    }
}
