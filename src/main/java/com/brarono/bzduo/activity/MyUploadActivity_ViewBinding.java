/*
 * Binds MyUploadActivity's tab strip and view pager after the base activity binding has bound its
 * own views. unbind first refuses a second call, then clears the two fields and finally hands over
 * to the base class.
 */
package com.brarono.bzduo.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity_ViewBinding;

public class MyUploadActivity_ViewBinding extends BaseActivity_ViewBinding {
    public MyUploadActivity target;

    @UiThread
    public MyUploadActivity_ViewBinding(MyUploadActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws when the id is missing, naming the field in the message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyUploadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns any later unbind into an IllegalStateException.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
