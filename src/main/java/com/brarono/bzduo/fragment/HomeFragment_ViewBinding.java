/*
 * Binds a HomeFragment's views from an inflated layout and routes taps on two further views to its
 * clickView method, then undoes all of it in unbind. The constructor finds four views by id and
 * stores them in the target's fields. It also keeps the two clickable views in its own fields so
 * that unbind can detach their listeners. unbind works once per binding, because a second call
 * finds target already null and throws.
 */
package com.brarono.bzduo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brarono.bzduo.R;
import com.brarono.bzduo.widget.NoScrollViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  public View clickDynView;

  public View clickStaticView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.dynamicBg = Utils.findRequiredView(source, R.id.dynamicBg, "field 'dynamicBg'");
    target.staticBg = Utils.findRequiredView(source, R.id.staticBg, "field 'staticBg'");
    // findRequiredView fails at bind time if the layout lacks this id, so a missing view shows up
    // when the binding is built, not later at click time.
    view = Utils.findRequiredView(source, R.id.clickDyn, "method 'clickView'");
    clickDynView = view;
    // The debouncing listener drops rapid repeat taps, so clickView is not run twice for one quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickStatic, "method 'clickView'");
    clickStaticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call hits the check
    // above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.dynamicBg = null;
    target.staticBg = null;

    // Both listeners are detached, so the views no longer hold the anonymous listeners, which
    // reference the fragment.
    clickDynView.setOnClickListener(null);
    clickDynView = null;
    clickStaticView.setOnClickListener(null);
    clickStaticView = null;
  }
}
