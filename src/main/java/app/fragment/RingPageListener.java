/*
 * Attached to the ViewPager of ring tabs. Every page selection calls the static release in
 * OverlayUtils, so a preview started on one tab does not keep playing on the next. Scroll
 * callbacks are ignored.
 */
package app.fragment;

import androidx.viewpager.widget.ViewPager;

import com.brarono.bzduo.fragment.RingFragment;

import app.overlay.OverlayUtils;

/**
 * A new ring tab stops the ring being previewed, as hiding RingFragment does.
 */
public class RingPageListener implements ViewPager.OnPageChangeListener {
    public final RingFragment fragment;

    public RingPageListener(RingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The call is static, so the listener needs no player reference of its own.
        OverlayUtils.releasePlayer();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
