/*
 * Flips HomeChildFragment.slideIn each time an animation ends, so the flag alternates with every
 * completed animation; start and repeat events are ignored.
 */
package app.fragment;

import android.view.animation.Animation;

import com.brarono.bzduo.fragment.HomeChildFragment;

public class HomeChildAnimationListener implements Animation.AnimationListener {
    public final HomeChildFragment fragment;
    public HomeChildAnimationListener(HomeChildFragment homeChildFragment) {
        this.fragment = homeChildFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 每次动画结束时切换状态
        if (fragment.slideIn) {
            fragment.slideIn = false;
        } else {
            fragment.slideIn = true;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
