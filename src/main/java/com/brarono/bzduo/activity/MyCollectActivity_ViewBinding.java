/*
 * Binds MyCollectActivity's tab strip and view pager on top of the base activity binding. The base
 * constructor runs first, so its views are bound before these. unbind clears both fields before
 * the base class releases its own, and a second call throws because the target is nulled first.
 */
package com.brarono.bzduo.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity_ViewBinding;

public class MyCollectActivity_ViewBinding extends BaseActivity_ViewBinding {
    public MyCollectActivity target;

    @UiThread
    public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
        super(target, source);

        this.target = target;

        // Both lookups throw if the layout lacks the id, so a bound activity always has non-null
        // tabLayout and viewPager.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyCollectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a repeated call fails at the check above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
