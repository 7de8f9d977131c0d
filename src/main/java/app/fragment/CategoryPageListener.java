/*
 * Each page selection in a CategoryFragment's ViewPager builds a new FloatWindowLauncher from the
 * fragment's activity and launches it. Scroll events and scroll-state changes are ignored.
 */
package app.fragment;

import androidx.viewpager.widget.ViewPager;

import com.brarono.bzduo.fragment.CategoryFragment;

import app.wallpaper.core.launcher.FloatWindowLauncher;

public class CategoryPageListener implements ViewPager.OnPageChangeListener {
    public final CategoryFragment fragment;
    public CategoryPageListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        new FloatWindowLauncher(fragment.getActivity()).launch();
    }
}
