/*
 * Requests express native ads from the ad SDK for one slot id. The first ad returned is rendered
 * into the caller's container and stored in a holder. The holder is returned at once and filled
 * only later.
 */
package lib.app.core.window;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Loads one native (feed) ad for an ad slot id and shows it in the given container.
 */
public class NativeAdLoader {
    public Context context;

    public NativeAdLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns the holder that receives the ad once it has loaded.
     */
    public NativeAdHolder loadAd(final FrameLayout container, String adSlotId) {
        // The holder is returned before the load finishes, so nativeAd may still be null when the
        // caller reads it.
        final NativeAdHolder holder = new NativeAdHolder();
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adSlotId).build();
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // On an error nothing happens: the container keeps its content and the holder stays
            // empty.
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Only the first ad of the list is used; any others are ignored.
                holder.nativeAd = ads.get(0);
                holder.nativeAd.render();
                // Clears earlier content so only this ad's view is shown.
                container.removeAllViews();
                container.addView(holder.nativeAd.getExpressAdView());
            }
        });
        return holder;
    }
}
