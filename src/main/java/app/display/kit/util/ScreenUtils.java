/*
 * Static display helpers. The dp conversion is delegated to OverlayUtils, so both classes give the
 * same pixel values.
 */
package app.display.kit.util;

import android.content.Context;

import app.overlay.OverlayUtils;

/**
 * Screen sizes, and the flag that the ad SDK has been started in this process.
 */
public class ScreenUtils {
    /**
     * A plain static field that lives as long as the process. Nothing in this class sets or clears
     * it.
     */
    public static boolean adSdkInitialized;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        return OverlayUtils.dpToPx(context, dpValue);
    }
}
