/*
 * Keeps HomeFragment.currentPage in step with its ViewPager, refreshes the tab backgrounds and
 * starts playback in the newly selected HomeChildFragment. Scroll-state changes are only printed
 * to stdout.
 */
package app.fragment;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.brarono.bzduo.fragment.HomeChildFragment;
import com.brarono.bzduo.fragment.HomeFragment;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment fragment;
    public HomePageChangeListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        System.out.println("viewPager onPageScrollStateChanged"+state);
    }

    @Override
    public void onPageScrolled(int position, float prog, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int page) {
        fragment.currentPage = page;
        // 在这里处理切换页面后的操作
        if (page == 1) {
            // Selecting page 1 pauses any Jzvd video before the child's playCurrent runs.
            Jzvd.goOnPlayOnPause();
        }

        fragment.updateTabBackgrounds();

        // pageAdapter.fragments is indexed by page number; the cast expects every entry to be a
        // HomeChildFragment, and a null entry is skipped.
        HomeChildFragment childFragment = ((HomeChildFragment)fragment.pageAdapter.fragments.get(page));
        if(childFragment!=null){
            childFragment.playCurrent();
        }
    }
}
