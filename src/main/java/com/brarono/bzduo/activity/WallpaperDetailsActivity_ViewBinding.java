/*
 * Connects WallpaperDetailsActivity's fields to views in its inflated layout and sends taps on the
 * two set buttons to clickView. The constructor uses butterknife's required lookups, so a view
 * missing from the layout fails at bind time, not later. It keeps both button views so unbind can
 * detach their listeners. unbind clears every field it set, and a second call throws.
 */
package com.brarono.bzduo.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity_ViewBinding;

public class WallpaperDetailsActivity_ViewBinding  extends BaseActivity_ViewBinding{
    public WallpaperDetailsActivity target;
    /**
     * Held only so unbind can remove the click listener and drop the reference.
     */
    public View setDesktopButton;
    public View setLockButton;

    @androidx.annotation.UiThread
    public WallpaperDetailsActivity_ViewBinding(WallpaperDetailsActivity target, View source) {

        super(target, source);

        this.target = target;
        target.viewPager2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager2'", ViewPager2.class);
        target.swipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rl_setDesktop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_setDesktop, "field 'rl_setDesktop'", RelativeLayout.class);
        target.rl_setLock = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_setLock, "field 'rl_setLock'", RelativeLayout.class);
        View view2131297604 = butterknife.internal.Utils.findRequiredView(source, R.id.tv_setDesktop, "method 'clickView'");
        this.setDesktopButton = view2131297604;
        // Butterknife's debouncing listener ignores rapid repeat taps; both buttons go to the same
        // clickView, which switches on the view id.
        view2131297604.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });

        View view2131297605 = butterknife.internal.Utils.findRequiredView(source, R.id.tv_setLock, "method 'clickView'");
        this.setLockButton = view2131297605;
        view2131297605.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        WallpaperDetailsActivity target = this.target;
        // target is nulled on the first unbind, so this guard makes a repeated call fail loudly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, then the bound fields, listeners and button views, and the
        // base class's bindings last.
        this.target = null;
        target.viewPager2 = null;
        target.swipeRefreshLayout = null;
        target.rl_setDesktop = null;
        target.rl_setLock = null;
        this.setDesktopButton.setOnClickListener(null);
        this.setDesktopButton = null;
        this.setLockButton.setOnClickListener(null);
        this.setLockButton = null;
        super.unbind();
    }
}
